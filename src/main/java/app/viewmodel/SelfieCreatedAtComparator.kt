/*
 * Sorts selfies by their createdAt values in ascending order, earliest first.
 */
package app.viewmodel

import com.lorratro.lorratro.model.db.table.Selfie

class SelfieCreatedAtComparator : Comparator<Selfie> {
    override fun compare(e1: Selfie, e2: Selfie): Int {
        return e1.createdAt.compareTo(e2.createdAt)
    }
}
