package com.lorratro.lorratro.model.db.table

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * Serializable, so every field type, including LorraTroProductTablePhoto, must stay Serializable
 * too.
 */
@Entity
data class LorraTroProductTable(
    @PrimaryKey var id: Int? = null,
    var name: String?,
    var product_id: Int?,
    var short_description: String?,
    var shipbob_sku: String?,
    var shipbob_product_name: String?,
    var position: Int?,
    var description: String?,
    var created_at: String?,
    var updated_at: String?,
    var price: String?,
    var stripe_sku: String?,
    var photos: List<LorraTroProductTablePhoto>? = null,
) : Serializable {}
