/*
 * Orders selfies by createdAt, earliest first; compareValues places a null value before any other
 * value.
 */
package app.nav.community.selfie

import com.lorratro.lorratro.model.db.table.Selfie

class SelfieCreatedAtComparator<T> : Comparator<Selfie> {
    override fun compare(o1: Selfie, o2: Selfie): Int {
        return compareValues(o1.createdAt, o2.createdAt)
    }
}
