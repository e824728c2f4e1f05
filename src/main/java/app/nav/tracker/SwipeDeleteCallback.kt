/*
 * Provides a base swipe-to-delete behavior for RecyclerView items; subclasses still have to handle
 * the swipe itself. It allows left swipes only. While an item is dragged, it paints a red strip in
 * the space the item leaves on its right and draws a white "Delete" label in that strip.
 */
package app.nav.tracker

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.lorratro.lorratro.R
import timber.log.Timber

abstract class SwipeDeleteCallback(mContext: Context) : ItemTouchHelper.Callback() {

	var context: Context = mContext
	val deleteBackground = ColorDrawable()
	val deleteBackgroundColor = Color.parseColor("#cd1400")
	/**
	 * The CLEAR transfer mode erases pixels instead of painting them, which is used to wipe the
	 * strip after a cancelled swipe.
	 */
	val clearPaint = Paint().also { it.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR) }

	
	override fun onChildDraw(canvas: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
		super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)

		val itemView = viewHolder.itemView
		// A zero offset while the finger is up means the item has come back to rest.
		val isCanceled = dX == 0f && !isCurrentlyActive


		if (isCanceled) {
			canvas.drawRect(
					itemView.right + dX,
					itemView.top.toFloat(),
					itemView.right.toFloat(),
					itemView.bottom.toFloat(),
					clearPaint
			)
			super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
			return
		}


		deleteBackground.color = deleteBackgroundColor
		// dX is negative for a left swipe, so with right 1080 and dX -300 the strip spans 780 to
		// 1080.
		deleteBackground.setBounds(
				itemView.right + dX.toInt(),
				itemView.top,
				itemView.right,
				itemView.bottom
		)

		deleteBackground.draw(canvas)

		//Draw text
		val myTypeface = ResourcesCompat.getFont(context, R.font.avertastd_bold)

		val paint = Paint()
		val text = "Delete"

		paint.apply {
			this.isAntiAlias = true
			this.color = Color.WHITE
			this.typeface = myTypeface
			this.textSize = 45f
		}


		val rect = Rect()

		paint.getTextBounds(text, 0, text.length, rect)

		// The label is placed 100 px left of where its right edge would meet the item edge; with
		// width 1080 and text width 150, x is 830.
		val textX = (itemView.width.toFloat() - (rect.width().toFloat() + 100f))
		// The text baseline sits at the vertical middle plus half the text height, which centers
		// the glyphs in the row.
		val textY = ((itemView.top.toFloat() + (itemView.height.toFloat() / 2f))+(rect.height().toFloat()/2f))

		Timber.d(
				"===> rect width: ${rect.width()} rect height: {${rect.height()}} item width: ${itemView.width} item height: ${itemView.height} X: $textX Y: $textY"
		)

		canvas.drawText(	text,	textX, textY,paint)

		super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
	}



	/**
	 * The drag flags are 0 and the only swipe direction is LEFT, so items can't be reordered or
	 * swiped right.
	 */
	override fun getMovementFlags(
			recyclerView: RecyclerView,
			viewHolder: RecyclerView.ViewHolder
	): Int = makeMovementFlags(0, ItemTouchHelper.LEFT)

	override fun onMove(
			recyclerView: RecyclerView,
			viewHolder: RecyclerView.ViewHolder,
			target: RecyclerView.ViewHolder
	): Boolean = false

	/**
	 * The item has to travel 70% of its width before the swipe counts.
	 */
	override fun getSwipeThreshold(viewHolder: RecyclerView.ViewHolder) = 0.7f
}
