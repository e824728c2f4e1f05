/*
 * Shows a promo screen backed by FaceScanViewModel: a price header picked by the account's
 * country, confetti on each resume and two click actions. hint and result are observed from
 * onCreate against the fragment's lifecycle. title and subtitle are observed from onViewCreated
 * against the view's lifecycle, so they are re-registered each time the view is rebuilt. The
 * nested action classes are functions that accept any argument and ignore it. Each logs the screen
 * event through trackScreen before it acts. binding is set in onCreateView and read later in
 * onViewCreated and onResume.
 */
package com.lorratro.lorratro

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.listeners.PromoBannerObserver
import app.listeners.PromoImageObserver
import app.listeners.PromoInitObserver
import app.listeners.PromoStateObserver
import app.listeners.celebrate
import app.databinding.ResultBindingBase
import app.listeners.navigateSafely
import app.viewmodel.FaceScanViewModel
import com.lorratro.lorratro.common.EventTracker
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * SelfieLightPromoFragment - A promo screen for the selfie light
 */
class SelfieLightPromoFragment : Fragment() {
    lateinit var binding: ResultBindingBase
    private val viewModel: FaceScanViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel.hint.observe(this, PromoInitObserver(this))
        viewModel.result.observe(this, PromoStateObserver(this))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ResultBindingBase.inflate(
            inflater,
            container,
            false
        )

        // Here the binding follows the view's lifecycle, not the fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // show confetti
        celebrate(binding.konfettiView)

        // run maps any non-null hint to "Continue", and a null hint falls through to "Skip".
        viewModel.secondButtonText.value = viewModel.hint.value?.run { "Continue" } ?: "Skip"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing account or country code gives null, which is not "GB", so the header shows
        // "$10".
        val country = viewModel.loadUserAccount()?.country_code
        val text = if (country == "GB") "£5" else "$10"

        // The chosen price is filled into the promo_light_string format.
        binding.headerText.text = getString(R.string.promo_light_string, text)

        // The view lifecycle owner removes these observers when the view is destroyed, so they do
        // not pile up across recreations.
        viewModel.title.observe(
            viewLifecycleOwner,
            PromoBannerObserver(this)
        )
        viewModel.subtitle.observe(
            viewLifecycleOwner,
            PromoImageObserver(this)
        )
    }

    /**
     * Both actions call this, so the event always records "opened instagram" as true, even from
     * the continue button. retryLimit is sent as the variation value.
     */
    private fun trackScreen() {
        EventTracker.instance.trackEvent(
            "selfie light promo screen",
            mapOf(
                "opened instagram" to true,
                "test variation number" to viewModel.retryLimit
            )
        )
    }

    /**
     * Used as a click handler; the argument is ignored.
     */
    class OpenInstagramAction(private val fragment: SelfieLightPromoFragment) :
        (Any) -> Unit {
        override fun invoke(it: Any) {
            fragment.trackScreen()

            // prefer the Instagram app, fall back to the browser
            val uri = Uri.parse("http://instagram.com/_u/example_brand")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // Limiting the intent to the Instagram package makes startActivity throw
            // ActivityNotFoundException when that app is missing.
            intent.setPackage("com.instagram.android")
            try {
                ContextCompat.startActivity(fragment.requireContext(), intent, null)
            } catch (e: ActivityNotFoundException) {
                // The fallback intent has no package set, so any app that can view the web link
                // may handle it.
                ContextCompat.startActivity(
                    fragment.requireContext(),
                    Intent(Intent.ACTION_VIEW, Uri.parse("http://instagram.com/example_brand")),
                    null
                )
            }
        }
    }

    class ContinuePromoAction(private val fragment: SelfieLightPromoFragment) :
        (Any) -> Unit {
        override fun invoke(it: Any) {
            fragment.trackScreen()

            // The promo destination id is passed as the expected current destination along with
            // the subscriber action.
            fragment.findNavController().navigateSafely(
                expectedDestinationId = R.id.selfieLightPromoFragment,
                actionId = R.id.action_promo_fragment_to_subscriberActivity
            )

            // Finishing the host activity after navigating takes it off the back stack.
            fragment.activity?.finish()
        }
    }
}
