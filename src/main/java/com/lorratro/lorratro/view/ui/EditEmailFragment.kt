/*
 * Edits the user's email. In onCreate it copies any user the repository already holds into the
 * shared UserViewModel, then observes both the user and the update response with observers that
 * hold this fragment. onViewCreated wires the close and save controls. It then appends this
 * class's name to LogBuffer and stores the whole buffer as JSON under the Crashlytics key
 * "backstack".
 */
package com.lorratro.lorratro.view.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import app.ui.listeners.BackstackLoggingFragment
import app.ui.listeners.EditEmailNavigateClickListener
import app.ui.listeners.EmailFieldObserver
import app.ui.listeners.EmailSaveClickListener
import app.ui.listeners.EmailUpdateObserver
import app.core.LogBuffer
import app.viewmodel.UserViewModel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.lorratro.lorratro.R
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.component.KoinComponent

class EditEmailFragment : BackstackLoggingFragment(), KoinComponent {

    /**
     * sharedViewModel scopes the instance to the host activity, so other fragments in that
     * activity share the same user state.
     */
    val viewModel by sharedViewModel<UserViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // apply returns the LiveData itself. The current value is copied only when it is non-null,
        // so if no user is loaded yet, viewModel.user keeps whatever it held before.
        val repoVal = viewModel.appRepository.user.apply {
            this.value?.let {
                viewModel.user = it
            }
        }
        // The fragment, not viewLifecycleOwner, is the lifecycle owner here. These observers
        // therefore stay registered from onCreate until onDestroy, even while the view is torn
        // down on the back stack.
        repoVal
                .observe(this, EmailFieldObserver(this))
        viewModel.apiRepository.userUpdateResponse
                .observe(this, EmailUpdateObserver(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.fragment_edit_email, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<RelativeLayout>(R.id.closeEditEmailButton)
                .setOnClickListener(EditEmailNavigateClickListener(this))
        requireView().findViewById<TextView>(R.id.changeEmail)
                .setOnClickListener(EmailSaveClickListener(this))

        // The buffer is serialized again on each view creation, so the Crashlytics key always
        // holds the full buffer as of the latest screen.
        LogBuffer.addLog(EditEmailFragment::class.java.simpleName)
        FirebaseCrashlytics.getInstance().setCustomKey(
                "backstack",
                Gson().toJson(LogBuffer.buffer)
        )
    }
}
