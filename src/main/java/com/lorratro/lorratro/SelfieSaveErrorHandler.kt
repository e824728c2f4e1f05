package com.lorratro.lorratro

import app.core.main.data.errors.toErrorResult
import app.core.main.showError

class SelfieSaveErrorHandler(
  private val fragment: CheckupFragment
) : (Throwable) -> Unit {

  override fun invoke(
    error: Throwable
  ) {
    // Turns the throwable into an error result and shows it on the checkup fragment.
    showError(fragment, error.toErrorResult())
  }
}
