/*
 * Pairs an image resource id with a text step for display.
 */
package com.lorratro.lorratro.model.dataclass

data class Presentation
    (
    var imageId: Int,
    var step: String
)
