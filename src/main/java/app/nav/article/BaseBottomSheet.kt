/*
 * Base bottom-sheet fragment that pins its sheet fully expanded at screen height. When the dialog
 * is created, a show listener strips the click handler from the outside-touch view. onStart then
 * configures the BottomSheetBehavior and installs a callback that pushes every state change and
 * slide back to expanded, dismissing only on a hidden state. onDestroyView makes sure the
 * connectivity singleton exists and re-sends its latest connected value before the view is torn
 * down.
 */
package app.nav.article

import android.app.Dialog
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lorratro.lorratro.R
import com.lorratro.lorratro.common.AppConnectivityManager
import timber.log.Timber

open class BaseBottomSheet : BottomSheetDialogFragment() {

    /**
     * The listener is attached here, before the dialog is shown, so it runs when the dialog
     * appears.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener(TouchOutsideDisabler(dialog))
        return dialog
    }

    override fun onStart() {
        super.onStart()
        // Force expand bottom sheet
        requireView()
        // Called before dialog setup; its body is empty, so it has no effect.
        prepareSheet()
        // When dialog is null, every step below is skipped.
        dialog?.apply {
            setCanceledOnTouchOutside(false)
            // The as-cast throws if the dialog holds no design_bottom_sheet view.
            val sheet = findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
            sheet.setBackgroundColor(Color.TRANSPARENT)
            val bottomSheet = BottomSheetBehavior.from(sheet)
            bottomSheet.state = BottomSheetBehavior.STATE_EXPANDED
            bottomSheet.skipCollapsed = true
            bottomSheet.isFitToContents = false
            bottomSheet.isHideable = false
            val rootDialog = sheet.findViewById<ViewGroup>(R.id.rootDialog)
            // rootDialog's params must be Coordinator or Frame layout params; any other type
            // throws ClassCastException at the else cast.
            val params = if (rootDialog.layoutParams is CoordinatorLayout.LayoutParams) {
                rootDialog.layoutParams as CoordinatorLayout.LayoutParams
            } else {
                rootDialog.layoutParams as FrameLayout.LayoutParams
            }
            // Uses the system display height rather than the window or parent, so the root is as
            // tall as the screen.
            params.height = Resources.getSystem().displayMetrics.heightPixels
            rootDialog.layoutParams = params
            val callback = BottomSheetStateCallback(bottomSheet, this)
            Log.w(
                "BottomSheetBehavior",
                "BottomSheetBehavior now supports multiple callbacks. `setBottomSheetCallback()` removes all existing callbacks, including ones set internally by library authors, which may result in unintended behavior. This may change in the future. Please use `addBottomSheetCallback()` and `removeBottomSheetCallback()` instead to set your own callbacks."
            )
            // Replace every registered callback with this one
            bottomSheet.setBottomSheetCallback(null)
            bottomSheet.addBottomSheetCallback(callback)
        }
    }

    override fun onDestroyView() {
        // Creates the singleton on demand so the update below has a manager to run on.
        if (AppConnectivityManager.instance == null) {
            AppConnectivityManager.instance = AppConnectivityManager()
        }
        AppConnectivityManager.instance?.let { manager ->
            manager.updateConnected(manager.connectionLiveData.value?.connected)
        }
        super.onDestroyView()
    }

    fun prepareSheet() {}

    class BottomSheetStateCallback(
        val behavior: BottomSheetBehavior<FrameLayout>,
        val dialog: Dialog
    ) : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            behavior.isHideable = false
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            if (newState == BottomSheetBehavior.STATE_HIDDEN)
                dialog.dismiss()
            if (newState == BottomSheetBehavior.STATE_DRAGGING)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }

        /**
         * Each slide frame requests expanded again, which snaps the sheet back while it is
         * dragged.
         */
        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            Timber.d("Slide")
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }

    }

    companion object {
        const val DEFAULT_INT = 0
    }
}
