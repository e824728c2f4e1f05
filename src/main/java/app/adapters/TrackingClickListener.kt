/*
 * On click, opens the shipment's tracking_url with an ACTION_VIEW intent from the row's context,
 * and the system picks an app to handle it.
 */
package app.adapters

import android.content.Intent
import android.net.Uri
import android.view.View
import com.lorratro.lorratro.model.dataclass.ShipmentInfo

class TrackingClickListener(val shipment: ShipmentInfo, val holder: ShipmentViewHolder)
    :View.OnClickListener {

    override fun onClick(view: View?){
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setData(Uri.parse(shipment.tracking_url))
        holder.itemView.context.startActivity(intent)
    }

}
