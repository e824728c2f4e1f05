package com.lorratro.lorratro.model.db.table

/**
 * Every field is nullable, so readers must handle any value being absent.
 */
data class ProductTable(
    var id: Int?,
    var video_url: String?,
    var short_description: String?,
    var position: Int?,
    var protocol_ids: String?,
    var protocol_sections: String?,
    var name: String?,
    var illustration_url: String?,
    var female_illustration_url: String?,
    var created_at: String?,
    var updated_at: String?,
    var description: String?,

    // List of AmazonProducts associated with product
    var amazon_products: List<ProductTableAmazonProduct>?
)
