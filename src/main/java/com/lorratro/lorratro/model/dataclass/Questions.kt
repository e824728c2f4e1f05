/*
 * Wraps a list of Question records as one object.
 */
package com.lorratro.lorratro.model.dataclass

data class Questions(
    val questions:List<Question>
)
