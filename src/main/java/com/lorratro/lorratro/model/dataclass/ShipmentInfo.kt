/*
 * Open, mutable shipment record whose toString quotes shipping_date and contents but prints the
 * nullable tracking fields bare.
 */
package com.lorratro.lorratro.model.dataclass

open class ShipmentInfo(var shipping_date: String, var contents: String, var tracking_code: String?, var tracking_url: String?) {
    override fun toString(): String {
        return "ShipmentInfo(shipping_date='$shipping_date', contents='$contents', tracking_code=$tracking_code, tracking_url=$tracking_url)"
    }
}
