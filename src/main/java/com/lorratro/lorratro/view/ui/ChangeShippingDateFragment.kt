/*
 * Drives a screen for choosing a new shipping date through a view model shared with the hosting
 * activity. In onCreate it attaches observers for the user data, the update response, repository
 * errors and the subscription status. onViewCreated then sets click listeners on the date field,
 * the change button and the close button. Each observer and listener gets this fragment, so they
 * all reach the same view model and view.
 */
package com.lorratro.lorratro.view.ui

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import app.ui.listeners.ChangeShippingDateClickListener
import app.ui.listeners.ChangeShippingDateErrorObserver
import app.ui.listeners.ShippingDateClickListener
import app.ui.listeners.ShippingDateObserver
import app.ui.listeners.ShippingDateObserver2
import app.ui.listeners.ShippingDatePickedListener
import app.ui.listeners.ShippingDatePickerClickListener
import app.ui.listeners.ShippingDateResultObserver
import app.viewmodel.ShippingDateViewModel
import com.lorratro.lorratro.R
import com.lorratro.lorratro.common.EventTracker
import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext

class ChangeShippingDateFragment: Fragment(), KoinComponent {
    companion object{
        private const val DEFAULT_VALUE = 0
    }

    // View model shared with the hosting activity
    val viewModel: ShippingDateViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // LazyThreadSafetyMode.NONE does no locking, so the first access must happen on a single
        // thread, normally the main thread.
        getSharedViewModel<ShippingDateViewModel>()
    }

    /**
     * Built when the fragment is constructed and bound to this instance; because it is a var, it
     * can be swapped before a picker uses it.
     */
    var dateSetListener: DatePickerDialog.OnDateSetListener = ShippingDatePickedListener(this)

    /**
     * KoinComponent lookups in this fragment resolve from the app-wide Koin container held by
     * GlobalContext.
     */
    override fun getKoin(): Koin {
        return GlobalContext.get()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment itself is the lifecycle owner, so these observers stay attached while the
        // view is rebuilt. Because they are added in onCreate, they are registered once per
        // fragment instance.
        viewModel.loadUserLiveData().observe(this, ShippingDateObserver2(this))
        viewModel.getUpdateResponse().observe(this, ShippingDateResultObserver(this))
        viewModel.apiRepository.getError().observe(this, ChangeShippingDateErrorObserver(this))
        viewModel.subscriptionStatus.observe(this, ShippingDateObserver(this))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The event is logged every time the view is inflated, including when the view is rebuilt.
        EventTracker.instance.trackEvent("got to adjust billing and shipping date", null)
        return inflater.inflate(R.layout.fragment_change_shipping_date, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<EditText>(R.id.pickDate)
            .setOnClickListener(ShippingDatePickerClickListener(this))
        requireView().findViewById<TextView>(R.id.changeShippingDate)
            .setOnClickListener(ShippingDateClickListener(this))
        requireView().findViewById<RelativeLayout>(R.id.closeEditEmailButton).setOnClickListener(
            ChangeShippingDateClickListener(this)
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * requireView throws IllegalStateException when there is no view, so call this only between
     * onViewCreated and onDestroyView. An empty date field returns false.
     */
    fun isDateSelected() = requireView()
        .findViewById<EditText>(R.id.pickDate)
        .text
        .isNotEmpty()
}
