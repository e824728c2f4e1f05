/*
 * Shows a two-button dialog whose title, message and button labels come from mutable properties
 * that onCreate copies into the views, so set them before the dialog is first shown. Each button
 * gets a listener object holding this dialog, which dismisses it and then runs the matching
 * optional callback.
 */
package app.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.lorratro.lorratro.R

class AppRateDialog(
    context: Context, var title: String = "", var messageText: String = "",
    var positiveListener: (() -> Unit)? = null, var negativeListener: (() -> Unit)? = null
) : Dialog(context) {
    /**
     * Default labels; change them before show(), since later changes do not reach the buttons.
     */
    var positiveText = "Yes"
    var negativeText = "No"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_app_rate)
        // The transparent window background means only the layout's own background is drawn.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        findViewById<TextView>(R.id.successMessage).text = title
        findViewById<TextView>(R.id.message).text = messageText
        findViewById<TextView>(R.id.positiveButtontText).text = positiveText
        findViewById<TextView>(R.id.negativeButtontText).text = negativeText
        // An empty title or message hides its view with GONE, so no blank line is left in the
        // layout.
        if (title.isEmpty()) findViewById<TextView>(R.id.successMessage).visibility =
            View.GONE
        if (messageText.isEmpty()) findViewById<TextView>(R.id.message).visibility = View.GONE
        findViewById<TextView>(R.id.positiveButtontText).setOnClickListener(
            PositiveActionClickListener(
                this
            )
        )
        findViewById<TextView>(R.id.negativeButtontText).setOnClickListener(
            NegativeActionClickListener(
                this
            )
        )
    }
}
