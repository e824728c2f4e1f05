/*
 * Binds a reminder screen layout to a ReminderViewModel. It observes the model's reminders
 * LiveData, passes each non-null list to the list's adapter, and turns two layout clicks into
 * view-model events. Changes are stored as bits in a dirty-flag mask under a lock, and
 * requestRebind schedules executeBindings, which takes the mask, clears it and redoes only the
 * work whose bits are set. Bit 0x1 marks a reminders value change, 0x2 a new view model and 0x4 a
 * full rebind.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import androidx.databinding.DataBindingComponent
import app.adapters.ReminderListAdapter
import app.click.PositionClickListener
import app.common.ui.Event2
import com.lorratro.lorratro.R
import com.lorratro.lorratro.viewmodel.ReminderViewModel

open class FragmentReminderBinding private constructor(component: DataBindingComponent?, view: View, bindings: Array<Any?>) :
    ReminderBindingBase(component, view, 1,
        bindings[2] as RelativeLayout,
        bindings[1] as RelativeLayout,
        bindings[3] as RecyclerView,
        bindings[4] as Toolbar), PositionClickListener.ItemClickCallback {

    /**
     * mapBindings fills a five-slot array whose indexes match the casts passed to the base; the
     * toolbar lands in slot 4 through sViewsWithIds.
     */
    constructor(component: DataBindingComponent?, view: View)
        : this(component, view, ViewDataBinding.mapBindings(component, view, 5, null, sViewsWithIds))

    // dirty flag
    var mDirtyFlags: Long = -1
    val rootLayout: ConstraintLayout
    val mCallback1: View.OnClickListener
    val mCallback2: View.OnClickListener

    /**
     * Clears the layout tags and tags the root with this binding, then sets the full-rebind bit so
     * the first pass wires the listeners and reads the view model.
     */
    init {
        this.remindersLayout.setTag(null)
        this.addReminderLayout.setTag(null)
        rootLayout = bindings[0] as ConstraintLayout
        this.rootLayout.setTag(null)
        this.remindersList.setTag(null)
        view.setTag(R.id.dataBinding, this)
        // listeners
        mCallback1 = PositionClickListener(this, 1)
        mCallback2 = PositionClickListener(this, 2)
        synchronized(this) {
            mDirtyFlags = 0x4L
        }
        requestRebind()
    }

    override fun executeBindings() {
        // Taking and clearing the flags under the lock means bits set during a pass are kept for
        // the next pass rather than lost.
        val dirtyFlags = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0L
            flags
        }
        val viewModelObj = mViewModel
        // Any of the three bits re-reads the LiveData; for example, after setViewModel the flags
        // are 0x2, and 7 and 2 gives 2, so it is read again.
        val remindersChanged = (7L and dirtyFlags) != 0L
        // read viewModel.reminders
        val remindersLiveData = if (remindersChanged) viewModelObj?.reminders else null
        if (remindersChanged) {
            // Swaps the LiveData observed as local field 0, so its value changes arrive at
            // onFieldChange with localFieldId 0.
            updateLiveDataRegistration(0, remindersLiveData)
        }
        // read viewModel.reminders.value
        val remindersVal = remindersLiveData?.value
        // Click listeners are set only on a full rebind, because the callbacks never change.
        if ((4L and dirtyFlags) != 0L) {
            remindersLayout.setOnClickListener(mCallback2)
            addReminderLayout.setOnClickListener(mCallback1)
        }
        if (remindersChanged) {
            // A null value keeps the adapter's current list, and the list's adapter must already
            // be a ReminderListAdapter.
            if (remindersVal != null) {
                (remindersList.adapter as ReminderListAdapter).submitList(remindersVal)
            }
        }
    }

    /**
     * Position 1 is the add-reminder layout and posts a fresh Event2 to updateState; position 2 is
     * the reminders layout and posts one to actionState. Nothing is posted while no view model is
     * set.
     */
    override fun onItemClick(position: Int, view: View?) {
        when (position) {
            1 -> {
                val viewModelObj = mViewModel
                if (viewModelObj != null) {
                    viewModelObj.updateState.value = Event2(Any())
                }
            }
            2 -> {
                val viewModelObj = mViewModel
                if (viewModelObj != null) {
                    viewModelObj.actionState.value = Event2(Any())
                }
            }
        }
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // Only variable id 3, the view model, is handled; any other id returns false to report it
        // was not set.
        if (variableId != 3) return false
        setViewModel(variable as ReminderViewModel?)
        return true
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
            return false
        }
    }

    override fun setViewModel(ViewModelArg: ReminderViewModel?) {
        this.mViewModel = ViewModelArg
        synchronized(this) {
            // OR keeps any bits already pending, so earlier work is still done by the next pass.
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        // 3 is the id of the viewModel variable
        notifyPropertyChanged(3)
        requestRebind()
    }

    private fun onChangeViewModelReminders(ViewModelRemindersArg: LiveData<*>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    // Marks the reminders value as changed; returning true asks the binding
                    // framework to rebind.
                    mDirtyFlags = mDirtyFlags or 0x1L
                }
                return true
            }
        }
        return false
    }

    override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeViewModelReminders(observable as LiveData<*>?, fieldId)
            }
        }
        return false
    }

    companion object {
        // views with ids, mapped to their index in the bindings array
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.toolbar, 4)
        }
    }
}
