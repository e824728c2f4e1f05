/*
 * Maps a server product item onto a Room row. Gson fills the nullable vars by their snake_case
 * field names, and getLorraTroProductList copies each field across, decoding the description from
 * Base64 on the way.
 */
package com.lorratro.lorratro.model.dataclass

import android.util.Base64
import com.lorratro.lorratro.model.db.table.LorraTroProductTable
import com.lorratro.lorratro.model.db.table.LorraTroProductTablePhoto
import java.nio.charset.Charset

/**
 * Every field is nullable, so a key missing from the JSON leaves null instead of failing the
 * parse.
 */
data class LorraTroProductResponse (
    var id: Int?,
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
    var photos: List<LorraTroProductTablePhoto>?
){
    companion object {
        /**
         * Converts response items into LorraTroProductTable rows in the same order; a null list
         * gives an empty result.
         */
        fun getLorraTroProductList(responseList: List<LorraTroProductResponse>?): List<LorraTroProductTable> {
            // Two items give two rows in the same order. A null description stays null, while one
            // that isn't valid Base64 makes Base64.decode throw IllegalArgumentException, and the
            // whole conversion fails.
            return responseList?.map { item ->
                LorraTroProductTable(
                    id = item.id,
                    name = item.name,
                    product_id = item.product_id,
                    short_description = item.short_description,
                    shipbob_sku = item.shipbob_sku,
                    shipbob_product_name = item.shipbob_product_name,
                    position = item.position,
                    // The description arrives Base64-encoded, as ProductResponse's does
                    description = item.description?.let { String(Base64.decode(it, Base64.DEFAULT), Charset.defaultCharset()) },
                    created_at = item.created_at,
                    updated_at = item.updated_at,
                    price = item.price,
                    stripe_sku = item.stripe_sku,
                    photos = item.photos
                )
            } ?: emptyList()
        }
    }
}
