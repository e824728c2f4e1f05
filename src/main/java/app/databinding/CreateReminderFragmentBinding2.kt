/*
 * Binds the create-reminder layout to a ReminderViewModel2 and a CreateReminderFragment. Setters
 * and LiveData change callbacks OR bits into dirtyFlags under a lock and then request a rebind.
 * executeBindings takes and clears that mask and updates only the views whose bits are set. The
 * observed time, type and title LiveData are registered under local ids 0, 1 and 2, which
 * onFieldChange maps back to bits 1, 2 and 4. Every bound click reaches onItemClick with a
 * position.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.databinding.adapters.TextViewBindingAdapter
import app.click.PositionClickListener
import app.common.ui.DialogData
import app.common.ui.Event2
import app.listeners.hideKeyboardFromFragment
import app.viewmodel.ReminderViewModel2
import com.google.android.material.textfield.TextInputEditText
import com.lorratro.lorratro.CreateReminderFragment
import com.lorratro.lorratro.R
import com.lorratro.lorratro.model.db.table.WEEKLY
import com.lorratro.lorratro.view.utils.DialogType


/**
 * The 3 passed to the base class is the count of observed local fields; slots 0 and 7 of the array
 * are taken in init instead.
 */
open class CreateReminderFragmentBinding2 private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : CreateReminderFragmentBinding(
    bindingComponent, root, 3,
    bindings[1] as RelativeLayout,
    bindings[9] as View,
    bindings[3] as TextInputEditText,
    bindings[6] as RelativeLayout,
    bindings[2] as RelativeLayout,
    bindings[5] as TextView,
    bindings[4] as RelativeLayout,
    bindings[8] as Toolbar
), PositionClickListener.ItemClickCallback {

    constructor(
        bindingComponent: DataBindingComponent?,
        root: View
    ) : this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds))

    /** Listeners */
    val onWeeklyToggleClick: View.OnClickListener = PositionClickListener(this, 5)
    val onSaveClick: View.OnClickListener = PositionClickListener(this, 3)
    val onBackClick: View.OnClickListener = PositionClickListener(this, 1)
    val onDayPickClick: View.OnClickListener = PositionClickListener(this, 4)
    val onRepeatClick: View.OnClickListener = PositionClickListener(this, 2)

    // position is the id each PositionClickListener above was created with
    final override fun onItemClick(position: Int, panel: View) {
        when (position) {
            2 ->
                with(mReminderModel) {
                    // A null view model makes this branch a no-op, like the model branches that
                    // follow.
                    this?.cancelResult?.value =
                        Event2(Any())

                }
            // The checks run in order and stop at the first failure: an empty or null title shows
            // the name dialog, then a time of 0L shows the time dialog, and save() runs only when
            // both pass.
            3 -> {
                mReminderModel?.let {
                    if (it.titleText.value.isNullOrEmpty()) {
                        it.stateResult.value = DialogData(
                            DialogType.Error, "One more thing",
                            "Please select a name for your reminder", "Ok"
                        )
                        return
                    }
                    if (it.reminder.time == 0L) {
                        it.stateResult.value = DialogData(
                            DialogType.Error, "One more thing",
                            "Please select a time for your reminder", "Ok"
                        )
                        return
                    }
                    it.save()
                }
            }

            4 ->
                with(this.mReminderModel) {
                    this?.let {
                        // A WEEKLY reminder signals updateResult; any other remind type signals
                        // deleteResult.
                        if (it.reminder.remindType == WEEKLY) {
                            it.updateResult.value =
                                Event2(Any())
                        } else {
                            it.deleteResult.value =
                                Event2(Any())
                        }
                    }
                }

            5 ->
                with(mReminderModel) {
                    this?.let {
                        // For example, a daily reminder posts Event2(0) and a WEEKLY one posts
                        // Event2(1).
                        it.countResult.value = Event2(
                            if (it.reminder.remindType ==
                                WEEKLY
                            ) 1 else 0
                        )

                    }
                }

            // Nothing happens if no fragment has been set.
            1 -> this.mFragment?.hideKeyboardFromFragment()
        }
    }

    /**
     * Bits: 1 time text, 2 type text, 4 title text, 8 fragment, 16 view model, 32 full rebind.
     * init replaces the -1 with 32.
     */
    var dirtyFlags = -1L

    /**
     * @param fragment The fragment instance to be passed to the layout file
     */
    override fun setFragment(fragment: CreateReminderFragment?) {
        // No mask in executeBindings includes bit 8; the fragment is read only when a click
        // arrives.
        mFragment = fragment
        synchronized(this) {
            dirtyFlags = dirtyFlags or 8L
        }
        notifyPropertyChanged(1)
        requestRebind()
    }

    /**
     * @param reminderVM The vm instance to be passed to the layout file
     */
    override fun setViewModel(reminderVM: ReminderViewModel2?) {
        mReminderModel = reminderVM
        synchronized(this) {
            // Bit 16 is in every text mask, so a new model re-registers all three LiveData fields
            // and rewrites all three texts.
            dirtyFlags = dirtyFlags or 16L
        }
        notifyPropertyChanged(3)
        requestRebind()
    }


    /**
     * Example: after setViewModel the mask is 0x10, which matches 0x31, 0x32 and 0x34, so all
     * texts refresh but listeners are not reattached. A later timeText change sets only bit 1,
     * which matches 0x31 alone.
     */
    override fun executeBindings() {
        var timeText: String? = null
        var titleText: String? = null
        var typeText: String? = null
        val flags: Long
        // Taking and clearing the mask under the lock keeps any bits set by another thread during
        // this pass for the next one.
        synchronized(this) {
            flags = dirtyFlags
            dirtyFlags = 0L
        }
        val model = mReminderModel

        if ((0x37L and flags) != 0L) {
            if ((flags and 0x31L) != 0L) {
                val timeTextData = model?.timeText
                // Swaps the observed LiveData for this local id, so a replaced model no longer
                // notifies. The value is null if the model or its value is null.
                updateLiveDataRegistration(0, timeTextData)
                timeText = timeTextData?.value
            }
            if ((flags and 0x32L) != 0L) {
                val typeTextData = model?.typeText
                updateLiveDataRegistration(1, typeTextData)
                typeText = typeTextData?.value
            }
            if ((flags and 0x34L) != 0L) {
                val titleTextData = model?.titleText
                updateLiveDataRegistration(2, titleTextData)
                titleText = titleTextData?.value
            }
        }

        // 0x20 is only set by invalidateAll, so listeners are attached once per full rebind
        if ((flags and 0x20L) != 0L) {
            this.repeatLayout.setOnClickListener(this.onRepeatClick)
            this.rootLayout.setOnClickListener(this.onBackClick)
            TextViewBindingAdapter.setTextWatcher(
                this.reminderInput, null, null, null, nameTextListener
            )
            this.weeklyLayout.setOnClickListener(this.onWeeklyToggleClick)
            this.saveLayout.setOnClickListener(this.onSaveClick)
            this.toolbarLayout.setOnClickListener(this.onDayPickClick)
        }

        if ((flags and 0x32L) != 0L) {
            TextViewBindingAdapter.setText(
                this.headerText, typeText
            )
        }
        if ((flags and 0x34L) != 0L) {
            // Typing loops back here through nameTextListener and bit 4.
            // TextViewBindingAdapter.setText skips unchanged text, which keeps the cursor in place
            // and ends the loop.
            TextViewBindingAdapter.setText(
                this.reminderInput, titleText
            )
        }
        if ((flags and 0x31L) != 0L) {
            TextViewBindingAdapter.setText(
                this.timeTextView, timeText
            )
        }
    }

    /**
     * Id 1 is the fragment and 3 the view model; other ids return false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            1 -> setFragment(variable as CreateReminderFragment?)
            3 -> setViewModel(variable as ReminderViewModel2?)
            else -> return false
        }
        return true
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return (dirtyFlags != 0L)

        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Replaces the mask rather than ORing into it: bit 32 alone matches every mask, so all
            // texts and all click listeners are applied.
            dirtyFlags = 32L
        }
        requestRebind()
    }


    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeReminderModelTimeText(obj as LiveData<String?>?, fieldId)
            1 -> return onChangeReminderModelTypeText(obj as LiveData<String?>?, fieldId)
            2 -> return onChangeReminderModelTitleText(obj as MutableLiveData<String?>?, fieldId)
        }
        return false
    }

    /**
     * The second parameter receives onFieldChange's fieldId. Only 0 sets the bit and returns true,
     * which lets the base class schedule a rebind.
     */
    private fun onChangeReminderModelTimeText(obj: LiveData<String?>?, localFieldId: Int): Boolean {
        if (localFieldId != 0) {

            return false


        }
        synchronized(this) {
            dirtyFlags = dirtyFlags or 1L

        }

        return true
    }

    private fun onChangeReminderModelTypeText(obj: LiveData<String?>?, localFieldId: Int): Boolean {
        if (localFieldId != 0) {

            return false


        }
        synchronized(this) {
            dirtyFlags = dirtyFlags or 2L

        }

        return true
    }

    private fun onChangeReminderModelTitleText(
        obj: MutableLiveData<String?>?,
        localFieldId: Int
    ): Boolean {
        if (localFieldId != 0) {

            return false

        }

        synchronized(this) {
            dirtyFlags = dirtyFlags or 4L
        }

        return true
    }

    val rootLayout: ConstraintLayout
    val headerText: TextView

    /**
     * Attached to reminderInput as its text-changed inverse listener, it copies the current text
     * into titleText. It does nothing while no view model is set.
     */
    val nameTextListener: InverseBindingListener =
        object :
            InverseBindingListener {

            override fun onChange() {
                val text = TextViewBindingAdapter.getTextString(reminderInput)
                mReminderModel?.let {
                    it.titleText.value = text
                }


            }
        }

    companion object {

        /**
         * Views located by id rather than by binding tag, with their array slots; the base class
         * receives these slots as the toolbar and divider.
         */
        val sViewsWithIds: SparseIntArray =
            SparseIntArray()

        init {

            sViewsWithIds.put(R.id.toolbar, 8)
            sViewsWithIds.put(R.id.divider, 9)
        }

    }

    /**
     * Runs after the listener initializers above it, so the rebind requested at its end can attach
     * them. The root's R.id.dataBinding tag lets the binding be found from the root view.
     */
    init {
        this.repeatLayout.setTag(null)
        this.rootLayout = bindings[0] as ConstraintLayout
        this.rootLayout.setTag(null)
        this.headerText = bindings[7] as TextView
        this.headerText.setTag(null)
        this.reminderInput.setTag(null)
        this.weeklyLayout.setTag(null)
        this.saveLayout.setTag(null)
        this.timeTextView.setTag(null)
        this.toolbarLayout.setTag(null)

        root.setTag(R.id.dataBinding, this)
        synchronized(this) {
            dirtyFlags = 32L
        }
        requestRebind()
    }
}
