/*
 * Image view that clips its content to the outline of the background drawable it sets on itself,
 * with the image center-cropped to fill the bounds.
 */
package app.ui.image

import android.content.Context
import android.util.AttributeSet
import android.view.ViewOutlineProvider
import androidx.appcompat.widget.AppCompatImageView
import com.lorratro.lorratro.R

/**
 * JvmOverloads generates the Context and Context-plus-AttributeSet constructors that layout
 * inflation calls.
 */
class CircleImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatImageView(context, attrs, defStyle) {
    init {
        // Clip this view bounds. The outline will naturally follow the background drawable.
        clipToOutline = true

        // BACKGROUND takes the outline from the background drawable set below, so the clip follows
        // that drawable's shape.
        outlineProvider = ViewOutlineProvider.BACKGROUND

        scaleType = ScaleType.CENTER_CROP
        setBackgroundResource(R.drawable.circle_bg_for_circle_image_view)

    }
}
