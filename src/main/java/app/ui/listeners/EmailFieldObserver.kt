/*
 * Observer that fills the edit-email field with the email of an incoming UserAccountTable value;
 * null and values of any other type are ignored.
 */
package app.ui.listeners

import android.widget.EditText
import androidx.lifecycle.Observer
import com.lorratro.lorratro.R
import com.lorratro.lorratro.model.db.table.UserAccountTable
import com.lorratro.lorratro.view.ui.EditEmailFragment

class EmailFieldObserver(private val fragment: EditEmailFragment) : Observer<Any?> {
    override fun onChanged(user: Any?) {
        (user as? UserAccountTable)?.let {
            (fragment.findCachedViewById(R.id.email) as EditText).setText(it.email)
        }
    }
}
