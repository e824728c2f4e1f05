/*
 * Draws a sticky header over the top of a RecyclerView, and pushes it upward when the next header
 * reaches it. On each frame it finds the first visible child's adapter position. It asks
 * headerAdapter for that item's header, then inflates, binds, measures and lays out a fresh header
 * view. It then looks for the child touching the header's bottom edge. If that child is a header,
 * the sticky one is drawn shifted up; otherwise it is drawn at the top. headerAdapter must be
 * assigned before the first draw.
 */
package app.nav.webview

import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class RoutineHeaderDecoration : RecyclerView.ItemDecoration() {

    /**
     * The measured height of the last sticky header, written in onDrawOver and read by
     * getChildInContact.
     */
    private var headerHeight = 0
    var headerAdapter: HeaderAdapter? = null

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(canvas, parent, state)

        // An empty list has no child at index 0, so nothing is drawn.
        val topView = parent.getChildAt(0) ?: return
        val topChildPosition = parent.getChildAdapterPosition(topView)

        // A child being removed or not yet bound has no adapter position, so the frame is skipped.
        if (topChildPosition == RecyclerView.NO_POSITION) {
            return
        }

        val headerPosition = headerAdapter!!.getHeaderPosition(topChildPosition)
        val layoutResId = headerAdapter!!.getHeaderLayout(headerPosition)
        val header = LayoutInflater.from(parent.context).inflate(layoutResId, parent, false)
        headerAdapter!!.bindHeader(header, headerPosition)
        // The width is exactly the parent's width, while an unspecified height lets the header
        // take its own layout height, less the parent's padding.
        val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)
        val childWidth =
            ViewGroup.getChildMeasureSpec(
                widthSpec,
                parent.getPaddingLeft() + parent.getPaddingRight(),
                header.layoutParams.width
            )
        val childHeight = ViewGroup.getChildMeasureSpec(
            heightSpec, parent.paddingTop + parent.paddingBottom, header.layoutParams.height
        )
        header.measure(childWidth, childHeight)
        // The header is laid out at the top-left, and its height is saved for the contact test.
        header.layout(0, 0, header.measuredWidth, header.measuredHeight.also { headerHeight = it })
        val contactPoint = header.bottom

        val childInContact = getChildInContact(parent, headerPosition, contactPoint)

        // The header only yields to another header; an ordinary row meeting its bottom edge leaves
        // it pinned.
        if (childInContact != null && headerAdapter!!.isHeader(
                parent.getChildAdapterPosition(
                    childInContact
                )
            )
        ) {
            moveHeader(canvas, header, childInContact)
            return
        }

        drawHeader(canvas, header)
    }

    private fun drawHeader(c: Canvas, header: View) {
        c.save()
        c.translate(0f, 0f)
        header.draw(c)
        c.restore()
    }

    private fun moveHeader(c: Canvas, currentHeader: View, nextHeader: View?) {
        c.save()
        // Places the sticky header just above the next one. With the next header's top at 30 and a
        // height of 48, it is drawn at -18, partly scrolled off.
        c.translate(0f, nextHeader!!.top.toFloat() - currentHeader.height)
        currentHeader.draw(c)
        c.restore()
    }

    /**
     * Returns the first child, in child order, whose top is at or above contactPoint and whose
     * adjusted bottom lies below it, or null if there is none.
     */
    private fun getChildInContact(
        parent: RecyclerView,
        headerPosition: Int,
        contactPoint: Int
    ): View? {
        var childInContact: View? = null
        for (i in 0 until parent.childCount) {
            var heightTolerance = 0
            val child = parent.getChildAt(i)

            if (headerPosition != i) {
                val currentHeader = headerAdapter!!.isHeader(parent.getChildAdapterPosition(child))
                if (currentHeader) {
                    // A header row shorter than the sticky header has its bottom pushed down by
                    // the difference. For example, 48 - 40 = 8 extra pixels make it count as
                    // touching earlier.
                    heightTolerance = headerHeight - child.height
                }
            }

            var childBottomPosition: Int
            // The tolerance only applies to children whose top is below the list's top edge.
            if (child.top > 0) {
                childBottomPosition = child.bottom + heightTolerance
            } else {
                childBottomPosition = child.bottom
            }

            if (childBottomPosition > contactPoint) {
                if (child.top <= contactPoint) {
                    childInContact = child
                    break
                }
            }
        }
        return childInContact
    }

    /**
     * Implemented by the list's adapter; positions are adapter positions, and getHeaderLayout must
     * return a layout resource id.
     */
    interface HeaderAdapter {
        fun isHeader(pos: Int): Boolean
        fun getHeaderLayout(headerPosition: Int): Int
        fun bindHeader(header: View?, headerPosition: Int)
        fun getHeaderPosition(itemPosition: Int): Int
    }

}
