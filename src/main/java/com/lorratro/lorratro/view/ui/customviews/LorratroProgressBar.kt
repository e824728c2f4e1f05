/*
 * Shows a white panel with a square image centered in it, loader_width on each side; the shared
 * ImageLoader loads the loader drawable into that image.
 */
package com.lorratro.lorratro.view.ui.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import app.core.ImageLoader
import com.lorratro.lorratro.R

class LorratroProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs, 0) {

    /**
     * Read once at construction and used for both width and height.
     */
    private val loaderSize = context.resources.getDimensionPixelSize(R.dimen.loader_width)

    init {
        setBackgroundColor(this.context.resources.getColor(R.color.white))
        addView(AppCompatImageView(context).apply {
            layoutParams = LayoutParams(loaderSize, loaderSize).also {
                it.gravity = Gravity.CENTER
            }
            // lazily create the shared loader before using it
            if (ImageLoader.instance == null) {
                ImageLoader.instance = ImageLoader()
            }
            ImageLoader.instance?.loadResource(
                this.context, R.drawable.loader, this@apply
            )
            // In the layout editor the drawable is also set directly, so the preview shows it.
            if (isInEditMode) {
                setImageResource(R.drawable.loader)
            }
        })
    }

}
