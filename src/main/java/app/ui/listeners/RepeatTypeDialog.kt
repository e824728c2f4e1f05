/*
 * Builds the repeat-type dialog from its layout. The radio group starts on the current index, and
 * its change and done handlers are separate listener classes that are given the dialog itself.
 */
package app.ui.listeners

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.RadioGroup
import android.widget.TextView
import com.lorratro.lorratro.R

/**
 * Chooses how a reminder repeats: index 0 daily, 1 weekly. OK hands the chosen index to positiveListener.
 */
class RepeatTypeDialog(
    context: Context,
    var selectedIndex: Int,
    val positiveListener: (Int) -> Unit
) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_repeat_type)
        val group = findViewById<RadioGroup>(R.id.repeatTypeGroup)
        // Any index other than 1, including out-of-range ones, starts on daily; e.g. selectedIndex
        // 5 checks R.id.daily.
        group.check(if (selectedIndex == 1) R.id.weekly else R.id.daily)
        // The listener is attached after the initial check, so setting the starting button does
        // not fire FrequencyCheckedListener.
        group.setOnCheckedChangeListener(FrequencyCheckedListener(this))
        findViewById<TextView>(R.id.repeatTypeDone).setOnClickListener(DismissClickListener(this))
    }
}
