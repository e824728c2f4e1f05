/*
 * Shows a shipment list that HeaderShipment entries split into sections, and picks one of four
 * layouts for each row. It also supplies sticky headers through
 * RoutineHeaderDecoration.HeaderAdapter. Each row's view type comes from the item and from the
 * view model's live list. Rows after the "Past" header get the past layout with tracking,
 * treatment kits get the layout without a message, and the rest get the plain shipment layout.
 * Upcoming rows show the view model's gift text and an adjust link that calls the constructor's
 * lambda. Past rows show a tracking link or a not-available note.
 */
package app.adapters

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.nav.webview.RoutineHeaderDecoration
import app.viewmodel.HeaderShipment
import com.lorratro.lorratro.R
import com.lorratro.lorratro.model.dataclass.ShipmentInfo
import com.lorratro.lorratro.viewmodel.ShipmentsViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class ShipmentAdapter(
    var shipments: List<ShipmentInfo>,
    var viewModel: ShipmentsViewModel,
    var adjustClickListener: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), RoutineHeaderDecoration.HeaderAdapter {


    // 0: header, 1: shipment, 2: shipment listed after the "Past" header, 3: treatment kit
    override fun getItemViewType(position: Int): Int {
        val item = shipments[position]
        if(item !is HeaderShipment) {
            // The Past header and every index are taken from shipmentsLiveData, not shipments, so
            // both lists must hold the same items in the same order. For example, with [Upcoming
            // header, A, Past header, B], B sits at index 3, which is greater than 2, so it gets
            // type 2. A sits at index 1 and moves on to the kit check.
            val pastIndex =  viewModel.shipmentsLiveData.value?.find { it is HeaderShipment && (it.headerTitle as String).contentEquals("Past")}
            val indexOfPast = pastIndex?.let { viewModel.shipmentsLiveData.value?.indexOf(it) }
            // The !! can't throw here, because this is reached only when indexOfPast is non-null,
            // and that needs a non-null live value.
            if(indexOfPast != null && viewModel.shipmentsLiveData.value?.indexOf(item)!! > indexOfPast)
                return 2
            else if(item.contents.contentEquals("Customized Treatment Kit"))
                return 3
            return 1
        }

        return 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var viewId = R.layout.item_shipment
        // Type 1, or any other value, keeps the default item_shipment layout.
        when (viewType) {
            2 -> {
                viewId = R.layout.item_shipment_past
            }
            3 -> {
                viewId = R.layout.item_shipment_without_message
            }
            0 -> {
                viewId = R.layout.item_header_shipment
            }
        }
        val view = LayoutInflater.from(parent.context)
            .inflate(viewId, parent, false)
        // One plain holder serves every layout, and binding looks up views by id on each bind, so
        // each layout must contain the ids its branch uses.
        return ShipmentViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as ShipmentViewHolder
        val item = shipments[position]

        if (item is HeaderShipment) {
            val headerText = item.headerTitle
            holder.itemView.findViewById<TextView>(R.id.headerShipmentTextView).text = headerText
        } else {
            // The type is worked out again here, so past versus upcoming follows the live list as
            // it stands at bind time.
            when (getItemViewType(position)) {
                1,3 -> {
                    holder.itemView.findViewById<TextView>(R.id.shippingDate).text =
                        viewModel.formatShippingDate(item)
                    holder.itemView.findViewById<TextView>(R.id.contents).text = item.contents

                    if(!item.contents.contentEquals("Customized Treatment Kit")) {
                        if(viewModel.giftText.isNotEmpty()){
                            holder.itemView.findViewById<TextView>(R.id.shipmentMessage).visibility = View.VISIBLE
                            holder.itemView.findViewById<TextView>(R.id.shipmentMessage).text = viewModel.giftText
                        } else {
                            holder.itemView.findViewById<TextView>(R.id.shipmentMessage).visibility = View.GONE
                        }
                    }

                    // This match ignores case, unlike the exact match that picks type 3. So a kit
                    // whose contents differ only in case gets type 1 but still shows the adjust
                    // link.
                    if(item.contents.contains("Customized Treatment Kit", true)) {
                        holder.itemView.findViewById<TextView>(R.id.adjust).visibility = View.VISIBLE
                    } else
                        holder.itemView.findViewById<TextView>(R.id.adjust).visibility = View.GONE

                    holder.itemView.findViewById<TextView>(R.id.adjust).setOnClickListener(
                        AdjustClickListener(adjustClickListener)
                    )
                    holder.itemView.requestLayout()
                }
                else -> {
                    holder.itemView.findViewById<TextView>(R.id.shippingDate).text =
                        viewModel.formatShippingDate(item)
                    holder.itemView.findViewById<TextView>(R.id.contents).text = item.contents

                    // When there is a tracking_url, the code becomes a tappable link. Otherwise
                    // the listener is cleared, so a recycled row can't keep an older shipment's
                    // link.
                    if (item.tracking_url != null) {
                        holder.itemView.findViewById<TextView>(R.id.tracking).text = item.tracking_code
                        holder.itemView.findViewById<TextView>(R.id.tracking).setTextColor(Color.parseColor("#46B6CE"))
                        holder.itemView.findViewById<TextView>(R.id.tracking)
                            .setOnClickListener(TrackingClickListener(item, holder))
                    } else {
                        holder.itemView.findViewById<TextView>(R.id.tracking).setOnClickListener(null)
                        holder.itemView.findViewById<TextView>(R.id.tracking).setTextColor(
                            ContextCompat.getColor(
                                holder.itemView.context,
                                R.color.lightGray
                            ))
                        // With no link, the text depends on age. A shipping_date more than seven
                        // days before now reads "Not available", and anything newer reads "Not
                        // available Yet". For example, a shipment from ten days ago compares as
                        // negative and gets "Not available". If parse returns null, the current
                        // time is used instead.
                        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                        val date = format.parse(item.shipping_date) ?: Date()
                        val nDaysAgo = Calendar.getInstance()
                        nDaysAgo.add(Calendar.DAY_OF_YEAR, -7)
                        val combine = date.compareTo(nDaysAgo.time)

                        val text = if(combine < 0) "Not available" else "Not available Yet"
                        holder.itemView.findViewById<TextView>(R.id.tracking).text = text
                    }
                }
            }
        }
    }

    override fun isHeader(position: Int): Boolean {
        return shipments[position] is HeaderShipment
    }

    override fun getHeaderLayout(position: Int): Int {
        return R.layout.item_header_shipment
    }

    /**
     * The cast requires the position to hold a HeaderShipment, so callers pass a result from
     * getHeaderPosition.
     */
    override fun bindHeader(view: View?, position: Int) {
        view?.findViewById<TextView>(R.id.headerShipmentTextView)?.text =
            (shipments[position] as HeaderShipment).headerTitle

    }

    /**
     * Walks backward from the given position to the nearest header and returns 0 if it passes
     * index 0 without finding one. For example, with headers at 0 and 2, position 4 returns 2.
     */
    override fun getHeaderPosition(headerPosition: Int): Int {
        val shipment = shipments[headerPosition]

        var newPosition = headerPosition
        while (!isHeader(newPosition)) {
            newPosition -= 1
            if (newPosition < 0) {
                return 0
            }
        }
        return newPosition
    }

    override fun getItemCount(): Int {
        return shipments.size
    }

}
