/*
 * Groups past and upcoming shipment lists with gift text and an optional error message.
 */
package com.lorratro.lorratro.model.dataclass

data class Shipments(
        var past_shipments: List<ShipmentInfo>,
        var upcoming_shipments: List<ShipmentInfo>,
        var gift_text: String = "",
        var errorMessage: String? = null)
