/*
 * Completion callback passed to updateShippingAddress that ignores the account it receives and
 * only writes an info log.
 */
package com.lorratro.lorratro.common.stripe

import com.lorratro.lorratro.model.db.table.UserAccountTable
import timber.log.Timber

object ShippingUpdatedLogger: Function1<UserAccountTable, Unit> {
    override fun invoke(userAccount: UserAccountTable) {
        Timber.i("===> updated shipping information in remote and local")

    }
}
