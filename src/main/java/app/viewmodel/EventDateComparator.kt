/*
 * Orders events by creation time in milliseconds, oldest first.
 */
package app.viewmodel

import com.lorratro.lorratro.model.db.table.Event

class EventDateComparator : Comparator<Event> {
    override fun compare(e1: Event, e2: Event): Int {
        return e1.createdAt.time.compareTo(e2.createdAt.time)
    }
}
