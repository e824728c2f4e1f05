/*
 * Click listener that opens the contact support screen from the student plan screen through a
 * fixed navigation action.
 */
package app.ui.listeners

import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.ActionOnlyNavDirections
import com.lorratro.lorratro.R
import com.lorratro.lorratro.view.ui.StudentPlanFragment

internal class StudentPlanContactSupportListener(private val fragment: StudentPlanFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        fragment.findNavController().navigate(ActionOnlyNavDirections(R.id.action_to_contactSupportFragment))
    }
}
