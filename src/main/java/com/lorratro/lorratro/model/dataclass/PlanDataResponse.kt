package com.lorratro.lorratro.model.dataclass

/**
 * Both lists are non-null, so a plan response always carries a products list and an
 * lorratro_products list, possibly empty.
 */
data class PlanDataResponse (
    var products: List<ProductResponse>,
    var lorratro_products: List<LorraTroProductResponse>
)
