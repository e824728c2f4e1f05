/*
 * On click, calls popBackStackIfAt on the fragment's nav controller with the myRoutineFragment
 * destination id; the clicked view is ignored.
 */
package app.nav.webview

import android.view.View
import androidx.navigation.fragment.findNavController
import app.listeners.popBackStackIfAt
import com.lorratro.lorratro.R
import com.lorratro.lorratro.view.ui.home.routine.MyRoutineFragment

class MyRoutineClickListener(
    val fragment: MyRoutineFragment
) : View.OnClickListener {

    override fun onClick(view: View?) {
        fragment.findNavController().popBackStackIfAt(R.id.myRoutineFragment)
    }
}
