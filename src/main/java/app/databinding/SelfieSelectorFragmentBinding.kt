/*
 * Binds a selfie list screen to a SelfieViewModel, whose selfies LiveData feeds the RecyclerView's
 * SelfieAdapter and toggles an empty-state text. Three things set a bit in mDirtyFlags and request
 * a rebind: setItems, a change in that LiveData, or invalidateAll. The bits are 0x1 for the
 * selfies LiveData, 0x2 for a new view model and 0x4 for a full rebind. executeBindings takes and
 * clears them under a lock before updating the views.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.adapters.SelfieAdapter
import app.nav.community.selfie.SelfieCreatedAtComparator
import app.nav.community.selfie.SelfieViewModel
import com.lorratro.lorratro.R
import com.lorratro.lorratro.model.db.table.Selfie

/**
 * The 1 passed to BaseListBinding is the number of LiveData slots, matching the single field id 0
 * used for selfies.
 */
class SelfieSelectorFragmentBinding private constructor(component: DataBindingComponent?, rootView: View,
                            mBindings: Array<Any?>) :
    BaseListBinding(component, rootView, 1,
    mBindings[1] as RecyclerView) {

    var mDirtyFlags: Long = -1

    val rootContainer: FrameLayout = mBindings[0] as FrameLayout
    val emptyText: TextView = mBindings[2] as TextView

    init {
        rootContainer.tag = null
        emptyText.tag = null
        recyclerView.tag = null

        rootView.setTag(R.id.dataBinding, this)

        synchronized(this) {
            mDirtyFlags = 0x4L
        }

        requestRebind()
    }

    /**
     * mapBindings collects 3 views with no id map: the root at slot 0, the RecyclerView at 1 and
     * emptyText at 2.
     */
    constructor(component: DataBindingComponent?, rootView: View) : this(component, rootView, ViewDataBinding.mapBindings(component, rootView, 3, null, null))

    public override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (mDirtyFlags != 0L) true else false
        }
    }

    public override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L
        }
        requestRebind()
    }

    /**
     * Only field id 0, the selfies LiveData, exists. A change with in_localFieldId 0 sets 0x1 and
     * returns true so a rebind follows.
     */
    override fun onFieldChange(localFieldId: Int, obj: Any?, in_localFieldId: Int): Boolean {
        if(localFieldId == 0) {
            if (in_localFieldId == 0) {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1L
                }
            } else  {
                return false
            }
            return true
        }
        return false
    }

    /**
     * Setting 0x2 makes the next pass move the observer to the new view model's selfies.
     */
    override fun setItems(Variable: SelfieViewModel?) {
        this.mItems = Variable
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(3)
        requestRebind()
    }

    override fun executeBindings() {
        var localLong: Long
        var mItemsSelfiesGet: List<Selfie>? = null
        var mItemsSelfiesGetInternalMutable: List<Selfie>? = null

        synchronized(this) {
            localLong = mDirtyFlags
            mDirtyFlags = 0
        }

        val mItems = mItems
        // The mask 0x7 covers all three bits, so any pending change rereads the list.
        if ((localLong and 0x7L) != 0L) {
            val mItemsSelfies = if (mItems != null) mItems.selfies else null
            updateLiveDataRegistration(0, mItemsSelfies)
            mItemsSelfiesGet = if (mItemsSelfies != null) mItemsSelfies.value else null
        }
        // The RecyclerView must already hold a SelfieAdapter when this runs, since the cast below
        // fails otherwise.
        if ((localLong and 0x7L) != 0L) {
            // Selfies with a blank imagePath are dropped before sorting; for example, three
            // selfies where one has "" give a list of two. A null list stays null, so emptyText
            // shows and the adapter receives null.
            if (mItemsSelfiesGet != null) {
                mItemsSelfiesGetInternalMutable = mItemsSelfiesGet
                    .filter { it.imagePath.isNotBlank() }
                    .sortedWith(SelfieCreatedAtComparator<Selfie>())
            }
            // The empty text is shown only when no selfie has an image
            emptyText.visibility =
                if ((mItemsSelfiesGetInternalMutable ?: emptyList()).isNotEmpty()) View.GONE else View.VISIBLE
            // The adapter counts days from its last item, the first selfie, so it gets them newest
            // first.
            (recyclerView.adapter as SelfieAdapter).submitList(mItemsSelfiesGetInternalMutable?.reversed())
        }
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // The layout's one variable, items, is set through setItems.
        return false
    }

    companion object {
        /**
         * Inflates the layout with no DataBindingComponent; init has already scheduled the first
         * rebind.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            SelfieSelectorFragmentBinding(null, inflater.inflate(R.layout.selfie_selector_fragment, parent, attachToParent))
    }
}
