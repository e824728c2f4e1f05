package app.listeners

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.lorratro.lorratro.CreateReminderFragment
import com.lorratro.lorratro.R

class ReminderDayTimeObserver(private val fragment: CreateReminderFragment) :
        Observer<Any> {
    override fun onChanged(value: Any?) {
        // The keyboard is hidden before the picker opens.
        NavigationHelper.hideKeyboardFromFragment(fragment)
        // May be null when detached, while requireContext on the next line throws instead.
        val context = fragment.context
        val color: Int? = ContextCompat.getColor(
            fragment.requireContext(),
            R.color.colorPrimary
        )
        // Selections made in the picker reach the fragment through this listener.
        val listener = CreateReminderListener(fragment)
        // Day and time picker dialog, configured field by field and then shown
        val picker = b.g.b.a.e.i(context, false, null)
        picker.x = "Select Day And Time"
        picker.y = null
        picker.z = null
        picker.A = null
        picker.u = listener
        picker.e = false
        picker.g = 5
        picker.i = null
        picker.h = null
        picker.j = null
        picker.m = true
        picker.o = false
        picker.p = false
        picker.n = false
        picker.l = true
        picker.k = true
        picker.r = null
        picker.s = null
        picker.f = false
        picker.t.a = null
        val displayHelper = picker.v
        displayHelper.g = false
        if (color != null) {
            picker.b = color
        }
        // The last step runs 100 ms later on displayHelper.e, after every field above is set.
        displayHelper.e.postDelayed(b.g.b.a.e.b_2(displayHelper), 100L)
    }
}
