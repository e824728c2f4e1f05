/*
 * Click handler for saving an edited email. It hides the keyboard, shows the shared loading dialog
 * and sends the field's text as the "email" parameter of an updateUser request for the current
 * user's id.
 */
package app.ui.listeners

import android.view.View
import android.widget.EditText
import app.core.LoadingDialog
import app.listeners.hideKeyboardFromFragment
import com.lorratro.lorratro.R
import com.lorratro.lorratro.model.dataclass.LorraTroParams
import com.lorratro.lorratro.view.ui.EditEmailFragment

class EmailSaveClickListener(private val fragment: EditEmailFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.hideKeyboardFromFragment()
        // context!! throws if the fragment has no context at click time.
        LoadingDialog.getInstance()?.show(fragment.context!!)
        val apiRepository = fragment.viewModel.apiRepository

        val email = (fragment.findCachedViewById(R.id.email) as EditText).text.toString()

        // No request is sent when the view model has no user.
        fragment.viewModel.user?.let {
            val params = LorraTroParams().apply {
                put("email", email)
            }
            apiRepository.updateUser(it.id, params)
        }
    }
}
