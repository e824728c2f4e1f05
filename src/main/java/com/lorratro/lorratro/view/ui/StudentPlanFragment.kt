/*
 * Shows the student plan screen and hands each user action to a listener class that receives this
 * fragment. The response observer is attached in onCreate with the fragment as lifecycle owner, so
 * it is registered once per fragment instance, not on each view recreation. The three buttons get
 * their listeners in onViewCreated, once the layout inflated in onCreateView exists.
 */
package com.lorratro.lorratro.view.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import app.ui.listeners.StudentPlanClickListener
import app.ui.listeners.StudentPlanContactSupportListener
import app.ui.listeners.StudentPlanNavigateUpListener
import app.ui.listeners.StudentPlanResponseObserver
import app.viewmodel.UserAccountViewModel
import com.lorratro.lorratro.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class StudentPlanFragment : Fragment() {
    /**
     * Resolved lazily through Koin, so the first access happens in onCreate when subscribing.
     */
    val viewModel by viewModel<UserAccountViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //Subscribe to discounted plan response
        subscribeToResponse()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        //Inflate layout
        val view = inflater.inflate(R.layout.fragment_student_plan, container, false)
        return view
    }

    /**
     * Runs from onCreate before any view is inflated, so the observer must not rely on views
     * existing when a result arrives.
     */
    private fun subscribeToResponse() {
        //Subscribe to response
        viewModel.repository.changeToDiscountedPlanResponse.observe(this, StudentPlanResponseObserver(this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //Add listeners
        view.findViewById<RelativeLayout>(R.id.closeStudentPlanButton)
            .setOnClickListener(StudentPlanNavigateUpListener(this))
        view.findViewById<TextView>(R.id.notInterestedButton)
            .setOnClickListener(StudentPlanContactSupportListener(this))
        // The id is spelled eligbleCheckButton in the layout resources.
        view.findViewById<CardView>(R.id.eligbleCheckButton)
            .setOnClickListener(StudentPlanClickListener(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val defaultIndex = 0
    }
}
