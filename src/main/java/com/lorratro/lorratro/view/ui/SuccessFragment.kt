/*
 * Shows the order success screen: once its view exists it plays a confetti burst, underlines the
 * change-address link, wires that link to a click listener and records an event. Shipping address
 * updates are observed from onCreate with the fragment's lifecycle. Each onResume schedules a
 * rating prompt six seconds later, so every return to the screen schedules another one. The rating
 * and feedback action classes reach back into this fragment for its context, activity and
 * planViewModel.
 */
package com.lorratro.lorratro.view.ui

import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.ui.listeners.BackstackLoggingFragment
import app.viewmodel.FlaggedViewModel
import app.ui.listeners.SuccessClickListener
import app.ui.listeners.SuccessRatingPromptRunnable
import app.ui.listeners.SuccessShippingObserver
import com.lorratro.lorratro.R
import com.lorratro.lorratro.common.EventTracker
import com.lorratro.lorratro.viewmodel.StripeViewModel
import androidx.navigation.Navigation
import nl.dionsegijn.konfetti.core.Party
import nl.dionsegijn.konfetti.core.Position
import nl.dionsegijn.konfetti.core.emitter.Emitter
import nl.dionsegijn.konfetti.xml.KonfettiView
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.concurrent.TimeUnit

class SuccessFragment : BackstackLoggingFragment() {

	val planViewModel by viewModel<FlaggedViewModel>()
	val stripeViewModel by viewModel<StripeViewModel>()

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		subscribe()
	}

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		return inflater.inflate(R.layout.fragment_success, container, false)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		//Play confetti
		val rainbow = listOf(0xF7684B, 0xFFD66C, 0x94628E, 0x87D2B0)
		// Emits over 200 milliseconds, capped at 110 particles in total.
		val emitterConfig = Emitter(200, TimeUnit.MILLISECONDS).max(110)

		// Particles leave in all directions, at speeds from 0 to 30, from the horizontal centre a
		// fifth of the way down the view.
		val party = Party(
			spread = 360,
			speed = 0f,
			maxSpeed = 30f,
			damping = 0.9f,
			colors = rainbow,
			position = Position.Relative(0.5, 0.2),
			emitter = emitterConfig
		)
		view.findViewById<KonfettiView>(R.id.konfettiView).start(party)

		Navigation.findNavController(view)

		//Setup underline
		val shippingAddressButton = view.findViewById<TextView>(R.id.changeAddressButton)
		var content = getString(R.string.change_shipping_address)
		// Wrapping the text in u tags lets Html.fromHtml render the label underlined.
		content = "<u>$content</u>"
		shippingAddressButton.setText(Html.fromHtml(content))

		//Add listener
		view.findViewById<TextView>(R.id.changeAddressButton)
			.setOnClickListener(SuccessClickListener(this))

		//Track
		EventTracker.trackEvent("got_to_successfull_order_screen", null)
	}

	private fun subscribe() {
		planViewModel.getShippingAddress().observe(this, SuccessShippingObserver(this))
	}

	/**
	 * Handler() takes the calling thread's looper, which is the main thread here, so the prompt
	 * runnable runs on the UI thread.
	 */
	override fun onResume() {
		super.onResume()

		// Handler to prompt a rating after 6 seconds
		Handler().postDelayed(SuccessRatingPromptRunnable(this), 6000)
	}

	override fun clearViews() {
		//Nothing to clear
	}

	companion object {
		const val defaultIndex = 0
	}
}
