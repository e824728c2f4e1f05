/*
 * Passes each non-null selfie save result to SelfieSavedHandler through doOnSuccessWithData and to
 * SelfieSaveErrorHandler through doOnError, leaving to those helpers which handler runs for a
 * given resource.
 */
package app.listeners

import androidx.lifecycle.Observer
import com.lorratro.lorratro.CheckupFragment
import com.lorratro.lorratro.SelfieSaveErrorHandler
import com.lorratro.lorratro.SelfieSavedHandler
import com.lorratro.lorratro.domainmodels.checkup.SelfieInfo
import com.lorratro.lorratro.model.repository.utils.Resource
import com.lorratro.lorratro.model.repository.utils.doOnError
import com.lorratro.lorratro.model.repository.utils.doOnSuccessWithData

class CheckupResourceObserver(private val fragment: CheckupFragment) : Observer<Resource<SelfieInfo>> {

    override fun onChanged(value: Resource<SelfieInfo>?) {
        value?.let { resource ->
            resource.doOnSuccessWithData(SelfieSavedHandler(fragment))
            resource.doOnError(SelfieSaveErrorHandler(fragment))
        }
    }
}
