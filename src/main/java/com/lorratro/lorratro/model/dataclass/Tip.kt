/*
 * Holds one tip's id, content and created and updated timestamp strings.
 */
package com.lorratro.lorratro.model.dataclass

data class Tip (
    val id: Int,
    val content: String,
    val created_at: String,
    val updated_at: String
)
