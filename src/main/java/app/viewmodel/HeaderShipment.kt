package app.viewmodel

import com.lorratro.lorratro.model.dataclass.ShipmentInfo

/**
 * A section header row ("Upcoming", "Past") in the shipments list.
 */
class HeaderShipment(val headerTitle: String) : ShipmentInfo("", headerTitle, null, null)
