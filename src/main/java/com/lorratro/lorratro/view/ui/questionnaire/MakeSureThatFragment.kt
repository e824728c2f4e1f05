/*
 * Shows photo-taking guidelines before a scan and makes moving on to the camera depend on the
 * camera permission. The questionnaire LiveData from the activity-shared view model is observed in
 * onCreateView with a MakeSureThatObserver, which receives this fragment. The click listeners and
 * nav controller are set up afterwards in onViewCreated. A second path in onActivityResult goes to
 * the scan screen when a matching successful result with data comes back.
 */
package com.lorratro.lorratro.view.ui.questionnaire

import android.Manifest
import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.findNavController

import app.listeners.navigateSafely
import app.nav.scan.ActionMakeSureThatFragmentToYourScanFragment
import app.nav.scan.MakeSureThatObserver

import com.livinglifetechway.quickpermissions_kotlin.runWithPermissions
import com.lorratro.lorratro.R
import com.lorratro.lorratro.model.db.table.QuestionnaireTable
import com.lorratro.lorratro.viewmodel.QuestionnaireViewModel

import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.component.KoinComponent

import timber.log.Timber

class MakeSureThatFragment : Fragment(), KoinComponent, View.OnClickListener {

    private val viewModel by sharedViewModel<QuestionnaireViewModel>()
    private var navController: NavController? = null

    companion object {
        const val initialIndex = 0
    }

    /**
     * A lateinit property, so reading it before it is assigned throws; nothing in this class
     * assigns it.
     */
    lateinit var questionnaireTable: QuestionnaireTable

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_make_sure_that, container, false)
        // Registered with the view as owner, so the observer is removed when the view is
        // destroyed.
        viewModel.getQuestionnaire().observe(viewLifecycleOwner, MakeSureThatObserver(this))
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before any click, since the got-it branch dereferences it with !!.
        navController = view.findNavController()
        view.findViewById<TextView>(R.id.btn_got_it).setOnClickListener(this)
        // The three guideline images share this listener but have no branch in onClick, so tapping
        // them does nothing.
        view.findViewById<ImageView>(R.id.iv_guidelines_1).setOnClickListener(this)
        view.findViewById<ImageView>(R.id.iv_guidelines_2).setOnClickListener(this)
        view.findViewById<ImageView>(R.id.iv_guidelines_3).setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        when (view!!.id) {
            R.id.btn_got_it -> {
                // runWithPermissions asks for CAMERA when it is not yet held and runs the block
                // once it is granted.
                runWithPermissions(
                    Manifest.permission.CAMERA
                ) {
                    navController!!.navigateSafely(R.id.makeSureThatFragment, R.id.action_makeSureThatFragment_to_cameraFragment)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Timber.d("onActivityResult: $requestCode")
        // All three conditions must hold; a cancelled result, another request code or a missing
        // Intent leaves the user on this screen.
        if (requestCode == 101 && resultCode == RESULT_OK && data != null) {
            // The extra is only logged here; if it is absent, getLongExtra returns the 0L default.
            Timber.d("===> resultCode: $resultCode ${data.getLongExtra("cleanMatAddress", 0L)}")
            val action =
                ActionMakeSureThatFragmentToYourScanFragment(0, null)
            navController!!.navigate(action)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
