/*
 * Wraps a list of Tip entries under a single tips property.
 */
package com.lorratro.lorratro.model.dataclass

data class Tips (
    val tips: List<Tip>
)
