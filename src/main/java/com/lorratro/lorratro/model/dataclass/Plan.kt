package com.lorratro.lorratro.model.dataclass

/** A plan of the plan list: its name, picture, id and the supplies it is sold in. */
data class Plan(
    var name: String,
    var image: Int,
    var id: String,
    var supplies: List<Supply>
)
