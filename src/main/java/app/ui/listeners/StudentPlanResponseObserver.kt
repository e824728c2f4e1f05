/*
 * Closes the loading dialog when the discounted-plan answer arrives, then shows either a success
 * alert or the server's error.
 */
package app.ui.listeners

import androidx.lifecycle.Observer
import app.common.ui.DialogHelper
import app.core.AppPrefs
import app.core.LoadingDialog
import com.lorratro.lorratro.model.dataclass.ChangeToDiscountedPlanResponse
import com.lorratro.lorratro.view.ui.StudentPlanFragment
import com.lorratro.lorratro.view.ui.StudentPlanSuccessAlertListener

/**
 * The discounted plan's answer: taken, the plans show its price and an alert leads home; refused,
 * the server's reason is shown.
 */
class StudentPlanResponseObserver(private val fragment: StudentPlanFragment) : Observer<ChangeToDiscountedPlanResponse?> {
    override fun onChanged(response: ChangeToDiscountedPlanResponse?) {
        // A null value is ignored and leaves the loading dialog open.
        response ?: return
        // The loading dialog is dismissed on both success and failure; if getInstance returns
        // null, nothing is dismissed.
        LoadingDialog.getInstance()?.dismiss()
        if (response.success) {
            // commit writes synchronously, so the APPLIED_DISCOUNTED_PLAN flag is stored before
            // the alert appears.
            AppPrefs.lorratroPreferences.edit().putBoolean("APPLIED_DISCOUNTED_PLAN", true).commit()
            DialogHelper.showAlert(fragment.requireContext(), "Updated to the student plan! \uD83C\uDF89", "", "Great!", "", "",
                StudentPlanSuccessAlertListener(fragment), false)
        } else {
            // error_message goes in the message slot under an empty title, with only an OK button.
            DialogHelper.showAlert(fragment.requireContext(), "", response.error_message, "OK", "", "")
        }
    }
}
