package app.analysis.registration.callbacks

import androidx.lifecycle.Observer
import app.toggleLoadingOverlay
import com.lorratro.lorratro.model.repository.utils.Resource
import com.lorratro.lorratro.model.repository.utils.doOnError
import com.lorratro.lorratro.model.repository.utils.doOnSuccessWithData
import com.lorratro.lorratro.view.ui.analysis.DoSignUpWithGoogleError
import com.lorratro.lorratro.view.ui.analysis.DoSignUpWithGoogleSuccess
import com.lorratro.lorratro.view.ui.analysis.RegisterToGetAnalysisFragment

class GoogleSignUpResourceObserver(private val fragment: RegisterToGetAnalysisFragment) : Observer<Resource<*>> {
    override fun onChanged(resource: Resource<*>) {
        // The overlay shows only while the resource is Loading and is hidden in every other state.
        // The success and error handlers are then given the resource.
        fragment.toggleLoadingOverlay(resource is Resource.Loading)
        resource.doOnSuccessWithData(DoSignUpWithGoogleSuccess(fragment))
        resource.doOnError(DoSignUpWithGoogleError(fragment))
    }

}
