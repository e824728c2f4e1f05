/*
 * Forwards each radio change to the fragment's onButtonClick, then records the yes or no choice in
 * the view model's isProcessing flag.
 */
package app.listeners

import android.widget.RadioGroup
import com.lorratro.lorratro.CheckupFragment
import com.lorratro.lorratro.R

class CheckupRadioListener(private val fragment: CheckupFragment) :
        RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(
        radioGroup: RadioGroup?,
        checkedId: Int
    ) {
        fragment.onButtonClick(radioGroup!!)
        // Any other id, such as -1 when the group is cleared, leaves isProcessing as it was.
        when (checkedId) {
            R.id.yes -> fragment.selfieViewModel.isProcessing = true
            R.id.no -> fragment.selfieViewModel.isProcessing = false
        }

    }
}
