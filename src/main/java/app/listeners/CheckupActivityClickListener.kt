/*
 * Hides the keyboard on tap through hideKeyboard on the fragment's activity, skipping the call
 * when no activity is attached.
 */
package app.listeners

import android.view.View
import app.listeners.hideKeyboard
import com.lorratro.lorratro.CheckupFragment

class CheckupActivityClickListener(private val fragment: CheckupFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (fragment.activity != null)
            (fragment.activity)?.hideKeyboard(fragment.requireActivity())
    }
}
