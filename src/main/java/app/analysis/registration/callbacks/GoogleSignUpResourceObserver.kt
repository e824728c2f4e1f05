/*
 * Drives the loading overlay and the outcome callbacks for the Google sign-up request started in
 * GoogleSignInResultCallback. The overlay shows only while the resource is Loading and is hidden
 * for every other state. Success with data goes to GoogleSignUpSuccessCallback, and errors go to
 * GoogleSignUpErrorCallback.
 */
package app.analysis.registration.callbacks

import androidx.lifecycle.Observer
import app.listeners.toggleLoadingOverlay
import com.lorratro.lorratro.model.dataclass.UserAccountResponse
import com.lorratro.lorratro.model.repository.utils.Resource
import com.lorratro.lorratro.model.repository.utils.doOnError
import com.lorratro.lorratro.model.repository.utils.doOnSuccessWithData
import com.lorratro.lorratro.view.ui.analysis.GoogleSignUpErrorCallback
import com.lorratro.lorratro.view.ui.analysis.GoogleSignUpSuccessCallback
import com.lorratro.lorratro.view.ui.analysis.RegisterToGetAnalysisFragment

class GoogleSignUpResourceObserver(private val fragment: RegisterToGetAnalysisFragment) : Observer<Resource<UserAccountResponse>> {
    override fun onChanged(resource: Resource<UserAccountResponse>) {
        fragment.toggleLoadingOverlay(resource is Resource.Loading)
        resource.doOnSuccessWithData(GoogleSignUpSuccessCallback(fragment))
        resource.doOnError(GoogleSignUpErrorCallback(fragment))
    }

}
