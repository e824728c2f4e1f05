/*
 * Maps the chosen redness radio button to faceCount on the selfie view model: none gives 1, mild
 * 2, intense 3.
 */
package app.listeners

import android.widget.RadioGroup
import com.lorratro.lorratro.CheckupFragment
import com.lorratro.lorratro.R

class CheckupRednessListener(private val fragment: CheckupFragment) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        // onButtonClick runs for every change; an id outside the three mapped ones leaves
        // faceCount unchanged.
        fragment.onButtonClick(group)
        when (checkedId) {
            R.id.noneRedness -> fragment.selfieViewModel.faceCount = 1
            R.id.mildRedness -> fragment.selfieViewModel.faceCount = 2
            R.id.intenseRedness -> fragment.selfieViewModel.faceCount = 3
        }
    }
}
