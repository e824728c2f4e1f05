/*
 * Email-entry dialog on the same layout as EmailInputDialog, with title written into
 * successMessage. Send dismisses first and then hands the emailInput text to positiveListener.
 * Cancel dismisses and then runs the optional cancelListener. This is the reverse of the order
 * used by EmailInputDialog's handlers.
 */
package app.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.widget.TextView
import com.lorratro.lorratro.R

class TitledEmailDialog(
    context: Context,
    var title: String = "",
    message: String,
    var positiveListener: (String) -> Unit,
    var cancelListener: (() -> Unit)? = null
) :
    Dialog(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_forget_password)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // An empty title is still assigned, so the view stays visible but blank, unlike the other
        // dialogs, which hide it.
        findViewById<TextView>(R.id.successMessage).text = title
        findViewById<TextView>(R.id.positiveButtontText)
            .setOnClickListener(SendEmailAndDismissClickListener(this))
        findViewById<TextView>(R.id.negativeButtontText).setOnClickListener(
            CancelClickListener(this)
        )
    }
}
