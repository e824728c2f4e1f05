/*
 * Builds and shows two kinds of dialog. One is a SweetAlertDialog confirmation that cannot be
 * cancelled, sends its buttons through the confirm and cancel listeners, and has its title and
 * body restyled after it is shown. The other is a standard AlertDialog whose title, message,
 * negative and neutral buttons are added only when their text is non-empty. Both methods show the
 * dialog themselves, and only the SweetAlertDialog is returned.
 */
package app.common.ui

import android.app.AlertDialog
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import cn.pedant.SweetAlert.SweetAlertDialog
import com.lorratro.lorratro.R

object DialogHelper {

    /**
     * Returns this same object, so DialogHelper.instance and DialogHelper refer to the same
     * singleton.
     */
    val instance: DialogHelper
        get() = this

    fun showConfirmDialog(
        context: Context,
        title: String,
        message: String,
        positiveText: String,
        negativeText: String,
        confirmClickListener: () -> Unit,
        cancelClickListener: (() -> Unit)?
    ): SweetAlertDialog {
        val dialog = SweetAlertDialog(context, SweetAlertDialog.NORMAL_TYPE)
        dialog.setTitleText(title)
        dialog.setContentText(message)
        dialog.setConfirmText(positiveText)
        dialog.setCancelText(negativeText)
        dialog.showCancelButton(true)
        dialog.setConfirmClickListener(DialogConfirmListener(confirmClickListener, dialog))
        // Both listeners hold this dialog and dismiss it after their callback runs; a null cancel
        // callback only dismisses.
        dialog.setCancelClickListener(DialogCancelListener(cancelClickListener, dialog))
        dialog.progressHelper.barColor = ContextCompat.getColor(context, R.color.colorPrimary)
        // With this off, the back key cannot close the dialog, so it closes only through its
        // buttons.
        dialog.setCancelable(false)
        dialog.show()
        // The views are looked up after show() because Dialog.findViewById returns null until the
        // dialog is created, and the cast would then throw.
        val titleTv = dialog.findViewById<View>(R.id.title_text) as TextView
        styleTextView(context, titleTv, R.color.colorPrimary, R.font.avertastd_bold, 19f)
        val contentTv = dialog.findViewById<View>(R.id.content_text) as TextView
        styleTextView(context, contentTv, R.color.dark_gray, R.font.avertastd_regular, 16f)

        return dialog
    }

    fun styleTextView(context: Context, view: TextView, colorRes: Int, fontRes: Int, size: Float) {
        view.setTextColor(ContextCompat.getColor(context, colorRes))
        // The TextView setter reads this size in sp, so 19f means 19sp.
        view.textSize = size
        view.typeface = ResourcesCompat.getFont(context, fontRes)
    }

    fun showAlert(
        context: Context,
        title: String,
        message: String,
        positiveText: String,
        negativeText: String,
        neutralText: String,
        positiveClickListener: ((AlertDialog) -> Unit)?= null,
        cancelable: Boolean = true
    ){
        val alertDialogBuilder = AlertDialog.Builder(context)
        if(title.isNotEmpty()){
            alertDialogBuilder.setTitle(title)
        }

        if(message.isNotEmpty()) {
            alertDialogBuilder.setMessage(message)
        }

        // The positive button is added even when its text is empty. A null callback only lets the
        // dialog close.
        alertDialogBuilder.setPositiveButton(positiveText, DialogClickListener(positiveClickListener))

        if (negativeText.isNotEmpty()) {
            // The negative and neutral buttons use listeners that do nothing extra, so a click on
            // either only closes the dialog.
            alertDialogBuilder.setNegativeButton(negativeText, NoOpDialogClickListener.INSTANCE)
        }
        if (neutralText.isNotEmpty()) {
            alertDialogBuilder.setNeutralButton(neutralText, EmptyDialogClickListener.instance)
        }
        alertDialogBuilder.setCancelable(cancelable)
        alertDialogBuilder.create().show()
    }
}
