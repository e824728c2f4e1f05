/*
 * Room entity for an event row, keyed by a unique string id, with a type and creation Date.
 */
package com.lorratro.lorratro.model.db.table

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import java.util.Date

@Entity(indices = [Index(value = ["id"], unique = true)])
class Event(@PrimaryKey var id: String,
            var type: String,
            var createdAt: Date) {

}
