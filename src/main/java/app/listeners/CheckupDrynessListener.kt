/*
 * Maps the chosen dryness radio button to faceHeight on the selfie view model: none gives 1, mild
 * 2, intense 3.
 */
package app.listeners

import android.widget.RadioGroup
import com.lorratro.lorratro.CheckupFragment
import com.lorratro.lorratro.R

class CheckupDrynessListener(private val fragment: CheckupFragment) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        // onButtonClick runs for every change; an id outside the three mapped ones leaves
        // faceHeight unchanged.
        fragment.onButtonClick(group)
        when (checkedId) {
            R.id.noneDryness -> fragment.selfieViewModel.faceHeight = 1
            R.id.mildDryness -> fragment.selfieViewModel.faceHeight = 2
            R.id.intenseDryness -> fragment.selfieViewModel.faceHeight = 3
        }
    }
}
