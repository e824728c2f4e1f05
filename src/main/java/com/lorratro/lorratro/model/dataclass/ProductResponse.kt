/*
 * Models one product as the server sends it and turns lists of these responses into ProductTable
 * values. getProductList walks each response in order, copies its nested amazon products field by
 * field into ProductTableAmazonProduct objects and sorts them. It then Base64-decodes the
 * description and builds a ProductTable with the other fields copied unchanged. No state is kept
 * between calls, and each call builds a new result list.
 */
package com.lorratro.lorratro.model.dataclass

import android.util.Base64
import com.lorratro.lorratro.model.db.table.ProductTable
import com.lorratro.lorratro.model.db.table.ProductTableAmazonProduct
import java.nio.charset.Charset

/**
 * Every field is nullable, so a response with any value absent still constructs; getProductList
 * passes those nulls on, except for description.
 */
data class ProductResponse (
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
    var amazon_products : List<ProductResponseAmazonProduct>?
){
    companion object {
        /**
         * Returns one ProductTable per response, in input order; a null responseList yields an
         * empty list rather than null.
         */
        fun getProductList(responseList: List<ProductResponse>?): List<ProductTable> {
            val finalList = mutableListOf<ProductTable>()
            responseList?.forEach { item ->
                if(item != null) {
                    // A new list is made for each product, so amazon products from one item never
                    // end up under another; a null amazon_products leaves it empty.
                    var tempProductTableAmazonProductList: MutableList<ProductTableAmazonProduct> =
                        mutableListOf()

                    item.amazon_products?.forEach { productResponseAmazonProduct ->
                        tempProductTableAmazonProductList.add(
                            ProductTableAmazonProduct(
                                id = productResponseAmazonProduct.id,
                                featured = productResponseAmazonProduct.featured,
                                position = productResponseAmazonProduct.position,
                                name = productResponseAmazonProduct.name,
                                description = productResponseAmazonProduct.description,
                                amazon_link = productResponseAmazonProduct.amazon_link,
                                reviews_link = productResponseAmazonProduct.reviews_link,
                                image_link = productResponseAmazonProduct.image_link,
                                reviews_avg = productResponseAmazonProduct.reviews_avg,
                                reviewers_number = productResponseAmazonProduct.reviewers_number,
                                price = productResponseAmazonProduct.price,
                                created_at = productResponseAmazonProduct.created_at,
                                updated_at = productResponseAmazonProduct.updated_at,
                            )
                        )
                    }
                    // The order comes from ProductTableAmazonProduct's own compareTo, since sort()
                    // needs the element type to be Comparable.
                    tempProductTableAmazonProductList.sort()

                    // The description arrives Base64-encoded
                    val decodedDescription = if(item.description != null) {
                        // Android's Base64.decode throws IllegalArgumentException on bad padding,
                        // and that exception ends the whole conversion; for example "SGk=" gives
                        // the two bytes of "Hi".
                        val data = Base64.decode(item.description, Base64.DEFAULT)
                        // The bytes are read with the platform default charset, which is UTF-8 on
                        // Android; a null description becomes an empty string instead.
                        String(data, Charset.defaultCharset())
                    } else {
                        ""
                    }

                    finalList.add(
                        ProductTable(
                            id = item.id,
                            video_url = item.video_url,
                            short_description = item.short_description,
                            position = item.position,
                            protocol_ids = item.protocol_ids,
                            protocol_sections = item.protocol_sections,
                            name = item.name,
                            illustration_url = item.illustration_url,
                            female_illustration_url = item.female_illustration_url,
                            created_at = item.created_at,
                            updated_at = item.updated_at,
                            description = decodedDescription,
                            amazon_products = tempProductTableAmazonProductList
                        )
                    )
                }
            }
            return finalList
        }
    }
}
