/*
 * Shows an informational dialog with a headline and a description, and hides either one when its
 * string is empty. It has no action button and no callback. The user closes it with the close
 * image, whose handler only dismisses it.
 */
package app.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.lorratro.lorratro.R

class SuccessDialog(context: Context, var successfulMessage: String, var description: String) : Dialog(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_congratulation)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        if (successfulMessage.isEmpty()) findViewById<TextView>(R.id.successMessage).visibility =
            View.GONE
        if (description.isEmpty()) findViewById<TextView>(R.id.message).visibility = View.GONE
        findViewById<TextView>(R.id.successMessage).text = successfulMessage
        findViewById<TextView>(R.id.message).text = description
        // Being cancelable, the dialog also closes with the back key, and still no callback fires.
        setCancelable(true)
        findViewById<ImageView>(R.id.close).setOnClickListener(DismissClickListener(this))
    }
}
