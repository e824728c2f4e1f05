/*
 * Defines the Room table row for a reminder, keyed by a random UUID string. Its DiffUtil callback
 * lets list adapters match reminders by id and spot content changes by comparing JSON text.
 * Reminders sort by their computed trigger time.
 */
package com.lorratro.lorratro.model.db.table

import androidx.recyclerview.widget.DiffUtil
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import app.listeners.toJsonString
import app.ui.getReminderTriggerAtMillis
import java.util.UUID

/**
 * These are the values stored in remindType.
 */
const val DAILY = 1
const val WEEKLY = 7

@Entity(tableName = "reminder", indices = [Index(value = ["id"], unique = true)])
class Reminder(
    @PrimaryKey var id: String = UUID.randomUUID().toString(),
    var title: String,
    var remindType: Int,
    var day: String = "",
    var time: Long,
    var isOn: Boolean = true
) : Comparable<Reminder> {
    companion object {
        val DIFF_ITEM_CALLBACK: DiffUtil.ItemCallback<Reminder> =
            object : DiffUtil.ItemCallback<Reminder>() {
                override fun areItemsTheSame(oldItem: Reminder, newItem: Reminder): Boolean {
                    return oldItem.id == newItem.id
                }

                override fun areContentsTheSame(
                    oldItem: Reminder,
                    newItem: Reminder
                ): Boolean {
                    // Two reminders count as having the same contents when their JSON texts are
                    // equal, so a change to any serialized field causes a rebind.
                    return oldItem.toJsonString().contentEquals(newItem.toJsonString())
                }

            }

        /**
         * Yields a switched-on daily reminder with a fresh id, blank title, empty day and time 0.
         */
        fun createDailyReminder(): Reminder {
            return Reminder(
                title = "",
                remindType = DAILY,
                time = 0,
            )
        }
    }

    override fun compareTo(other: Reminder): Int {
        // The order comes from subtracting the two trigger times from getReminderTriggerAtMillis
        // and narrowing the result to Int.
        return (this.getReminderTriggerAtMillis() - other.getReminderTriggerAtMillis()).toInt()
    }
}
