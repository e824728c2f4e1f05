/*
 * Describes a highlighted region around an on-screen target: its bounds, padding, corner radius,
 * message and target views, delay and message position. Subclasses supply drawing and visibility,
 * and the shared paint erases the pixels it draws over.
 */
package co.bravedor.targetinstructions.targets

import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.view.View
import kotlin.jvm.JvmField

abstract class Target(
  open var left: Float,
  open var top: Float,
  open var width: Float,
  open var height: Float,
  open val highlightRadius: Float,
  open val highlightPaddingLeft: Float,
  open val highlightPaddingTop: Float,
  open val highlightPaddingRight: Float,
  open val highlightPaddingBottom: Float,
  open val messageView: View,
  open val targetView: View?,
  open val delay: Long,
  open var positionType: Position?,
) {

  @JvmField
  val paint = Paint().apply {
    xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
  }

  enum class Position {
    ABOVE, BELOW
  }

  /**
   * Horizontal midpoint of the bounds; for example, left 10 and width 40 give 30.
   */
  fun centerX() = left + width / 2

  abstract fun draw()

  abstract fun setVisible(
    visible: Boolean
  )

  interface Listener {
    fun onStateChanged(
      isVisible: Boolean
    )
  }
}
