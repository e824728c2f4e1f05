/*
 * Applies a style's attribute values to a view in one pass of applyAttributes. Attributes that map
 * straight to View properties, such as alpha, background, tint, padding, elevation, foreground,
 * animator and visibility, are set on the view as soon as they are read. Width, height and the
 * margin variants are only collected on the ViewProxy. After every attribute has been read, they
 * are turned into layout params: width and height as a pair, and margins into a
 * MarginLayoutParams. The proxy fields are then cleared, so they carry state only within one call.
 */
package view.style

import android.animation.AnimatorInflater
import android.animation.StateListAnimator
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import styling.framework.core.StyleApplier
import styling.framework.core.StyleableAttributes
import styling.framework.core.proxy.ViewProxy
import styling.framework.core.styles.Style
import styling.framework.core.typedarray.TypedArrayWrapper

import support.core.view.ViewTintCompat

/**
 * The proxy holds the pending width, height, margins and ignoreLayoutWidthAndHeight that
 * applyAttributes fills while reading and consumes in its final layout step.
 */
class ViewAttributeApplier(view: View) : StyleApplier<ViewProxy, View>(ViewProxy(view)) {
    override fun getAttributeIds(): IntArray {
        return StyleableAttributes.VIEW
    }

    override fun applyDefaults(style: Style, theme: TypedArrayWrapper) {
        val resources = view.context.resources
    }

    // Attribute indices are positions in StyleableAttributes.VIEW.
    override fun applyAttributes(style: Style, attributes: TypedArrayWrapper) {
        val resources = view.context.resources

        // Width and height are only stored on the proxy here. They reach the view together at the
        // end, after the pair check.
        if (attributes.hasValue(10)) {
            proxy.width = attributes.getLayoutDimension(10)
        }
        if (attributes.hasValue(11)) {
            proxy.height = attributes.getLayoutDimension(11)
        }
        // Gravity only reaches FrameLayout and LinearLayout params, and without params it is
        // dropped. Other params are reassigned unchanged, which still makes the view request a
        // layout.
        if (attributes.hasValue(0)) {
            val gravity = attributes.getInt(0)
            val layoutParams = proxy.view.layoutParams
            if (layoutParams != null) {
                if (layoutParams is FrameLayout.LayoutParams) {
                    layoutParams.gravity = gravity
                } else if (layoutParams is LinearLayout.LayoutParams) {
                    layoutParams.gravity = gravity
                }
                proxy.view.layoutParams = layoutParams
            }
        }
        // Weight is ignored unless the current params are LinearLayout.LayoutParams.
        if (attributes.hasValue(20)) {
            val weight = attributes.getFloat(20)
            val layoutParams = proxy.view.layoutParams
            if (layoutParams != null && layoutParams is LinearLayout.LayoutParams) {
                layoutParams.weight = weight
                proxy.view.layoutParams = layoutParams
            }
        }
        // Horizontal and vertical margins are read only on API 26 and up. On older versions these
        // attributes are skipped even when present.
        if (Build.VERSION.SDK_INT >= 26) {
            if (attributes.hasValue(31)) {
                proxy.marginHorizontal = attributes.getDimensionPixelSize(31)
            }
        }
        if (Build.VERSION.SDK_INT >= 26) {
            if (attributes.hasValue(32)) {
                proxy.marginVertical = attributes.getDimensionPixelSize(32)
            }
        }
        if (attributes.hasValue(16)) {
            proxy.marginBottom = attributes.getDimensionPixelSize(16)
        }
        if (attributes.hasValue(13)) {
            proxy.marginLeft = attributes.getDimensionPixelSize(13)
        }
        if (attributes.hasValue(15)) {
            proxy.marginRight = attributes.getDimensionPixelSize(15)
        }
        if (attributes.hasValue(14)) {
            proxy.marginTop = attributes.getDimensionPixelSize(14)
        }
        if (attributes.hasValue(26)) {
            proxy.marginEnd = attributes.getDimensionPixelSize(26)
        }
        if (attributes.hasValue(25)) {
            proxy.marginStart = attributes.getDimensionPixelSize(25)
        }
        // The all-sides margin is collected like the others, but at the end it overrides every
        // side-specific margin whenever it is set.
        if (attributes.hasValue(12)) {
            proxy.margin = attributes.getDimensionPixelSize(12)
        }
        if (attributes.hasValue(22)) {
            val alpha = attributes.getFloat(22)
            proxy.view.alpha = alpha
        }
        if (attributes.hasValue(1)) {
            val drawable: Drawable? = attributes.getDrawable(1)
            proxy.view.background = drawable
        }
        if (attributes.hasValue(29)) {
            val tintList: ColorStateList? = attributes.getColorStateList(29)
            ViewTintCompat.setBackgroundTintList(proxy.view, tintList)
        }
        if (attributes.hasValue(30)) {
            val tintMode = attributes.getInt(30)
            val targetView = proxy.view
            // Values other than the six listed give a null mode, and that null is still passed to
            // setBackgroundTintMode.
            val mode: PorterDuff.Mode? = when (tintMode) {
                3 -> PorterDuff.Mode.SRC_OVER
                5 -> PorterDuff.Mode.SRC_IN
                9 -> PorterDuff.Mode.SRC_ATOP
                14 -> PorterDuff.Mode.MULTIPLY
                15 -> PorterDuff.Mode.SCREEN
                16 -> PorterDuff.Mode.ADD
                else -> null
            }
            ViewTintCompat.setBackgroundTintMode(targetView, mode)
        }
        if (attributes.hasValue(9)) {
            val clickable = attributes.getBoolean(9)
            proxy.view.isClickable = clickable
        }
        if (attributes.hasValue(21)) {
            val description = attributes.getText(21)
            proxy.view.contentDescription = description
        }
        if (attributes.hasValue(27)) {
            val elevation = attributes.getDimensionPixelSize(27)
            proxy.view.elevation = elevation.toFloat()
        }
        if (attributes.hasValue(7)) {
            val focusable = attributes.getBoolean(7)
            proxy.view.isFocusable = focusable
        }
        // Foreground is applied only on API 23 and up.
        if (Build.VERSION.SDK_INT >= 23) {
            if (attributes.hasValue(17)) {
                val drawable: Drawable? = attributes.getDrawable(17)
                proxy.view.foreground = drawable
            }
        }
        if (attributes.hasValue(19)) {
            val minHeight = attributes.getDimensionPixelSize(19)
            proxy.view.minimumHeight = minHeight
        }
        if (attributes.hasValue(18)) {
            val minWidth = attributes.getDimensionPixelSize(18)
            proxy.view.minimumWidth = minWidth
        }
        // Each side padding keeps the view's current other sides, and the reads run in sequence,
        // so later ones win: bottom, left, right, top, horizontal, vertical, all sides, end,
        // start. Example: a horizontal padding of 8 with an all-sides padding of 4 ends as 4 on
        // every side, because the all-sides read comes after it.
        if (attributes.hasValue(6)) {
            val padding = attributes.getDimensionPixelSize(6)
            val targetView = proxy.view
            targetView.setPadding(targetView.paddingLeft, targetView.paddingTop, targetView.paddingRight, padding)
        }
        if (attributes.hasValue(3)) {
            val padding = attributes.getDimensionPixelSize(3)
            val targetView = proxy.view
            targetView.setPadding(padding, targetView.paddingTop, targetView.paddingRight, targetView.paddingBottom)
        }
        if (attributes.hasValue(5)) {
            val padding = attributes.getDimensionPixelSize(5)
            val targetView = proxy.view
            targetView.setPadding(targetView.paddingLeft, targetView.paddingTop, padding, targetView.paddingBottom)
        }
        if (attributes.hasValue(4)) {
            val padding = attributes.getDimensionPixelSize(4)
            val targetView = proxy.view
            targetView.setPadding(targetView.paddingLeft, padding, targetView.paddingRight, targetView.paddingBottom)
        }
        if (attributes.hasValue(33)) {
            val padding = attributes.getDimensionPixelSize(33)
            val targetView = proxy.view
            targetView.setPadding(padding, targetView.paddingTop, padding, targetView.paddingBottom)
        }
        if (attributes.hasValue(34)) {
            val padding = attributes.getDimensionPixelSize(34)
            val targetView = proxy.view
            targetView.setPadding(targetView.paddingLeft, padding, targetView.paddingRight, padding)
        }
        if (attributes.hasValue(2)) {
            val padding = attributes.getDimensionPixelSize(2)
            proxy.view.setPadding(padding, padding, padding, padding)
        }
        // End and start go through setPaddingRelative and run last, so they override the left or
        // right values set above. Start reads paddingEnd back, which keeps an end value set just
        // before.
        if (attributes.hasValue(24)) {
            val padding = attributes.getDimensionPixelSize(24)
            val targetView = proxy.view
            targetView.setPaddingRelative(targetView.paddingStart, targetView.paddingTop, padding, targetView.paddingBottom)
        }
        if (attributes.hasValue(23)) {
            val padding = attributes.getDimensionPixelSize(23)
            val targetView = proxy.view
            targetView.setPaddingRelative(padding, targetView.paddingTop, targetView.paddingEnd, targetView.paddingBottom)
        }
        if (attributes.hasValue(28)) {
            val animatorRes = attributes.getResourceId(28)
            // A resource id of 0 clears the state list animator instead of inflating one.
            val animator: StateListAnimator? = if (animatorRes != 0) AnimatorInflater.loadStateListAnimator(proxy.view.context, animatorRes) else null
            proxy.view.stateListAnimator = animator
        }
        if (attributes.hasValue(8)) {
            val visibilityIndex = attributes.getInt(8)
            // The stored integer is used as an index into ViewProxy.VISIBILITY_VALUES, not passed
            // to the view as a visibility constant.
            proxy.view.visibility = ViewProxy.VISIBILITY_VALUES.get(visibilityIndex)
        }

        if (attributes.hasValue(35)) {
            // The flag lasts only until the end of this call, where it is reset to false.
            proxy.ignoreLayoutWidthAndHeight = attributes.getBoolean(35)
        }

        /*
         * Update the view's layout params if the view respects any margin / width / height attributes.
         */
        with(proxy) { // First, determine whether we even need to update any layout params by checking which
            // attributes changed.
            val anythingChanged =
                listOf(margin, marginBottom, marginEnd, marginLeft, marginRight, marginStart, marginTop, marginHorizontal, marginVertical).any { it != null }


            // We only support setting both the width and the height, not just one of them.
            if (!ignoreLayoutWidthAndHeight) {
                // When ignoreLayoutWidthAndHeight is set, this whole step is skipped, including
                // the pair check, and any collected width or height is discarded by the reset
                // below.
                val layoutWidth = width
                val layoutHeight = height
                // This throws IllegalArgumentException when exactly one of the pair is set, for
                // example width set and height null. By then every other attribute has already
                // been applied to the view, and the reset below never runs, so the collected
                // values stay on the proxy.
                require((layoutWidth != null) == (layoutHeight != null)) { "Width and height must either both be set, or not be set at all. It can't be one and not the other." }
                if (layoutWidth != null && layoutHeight != null) {
                    var layoutParams = view.layoutParams
                    // With no params yet, MarginLayoutParams is created when any margin was
                    // collected, so the margin step below can cast it; otherwise plain
                    // LayoutParams is enough.
                    if (layoutParams == null) {
                        layoutParams = if (anythingChanged) {
                            ViewGroup.MarginLayoutParams(layoutWidth, layoutHeight)
                        } else {
                            ViewGroup.LayoutParams(layoutWidth, layoutHeight)
                        }
                    } else {
                        layoutParams.width = layoutWidth
                        layoutParams.height = layoutHeight
                    }
                    view.layoutParams = layoutParams
                }
            }

            if (anythingChanged) {
                val params: ViewGroup.MarginLayoutParams
                if (view.layoutParams != null) {
                    // Existing params must be MarginLayoutParams or a subclass, otherwise this
                    // cast throws ClassCastException.
                    params = view.layoutParams as ViewGroup.MarginLayoutParams
                } else {
                    // Without params, both directions use WRAP_CONTENT (-2), and the view's own
                    // layout direction is copied so start and end margins resolve the same way as
                    // on the view.
                    params = ViewGroup.MarginLayoutParams(-2, -2)
                    params.layoutDirection = view.layoutDirection
                }
                // The all-sides margin beats everything. Otherwise horizontal beats left and
                // right, and vertical beats top and bottom. Example: marginHorizontal 8,
                // marginLeft 4 and marginTop 2 give left 8, right 8 and top 2, and leave bottom as
                // it was.
                val allMargins = margin
                if (allMargins != null) {
                    val newMargins = allMargins
                    params.setMargins(newMargins, newMargins, newMargins, newMargins)
                } else {
                    (marginHorizontal ?: marginLeft)?.toInt()?.let { params.leftMargin = it }
                    (marginHorizontal ?: marginRight)?.toInt()?.let { params.rightMargin = it }
                    (marginVertical ?: marginBottom)?.toInt()?.let { params.bottomMargin = it }
                    (marginVertical ?: marginTop)?.toInt()?.let { params.topMargin = it }
                    // End and start are stored separately from left and right, and
                    // MarginLayoutParams resolves them against the layout direction.
                    marginEnd?.toInt()?.let { params.marginEnd = it }
                    marginStart?.toInt()?.let { params.marginStart = it }
                }
                view.layoutParams = params
            }

            /* Discard the collected values so they don't leak into the next update. */
            ignoreLayoutWidthAndHeight = false
            // Clearing width and height means a later call that sets neither leaves the view's
            // current size alone.
            width = null
            height = null
            margin = null
            marginBottom = null
            marginEnd = null
            marginLeft = null
            marginRight = null
            marginStart = null
            marginTop = null
            marginHorizontal = null
            marginVertical = null
        }
    }
}
