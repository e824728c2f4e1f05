/*
 * Shows a one-button confirmation dialog with a headline, a description and a button label taken
 * from constructor properties. Its only action calls the required listener and then dismisses,
 * through ConfirmClickListener.
 */
package app.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.lorratro.lorratro.R

class PurchaseSuccessDialog(context: Context, var successfulMessage: String, var description: String,
                            var positiveButtonMessage: String, var listener: () -> Unit) : Dialog(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_purcase_successful)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // An empty string hides its view; the text assignment below still runs, but the view stays
        // hidden.
        if (successfulMessage.isEmpty()) findViewById<TextView>(R.id.successMessage).visibility =
            View.GONE
        if (description.isEmpty()) findViewById<TextView>(R.id.message).visibility = View.GONE
        findViewById<TextView>(R.id.successMessage).text = successfulMessage
        findViewById<TextView>(R.id.message).text = description
        findViewById<TextView>(R.id.positiveButtontText).text = positiveButtonMessage
        // The click listener goes on the positiveButton RelativeLayout, not on the
        // positiveButtontText label that the other dialogs use.
        findViewById<RelativeLayout>(R.id.positiveButton).setOnClickListener(ConfirmClickListener(this))
    }
}
