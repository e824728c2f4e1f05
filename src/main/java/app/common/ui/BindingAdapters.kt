package app.common.ui

import android.view.View
import androidx.databinding.BindingAdapter

/** The data binding adapters of the hand-kept bindings. */
object BindingAdapters {

    /** Shows the view when [visible] holds, else takes it out of the layout. */
    @JvmStatic
    @BindingAdapter("visible")
    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
