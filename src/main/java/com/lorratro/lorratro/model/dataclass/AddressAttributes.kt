/*
 * Holds an address and its id; every field is nullable, so any may be absent.
 */
package com.lorratro.lorratro.model.dataclass

data class AddressAttributes(
    var id: Int?,
    var name: String?,
    var line1: String?,
    var line2: String?,
    var city: String?,
    var state: String?,
    var postal_code: String?,
    var country: String?,
    var phone: String?
) {
}
