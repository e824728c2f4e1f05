/*
 * Shows a CircleImageView framed by a tinted background drawable, the child inset by the styled
 * width so a ring of that width stays visible.
 */
package com.lorratro.lorratro.view.ui.customviews

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.setPadding
import app.listeners.ThemeAttrIds
import app.ui.image.CircleImageView
import com.lorratro.lorratro.R

/**
 * Circular image with a colored border; the border is the background drawable
 * and the content is clipped to the background outline.
 */
class CircleImageViewBordered @JvmOverloads constructor(
   context: Context,
   attrs: AttributeSet? = null
) : FrameLayout(context, attrs, 0) {

   val circleImageView = CircleImageView(context).apply {
      layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
   }

   private var borderColor: Int = Color.RED
   private var borderWidth: Int = 0

   init {
      outlineProvider = ViewOutlineProvider.BACKGROUND
      clipToOutline = true

      // Index 0 is read as the color and index 1 as a pixel size; unset values keep red and 0, and
      // 0 leaves no ring.
      context.obtainStyledAttributes(attrs, ThemeAttrIds.firstAttrIds, 0, 0).apply {
         borderColor = getColor(0, borderColor)
         borderWidth = getDimensionPixelSize(1, borderWidth)
         recycle()
      }
      // mutate() stops setColor from changing drawable state shared with other users of this
      // resource.
      val d = ContextCompat.getDrawable(context, R.drawable.circle_bg_for_circle_image_view)!!.mutate() as GradientDrawable
      d.setColor(borderColor)
      background = d
      // Insets every side equally: a 48px view with width 4 gives a 40px child.
      setPadding(borderWidth)
      addView(circleImageView)
   }


   fun setImageResource(drawableResId: Int) {
      circleImageView.setImageResource(drawableResId)
   }

}
