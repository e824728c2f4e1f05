/*
 * Show listener that clears the click listener on the dialog window's touch_outside view; a
 * missing window or view is skipped.
 */
package app.nav.article

import android.app.Dialog
import android.content.DialogInterface
import android.view.View
import com.lorratro.lorratro.R

class TouchOutsideDisabler(val dialog: Dialog) : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface) {
        dialog.window?.let { window ->
            window.findViewById<View?>(R.id.touch_outside)?.setOnClickListener(null)
        }
    }
}
