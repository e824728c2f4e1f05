/*
 * Handles the back control on the full-screen web view by popping one entry off the fragment's
 * navigation back stack; the clicked view is ignored.
 */
package app.nav.webview

import android.view.View
import androidx.navigation.fragment.findNavController
import com.lorratro.lorratro.view.ui.home.routine.FullScreenWebViewFragment

class FullScreenBackClickListener(
    private val fragment: FullScreenWebViewFragment
) : View.OnClickListener {

    override fun onClick(view: View?) {
        fragment.findNavController().popBackStack()
    }

}
