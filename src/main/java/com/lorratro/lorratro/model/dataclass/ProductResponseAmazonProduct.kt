/*
 * Holds one product record in mutable properties, all nullable, with price and the created and
 * updated timestamps kept as plain strings.
 */
package com.lorratro.lorratro.model.dataclass

data class ProductResponseAmazonProduct (
    var id:Int?,
    var featured:Boolean?,
    var position:Int?,
    var name:String?,
    var description:String?,
    var amazon_link:String?,
    var reviews_link:String?,
    var image_link:String?,
    var reviews_avg:Double?,
    var reviewers_number:Int?,
    var price:String?,
    var created_at:String?,
    var updated_at:String?
)
