/*
 * Shows a shipping address screen with confirm and change-address buttons, and starts Google Pay
 * setup through the Stripe view model. onViewCreated stores the nav controller, attaches listeners
 * that receive this fragment, and calls setupGooglePay. onResume re-registers observers on the
 * repository's user LiveData and the warning text LiveData every time the fragment resumes.
 */
package com.lorratro.lorratro.view.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.navigation.NavController
import androidx.navigation.findNavController

import app.ui.listeners.BackstackLoggingFragment
import app.ui.listeners.ShippingAddressClickListener
import app.ui.listeners.ShippingAddressObserver
import app.ui.listeners.ShippingSuccessClickListener
import app.ui.listeners.WarningMessageObserver
import app.viewmodel.RepositoryViewModel

import com.lorratro.lorratro.R
import com.lorratro.lorratro.viewmodel.StripeViewModel

import org.koin.androidx.viewmodel.ext.android.viewModel

import timber.log.Timber

class ShippingAddressFragment : BackstackLoggingFragment() {

    val addressViewModel: RepositoryViewModel by viewModel()

    val stripeViewModel: StripeViewModel by viewModel()

    /**
     * Set in onViewCreated; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var navController: NavController

    override
    fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_shipping_address, container, false)
    }

    override fun onResume() {
        super.onResume()

        // Removing this fragment's existing observers before observing again stops each resume
        // from adding one more observer. Without it, every emission would be handled once per past
        // resume.
        addressViewModel.appRepository.user.removeObservers(this)
        addressViewModel.textLiveData.removeObservers(this)
        // The fragment itself, not its view lifecycle, is the lifecycle owner here.
        addressViewModel.appRepository.user.observe(this, ShippingAddressObserver(this))
        addressViewModel.textLiveData.observe(this, WarningMessageObserver(this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Timber.d("===>*** stripeViewModel ${stripeViewModel}")
        // Assigned before any click listener is attached.
        navController = view.findNavController()

        requireView().findViewById<TextView>(R.id.shippingConfirmButton)
            .setOnClickListener(ShippingSuccessClickListener(this))
        requireView().findViewById<TextView>(R.id.changeAddressButton)
            .setOnClickListener(ShippingAddressClickListener(this))


        stripeViewModel.setupGooglePay(this)

    }
}
