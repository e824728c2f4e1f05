/*
 * Click handler on the edit-email screen that calls popBackStackIfAt on the fragment's navigation
 * controller with the edit-email destination id.
 */
package app.ui.listeners

import android.view.View
import androidx.navigation.fragment.findNavController
import app.listeners.popBackStackIfAt
import com.lorratro.lorratro.R
import com.lorratro.lorratro.view.ui.EditEmailFragment

class EditEmailNavigateClickListener(private val fragment: EditEmailFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.findNavController().popBackStackIfAt(R.id.editEmailFragment)
    }
}
