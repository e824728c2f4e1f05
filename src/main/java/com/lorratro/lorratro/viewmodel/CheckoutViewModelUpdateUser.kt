/*
 * An extension that passes a user row straight to checkoutRepository.updateUser.
 */
package com.lorratro.lorratro.viewmodel

import com.lorratro.lorratro.model.db.table.UserAccountTable

suspend fun CheckoutViewModel.updateUser(user: UserAccountTable) {
  checkoutRepository.updateUser(user)
}
