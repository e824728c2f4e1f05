/*
 * Requests a switch to the discounted plan with the user's auth token, then shows the shared
 * loading dialog.
 */
package app.ui.listeners

import android.view.View
import com.lorratro.lorratro.view.ui.StudentPlanFragment
import app.core.LoadingDialog
import java.util.HashMap

class StudentPlanClickListener(
    val studentPlanFragment: StudentPlanFragment
): View.OnClickListener {

    override fun onClick(p0: View?) {

        val viewModel = studentPlanFragment.viewModel
        val token = viewModel.user?.token
        // Without a token no request is sent, but the loading dialog below is still shown.
        if (token != null) {
            val params = HashMap<String, String>()
            params["auth_token"] = token
            viewModel.repository.changeToDiscountedPlan(params)
        }

        if (LoadingDialog.instance == null) {
            LoadingDialog.instance = LoadingDialog()
        }
        // context!! throws if the fragment is no longer attached when the click arrives.
        LoadingDialog.instance?.show(studentPlanFragment.context!!)

    }

}
