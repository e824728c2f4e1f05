/*
 * Shows the daily routine as a RecyclerView of header, morning and evening rows, and answers the
 * questions RoutineHeaderDecoration asks so it can draw a sticky header. Each row's view type is
 * its RoutineItemType ordinal, which onCreateViewHolder maps to a layout and a holder.
 * onBindViewHolder then either writes a header title or sets up a row's embedded video WebView and
 * step texts. routineItems must be assigned before the RecyclerView asks for a count. The header
 * positions are fixed at 0 and 2, so the item list has to keep the order header, morning, header,
 * evening.
 */
package app.nav.webview

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorratro.lorratro.R
import com.lorratro.lorratro.view.ui.home.routine.EveningClickAction
import com.lorratro.lorratro.view.ui.home.routine.MorningClickAction
import java.lang.ref.WeakReference

class RoutineAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    RoutineHeaderDecoration.HeaderAdapter {

    class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    /**
     * The adapter is held through a WeakReference, so a holder passed to a click action does not
     * keep the adapter reachable.
     */
    class MorningViewHolder(itemView: View, outerClassWeak: WeakReference<RoutineAdapter>) : RecyclerView.ViewHolder(itemView) {
        var outerAdapter: WeakReference<RoutineAdapter> = outerClassWeak
    }
    class EveningViewHolder(itemView: View, outerClassWeak: WeakReference<RoutineAdapter>) : RecyclerView.ViewHolder(itemView) {
        var outerAdapter: WeakReference<RoutineAdapter> = outerClassWeak
    }

    /**
     * Must be set before the RecyclerView calls getItemCount; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var routineItems: ArrayList<RoutineItem>
    var onSelected: ((Int) -> Unit)? = null

    override fun getItemCount(): Int {
        return routineItems.size
    }

    /**
     * The enum ordinal doubles as the view type, so the numbers in onCreateViewHolder depend on
     * the order of RoutineItemType's constants.
     */
    override fun getItemViewType(position: Int): Int {
        return routineItems[position].type.ordinal
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HeaderViewHolder -> {
                val title = routineItems[position].title
                holder.itemView.findViewById<TextView>(R.id.headerTextView).text = title
            }
            is MorningViewHolder -> {
                // JavaScript is enabled before the load, and the video page is loaded again on
                // every bind of this row.
                holder.itemView.findViewById<WebView>(R.id.morningWebView).settings.javaScriptEnabled = true
                holder.itemView.findViewById<WebView>(R.id.morningWebView)
                    .loadUrl("https://fast.wistia.com/embed/medias/5njycfwd2e")

                // Reads the text the layout already holds, parses it as HTML and writes the styled
                // result back into the same view.
                holder.itemView.findViewById<TextView>(R.id.morningFirstStepTextView).text =
                    Html.fromHtml(holder.itemView.findViewById<TextView>(R.id.morningFirstStepTextView).text.toString())

                holder.itemView.findViewById<TextView>(R.id.morningSecondStepTextView).text =
                    Html.fromHtml(holder.itemView.findViewById<TextView>(R.id.morningSecondStepTextView).text.toString())

                holder.itemView.findViewById<TextView>(R.id.morningThirdStepTextView).text =
                    Html.fromHtml(holder.itemView.findViewById<TextView>(R.id.morningThirdStepTextView).text.toString())

                // Lifting a finger on the video runs MorningClickAction for this holder; because
                // the listener returns true for that event, the WebView does not receive it.
                holder.itemView.findViewById<WebView>(R.id.morningWebView).setOnTouchListener(
                    ActionUpTouchListener(MorningClickAction(holder))
                )
            }
            is EveningViewHolder -> {
                holder.itemView.findViewById<WebView>(R.id.eveningWebView).settings.javaScriptEnabled = true
                holder.itemView.findViewById<WebView>(R.id.eveningWebView)
                    .loadUrl("https://fast.wistia.com/embed/medias/6h10ad7ne7")

                holder.itemView.findViewById<TextView>(R.id.eveningFirstStepTextView).text =
                    Html.fromHtml(holder.itemView.findViewById<TextView>(R.id.eveningFirstStepTextView).text.toString())

                holder.itemView.findViewById<TextView>(R.id.eveningSecondStepTextView).text =
                    Html.fromHtml(holder.itemView.findViewById<TextView>(R.id.eveningSecondStepTextView).text.toString())

                holder.itemView.findViewById<WebView>(R.id.eveningWebView).setOnTouchListener(
                    ActionUpTouchListener(EveningClickAction(holder))
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // Ordinal 2 gives an evening row and 1 a morning row; every other value, including a
            // header's, falls through to the header layout.
            2 -> {
                EveningViewHolder(inflater.inflate(R.layout.item_evening_daily_routine, parent, false), WeakReference(this))
            }
            1 -> {
                MorningViewHolder(inflater.inflate(R.layout.item_morning_daily_routine, parent, false), WeakReference(this))
            }
            else -> {
                HeaderViewHolder(inflater.inflate(R.layout.item_header_daily_routine, parent, false))
            }
        }
    }

    /**
     * Fixed positions: for the four-item list header, morning, header, evening, only 0 and 2 are
     * headers, whatever the items' actual types are.
     */
    override fun isHeader(position: Int): Boolean {
        return intArrayOf(0, 2).contains(position)
    }

    override fun getHeaderLayout(headerPosition: Int): Int {
        return R.layout.item_header_daily_routine
    }

    /**
     * The header may be null, and a missing headerTextView leaves it untouched; otherwise it gets
     * the title of the item at headerPosition.
     */
    override fun bindHeader(header: View?, headerPosition: Int) {
        header?.findViewById<TextView>(R.id.headerTextView)?.apply {
            text = routineItems[headerPosition].title
        }
    }

    /**
     * Walks upward from the item to the nearest header. For item 3: 3 is not a header, 2 is, so it
     * returns 2. For item 1: 1 is not a header, 0 is, so it returns 0.
     */
    override fun getHeaderPosition(itemPosition: Int): Int {
        var position = itemPosition
        while (true) {
            if (isHeader(position)) {
                return position
            }

            position--

            // No header above the item: fall back to the first position.
            if (position < 0) {
                return 0
            }
        }
    }

}
