/*
 * Turns a selfie save failure into an error result, gets display text through the fragment's
 * activity and shows it there.
 */
package com.lorratro.lorratro

import app.common.ui.toErrorResult
import app.ui.error.getErrorText
import app.ui.error.showError

class SelfieSaveErrorHandler(
  private val fragment: CheckupFragment
) : (Throwable) -> Unit {

  override fun invoke(
    error: Throwable
  ) {
    showError(fragment.activity, getErrorText(fragment.requireActivity(), error.toErrorResult()))
  }
}
