/*
 * Binds an upsell screen offering a monthly and a two-month plan to an UpsellPlanViewModel. The
 * texts are built from prices returned by the view model's planRepository when the view model is
 * set or everything is invalidated. No LiveData is observed, so later price changes show only
 * after another setViewModel or invalidateAll. Taps on two layouts reach onItemClick through
 * PositionClickListener, which raises the view model's plan or membership event and records an
 * analytics event. mDirtyFlags uses 0x1 for a new view model and 0x2 for a full rebind.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import app.click.PositionClickListener
import app.common.ui.Event2
import app.viewmodel.UpsellPlanViewModel
import com.lorratro.lorratro.R
import com.lorratro.lorratro.common.EventTracker

/**
 * The 0 passed to BaseSettingsBinding means no LiveData slots, which matches onFieldChange always
 * returning false.
 */
class UpsellPlansBinding private constructor(component: DataBindingComponent?, rootView: View,
                             mBindings: Array<Any?>) :
    BaseSettingsBinding(component, rootView, 0,
    mBindings[8] as Guideline,
    mBindings[9] as Guideline,
    mBindings[1] as ConstraintLayout,
    mBindings[10] as TextView,
    mBindings[2] as TextView,
    mBindings[6] as TextView,
    mBindings[5] as TextView,
    mBindings[11] as TextView,
    mBindings[4] as ConstraintLayout), PositionClickListener.ItemClickCallback {

    var mDirtyFlags: Long = -1

    val planLayout: LinearLayout = mBindings[0] as LinearLayout
    val twoMonthDescriptionText: TextView = mBindings[7] as TextView
    val monthlyDescriptionText: TextView = mBindings[3] as TextView

    /**
     * mCallback9 carries position 1 and is attached to rootLayout; mCallback10 carries position 2
     * and is attached to footerLayout.
     */
    val mCallback10: View.OnClickListener
    val mCallback9: View.OnClickListener

    /**
     * Position 1 raises planLiveData and tracks the monthly choice, and position 2 raises
     * membershipLiveData and tracks the two-month choice. With no view model, nothing is raised or
     * tracked.
     */
    override fun onItemClick(position: Int, view: View?) {
        when (position) {
            1 -> {
                viewModel?.let {
                    it.planLiveData.value = Event2(true)
                    EventTracker.instance.trackEvent("selected monthly plan from upsell", null)
                }
            }
            2 -> {
                viewModel?.let {
                    it.membershipLiveData.value = Event2(true)
                    EventTracker.instance.trackEvent("selected 2-month plan from upsell", null)
                }
            }
        }
    }

    init {
        mCallback10 = PositionClickListener(this, 2)
        mCallback9 = PositionClickListener(this, 1)

        planLayout.tag = null
        monthlyDescriptionText.tag = null
        twoMonthDescriptionText.tag = null
        rootLayout.tag = null
        firstLabel.tag = null
        footerLayout.tag = null
        secondLabel.tag = null
        thirdLabel.tag = null

        rootView.setTag(R.id.dataBinding, this)

        // Only 0x2 is set, so the first pass attaches the click listeners. Because the text mask
        // 0x3 contains 0x2, it also fills the texts if a view model is already set.
        synchronized(this) {
            mDirtyFlags = 0x2L
        }

        requestRebind()
    }

    public override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (mDirtyFlags != 0L) true else false
        }
    }

    /**
     * Resetting to 0x2 reaches both blocks of executeBindings.
     */
    public override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, obj: Any?, in_localFieldId: Int): Boolean = false

    /**
     * 0x1 reruns only the text block. notifyPropertyChanged(3) uses the same id that setVariable
     * accepts.
     */
    override fun setViewModel(Variable: UpsellPlanViewModel?) {
        this.viewModel = Variable
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(3)
        requestRebind()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // Only variable id 3, the view model, is handled; any other id returns false so the caller
        // knows it was not set. A value of another type fails the cast.
        if (variableId != 3) return false
        setViewModel(variable as UpsellPlanViewModel?)
        return true
    }

    override fun executeBindings() {
        var mViewModelValueCombineCumulative: String? = null
        var mViewModelValueCombine: String? = null
        var mViewModelValueinfo: String? = null
        var mViewModelMonthlyPrice: String? = null
        var dataBinderutils: String? = null
        val localLong: Long
        synchronized(this) {
            localLong = mDirtyFlags
            mDirtyFlags = 0
        }

        val mViewModel = viewModel

        val viewModelCombineCumulative = localLong and 0x3L
        // The repository is queried again on every text rebind. With a null view model all five
        // strings stay null, and the labels below are cleared. Example: if
        // getMonthlyPriceUSAndUK() returns "9.99", firstLabel shows "9.99/mo" and
        // monthlyDescriptionText shows "Ships and charges 9.99 monthly".
        if (viewModelCombineCumulative != 0L && mViewModel != null) {
            dataBinderutils = "${mViewModel.planRepository.getTwoMonthsMonthlyPriceForUSAndUK()}/mo"
            mViewModelValueinfo =
                "Ships and charges ${mViewModel.planRepository.getTwoMonthsTotalForUSAndUK()} every 2-months"
            mViewModelValueCombine =
                "Ships and charges " + mViewModel.planRepository.getMonthlyPriceUSAndUK() + " monthly"
            // thirdLabel gets this fixed line whenever a view model is present.
            mViewModelValueCombineCumulative = "Less Shipments = Better for our Planet"
            mViewModelMonthlyPrice =
                "${mViewModel.planRepository.getMonthlyPriceUSAndUK()}/mo"
        }
        // The labels are written even when the view model is null, so a cleared view model also
        // blanks them.
        if (viewModelCombineCumulative != 0L) {
            TextViewBindingAdapter.setText(monthlyDescriptionText, mViewModelValueCombine)
            TextViewBindingAdapter.setText(twoMonthDescriptionText, mViewModelValueinfo)
            TextViewBindingAdapter.setText(firstLabel, mViewModelMonthlyPrice)
            TextViewBindingAdapter.setText(secondLabel, dataBinderutils)
            TextViewBindingAdapter.setText(thirdLabel, mViewModelValueCombineCumulative)
        }

        // Listeners are set only on a full rebind, because they read viewModel when tapped instead
        // of holding it.
        if (localLong and 0x2L != 0L) {
            rootLayout.setOnClickListener(mCallback9)
            footerLayout.setOnClickListener(mCallback10)
        }
    }

    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray

        /**
         * Gives views without binding tags their slots in mBindings: the two guidelines at 8 and 9
         * and the two texts at 10 and 11, all passed to the base class.
         */
        init {
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(R.id.guideTop, 8)
            sViewsWithIds.put(R.id.guideTopMid, 9)
            sViewsWithIds.put(R.id.oneMonthText, 10)
            sViewsWithIds.put(R.id.twoMonthText, 11)
        }
    }

    /**
     * mapBindings fills 12 slots from the layout's tags and from sViewsWithIds before the private
     * constructor casts them.
     */
    constructor(component: DataBindingComponent?, rootView: View) : this(component, rootView, ViewDataBinding.mapBindings(component, rootView, 12, null, sViewsWithIds))
}
