/*
 * Drives the login sheet from a Resource stream of LoginResponse. The overlay flag is true only
 * while the resource is Loading and false for any other state. Errors go to
 * DoLoginWithGoogleErrorHandler, and a success carrying data goes to the sheet's
 * handleLoginResponse.
 */
package app.login.listeners

import androidx.lifecycle.Observer
import app.listeners.toggleLoadingOverlay
import com.lorratro.lorratro.model.dataclass.login.LoginResponse
import com.lorratro.lorratro.model.repository.utils.Resource
import com.lorratro.lorratro.model.repository.utils.doOnError
import com.lorratro.lorratro.model.repository.utils.doOnSuccessWithData
import com.lorratro.lorratro.view.ui.login.DoLoginWithGoogleErrorHandler
import com.lorratro.lorratro.view.ui.login.LoginBottomSheet

internal class LoginResourceObserver(private val sheet: LoginBottomSheet) : Observer<Resource<LoginResponse>> {


    override fun onChanged(resource: Resource<LoginResponse>) {
        sheet.apply {
            sheet.toggleLoadingOverlay(resource is Resource.Loading)
            resource.doOnError(DoLoginWithGoogleErrorHandler(sheet))
            resource.doOnSuccessWithData(::handleLoginResponse)
        }
    }

}
