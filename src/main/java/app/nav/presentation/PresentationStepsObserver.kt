/*
 * Observer of the current page position that switches the presentation screen's controls. The
 * first three positions hide the account and start controls, show the swipe hint, and colour the
 * start of the step label. Any other position shows those controls, hides the hint and sets the
 * plain step text.
 */
package app.nav.presentation

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import com.lorratro.lorratro.R
import com.lorratro.lorratro.view.ui.presentation.LorratroPresentationFragment
import androidx.lifecycle.Observer

class PresentationStepsObserver(private val fragment: LorratroPresentationFragment) : Observer<Int> {

    override fun onChanged(position: Int) {
        // Only 0, 1 and 2 take this branch; any other value, negatives included, takes the other
        // one.
        if (position in 0..2) {

            (fragment.findCachedViewById(R.id.accountFragment) as TextView).visibility = View.GONE
            fragment.findCachedViewById(R.id.start)!!.visibility = View.GONE
            (fragment.findCachedViewById(R.id.swipe) as TextView).visibility = View.VISIBLE

            val steps = fragment.findCachedViewById(R.id.steps) as TextView
            val step = fragment.pagerAdapter!!.items[position].step
            val stringBuilder = SpannableString(step)

            // Colours characters 0 to 6 with the primary colour, so the step text needs at least
            // seven characters or setSpan throws.
            stringBuilder.setSpan(
                ForegroundColorSpan(
                    steps.context.resources.getColor(R.color.colorPrimary)
                ), 0, 7,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            steps.text = stringBuilder

        } else {

            (fragment.findCachedViewById(R.id.accountFragment) as TextView).visibility = View.VISIBLE
            fragment.findCachedViewById(R.id.start)!!.visibility = View.VISIBLE
            (fragment.findCachedViewById(R.id.swipe) as TextView).visibility = View.GONE

            (fragment.findCachedViewById(R.id.steps) as TextView).text = fragment.pagerAdapter?.let {
                // When the adapter is null the let yields null and the label is cleared.
                it.items[position].step
            }
        }

    }

}
