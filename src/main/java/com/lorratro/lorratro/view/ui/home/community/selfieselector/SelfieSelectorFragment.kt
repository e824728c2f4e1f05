/*
 * Shows a list of selfies and returns the one tapped to the screen that opened this one. The view
 * model is bound into the layout. A tap posts a fragment result carrying the image path and day
 * under the request code from the navigation arguments, then navigates up.
 */
package com.lorratro.lorratro.view.ui.home.community.selfieselector

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import app.databinding.SelfieSelectorFragmentBinding
import app.nav.community.selfie.SelfieSelectorFragmentArgs
import app.nav.community.selfie.SelfieViewModel
import app.adapters.SelfieAdapter
import app.ui.listeners.BackstackLoggingFragment

import org.koin.androidx.viewmodel.ext.android.viewModel

class SelfieSelectorFragment : BackstackLoggingFragment() {

    /**
     * Set in onCreateView, so it can only be read after that call.
     */
    private lateinit var viewBinding: SelfieSelectorFragmentBinding
    private val viewModel: SelfieViewModel by viewModel()
    private val navArgs: SelfieSelectorFragmentArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        viewBinding = SelfieSelectorFragmentBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Uses the view's lifecycle, which ends before the fragment's, for binding updates.
        viewBinding.lifecycleOwner = viewLifecycleOwner
        viewBinding.items = viewModel
        viewBinding.recyclerView.adapter = SelfieAdapter(
            SelfieAdapter.SelfieClickCallback { selfie, day ->
                setFragmentResult(navArgs.requestCode, bundleOf(
                    "selfieImagePathKey" to selfie.imagePath,
                    "selfieDayKey" to day
                ))
                findNavController().navigateUp()
            })
    }
}
