/*
 * Carries a single mutable integer image id as a data class.
 */
package com.lorratro.lorratro.model.dataclass

data class RealPeopleImage(

    var imageId:Int
    )
