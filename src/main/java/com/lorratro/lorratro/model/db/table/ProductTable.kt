/*
 * Room entity for one product row, with every column nullable and the amazon_products list needing
 * a type converter because Room cannot store a List directly.
 */
package com.lorratro.lorratro.model.db.table

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class ProductTable(
    @PrimaryKey var id: Int?,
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
