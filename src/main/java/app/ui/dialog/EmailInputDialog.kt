/*
 * Shows an email-entry dialog from layout_forget_password without setting any title text. The send
 * button's handler reads the emailInput field and passes its text, unchecked, to the required
 * positiveListener before dismissing. The cancel button runs the optional cancelListener and then
 * dismisses, so both callbacks run while the dialog is still showing.
 */
package app.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.widget.TextView
import com.lorratro.lorratro.R

class EmailInputDialog(
    context: Context,
    var positiveListener: (String) -> Unit,
    var cancelListener: (() -> Unit)? = null
) :
    Dialog(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_forget_password)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        findViewById<TextView>(R.id.positiveButtontText).setOnClickListener(
            SendEmailClickListener(this)
        )
        findViewById<TextView>(R.id.negativeButtontText).setOnClickListener(
            CancelCallbackClickListener(
                this
            )
        )
    }
}
