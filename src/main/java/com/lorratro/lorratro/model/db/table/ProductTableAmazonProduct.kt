/*
 * Holds one Amazon listing attached to a product, ordered only by position, so sorting a list of
 * them arranges it by ascending position.
 */
package com.lorratro.lorratro.model.db.table

data class ProductTableAmazonProduct(
    var id: Int?,
    var featured: Boolean?,
    var position: Int?,
    var name: String?,
    var description: String?,
    var amazon_link: String?,
    var reviews_link: String?,
    var image_link: String?,
    var reviews_avg: Double?,
    var reviewers_number: Int?,
    var price: String?,
    var created_at: String?,
    var updated_at: String?
): Comparable<ProductTableAmazonProduct> {
    /**
     * Ties, including two null positions, return 0 regardless of the other fields.
     */
    override operator fun compareTo(other: ProductTableAmazonProduct): Int {
        var value = 0
        // A null position on either side counts as 0, so position 2 sorts after it.
        value = (this.position ?: 0).compareTo(other.position ?: 0)
        return value
    }
}
