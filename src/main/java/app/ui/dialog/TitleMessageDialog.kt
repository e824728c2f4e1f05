/*
 * Shows a title, a message and one or two buttons whose listeners receive the dialog itself before
 * it is dismissed. A null or empty title or message hides its view. A null or empty negativeText
 * hides both the negative button and midDivider, which leaves a single-button dialog. All values
 * are read-only constructor properties, and setCancelable(false) means the back key does not close
 * it.
 */
package app.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.google.android.material.textview.MaterialTextView
import com.lorratro.lorratro.R

/**
 * Both listeners are optional; with a null one, the button just dismisses the dialog.
 */
class TitleMessageDialog(
    context: Context, val title: String?, val messageText: String?, val positiveText: String,
    val negativeText: String?, val positiveClickListener: ((TitleMessageDialog) -> Unit)?,
    val negativeClickListener: ((TitleMessageDialog) -> Unit)?
) :
    Dialog(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_dialog_title_message)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setCancelable(false)
        if (title.isNullOrEmpty()) findViewById<TextView>(R.id.dialogTitle).visibility =
            View.GONE
        if (messageText.isNullOrEmpty()) findViewById<TextView>(R.id.message).visibility =
            View.GONE
        // Example: with negativeText = null, negativeButtontText and midDivider become GONE, but a
        // click listener is still attached below to the hidden button.
        if (negativeText.isNullOrEmpty()) {
            findViewById<MaterialTextView>(R.id.negativeButtontText).visibility =
                View.GONE
            findViewById<View>(R.id.midDivider).visibility =
                View.GONE
        }
        findViewById<TextView>(R.id.dialogTitle).text = title
        findViewById<TextView>(R.id.message).text = messageText
        findViewById<TextView>(R.id.positiveButtontText).text = positiveText
        findViewById<MaterialTextView>(R.id.negativeButtontText).text = negativeText
        findViewById<TextView>(R.id.positiveButtontText)
            .setOnClickListener(PositiveClickListener(this))
        findViewById<MaterialTextView>(R.id.negativeButtontText).setOnClickListener(
            NegativeClickListener(this)
        )
    }
}
