/*
 * Wraps one integer image id, compared by value as a data class.
 */
package com.lorratro.lorratro.model.dataclass

data class ClearSkinFamilyImage(
    var imageId: Int
) {

}
