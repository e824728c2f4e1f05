package com.lorratro.lorratro.model.db.table

import java.io.Serializable

data class LorraTroProductTablePhoto(
    var id: Int? = null,
    var position: Int?,
    var created_at: String?,
    var updated_at: String?,
    var url: String?,
) : Serializable, Comparable<LorraTroProductTablePhoto> {
    override fun compareTo(other: LorraTroProductTablePhoto): Int {
        // A null own position counts as 0. A null other position counts as 0.
        position ?: return 0.compareTo(other.position ?: 0)
        return position!!.compareTo(other.position ?: 0)
    }
}
