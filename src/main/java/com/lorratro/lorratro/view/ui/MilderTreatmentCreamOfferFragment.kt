/*
 * Presents an offer for a milder treatment cream with three actions: close, accept the free cream
 * and decline. Each action is handled by a listener object that gets this fragment. The API
 * repository's response to the change to the milder treatment is observed through
 * MilderOfferObserver, which is registered in onCreate before any view exists.
 */
package com.lorratro.lorratro.view.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.ui.listeners.BackstackLoggingFragment
import app.ui.listeners.MilderOfferBackClickListener
import app.ui.listeners.MilderOfferObserver
import app.ui.listeners.MilderOfferSkipClickListener
import app.ui.listeners.MilderTreatmentClickListener
import app.viewmodel.ProfileViewModel
import com.lorratro.lorratro.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class MilderTreatmentCreamOfferFragment : BackstackLoggingFragment() {
    val viewModel: ProfileViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_milder_treatment_cream_offer, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Uses the fragment rather than its view as the lifecycle owner, so the observer is added
        // once per fragment instance and stays registered across view recreations until the
        // fragment is destroyed.
        viewModel.apiRepository.changeToMilderTreatmentResponse.observe(
            this,
            MilderOfferObserver(this)
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<RelativeLayout>(R.id.closeMilderCreamOfferButton)
            .setOnClickListener(MilderOfferBackClickListener(this))

        requireView().findViewById<CardView>(R.id.freeCreamButton)
            .setOnClickListener(MilderTreatmentClickListener(this))

        requireView().findViewById<TextView>(R.id.notInterestedButton)
            .setOnClickListener(MilderOfferSkipClickListener(this))
    }

}
