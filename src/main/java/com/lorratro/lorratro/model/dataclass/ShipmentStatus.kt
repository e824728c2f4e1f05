/*
 * Gson maps snake_case JSON keys onto these fields, and both shipment lists may be null; toString
 * prints each list through Shipment.toString.
 */
package com.lorratro.lorratro.model.dataclass

import com.google.gson.annotations.SerializedName

class ShipmentStatus(
    @SerializedName("upcoming_shipments")
    var upcomingShipments:List<Shipment>?,
    @SerializedName("past_shipments")
    var pastShipments:List<Shipment>?,
    @SerializedName("gift_text")
    var giftText: String
) {
    override fun toString(): String {
        return "ShipmentStatus(upcomingShipments=$upcomingShipments, pastShipments=$pastShipments, giftText='$giftText')"
    }
}
