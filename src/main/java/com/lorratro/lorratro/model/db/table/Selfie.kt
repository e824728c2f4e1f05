/*
 * Describes one stored selfie record: an image path, assessment scores, severity levels, optional
 * routine and period answers, and notes. A DiffUtil callback lets list adapters match records by
 * id.
 */
package com.lorratro.lorratro.model.db.table

import androidx.recyclerview.widget.DiffUtil
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import java.io.Serializable
import java.util.Date
import java.util.UUID

@Entity(indices = [Index(value = ["id"], unique = true)])
data class Selfie(
    @PrimaryKey var id: String = UUID.randomUUID().toString(),
    var imagePath: String = "",
    var lorratroAssesment: Double = 0.0,
    var userAssesment: Int = 0,
    var imageAnalysisAssesment: Int = 0,
    var drynessSeverity: Int = 0,
    var rednessSeverity: Int = 0,
    var createdAt: Date = Date(),
    var followedRoutine: Boolean? = null,
    var onPeriod: Boolean? = null,
    var notes: String = ""
) : Serializable {

    companion object {
        val DIFF_ITEM_CALLBACK: DiffUtil.ItemCallback<Selfie> =
            object : DiffUtil.ItemCallback<Selfie>() {
                override fun areItemsTheSame(oldItem: Selfie, newItem: Selfie): Boolean {
                    return oldItem.id == newItem.id
                }

                override fun areContentsTheSame(
                    oldItem: Selfie,
                    newItem: Selfie
                ): Boolean {
                    // Data-class equality compares every constructor property, so a change to any
                    // field, createdAt included, marks the item changed.
                    return oldItem == newItem
                }

            }
    }
}
