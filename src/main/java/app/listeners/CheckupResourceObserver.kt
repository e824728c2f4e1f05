package app.listeners

import androidx.lifecycle.Observer
import com.lorratro.lorratro.CheckupFragment
import com.lorratro.lorratro.model.repository.utils.Resource
import com.lorratro.lorratro.model.repository.utils.doOnError
import com.lorratro.lorratro.model.repository.utils.doOnSuccessWithData

class CheckupResourceObserver(private val fragment: CheckupFragment) : Observer<Resource<Boolean?>> {

    override fun onChanged(value: Resource<Boolean?>?) {
        // Each emission is tested against both handlers in turn, success first; a null emission
        // runs neither.
        value?.let { resource ->
            resource.doOnSuccessWithData {
                fragment.saveSelfieOnSuccess()
            }
            resource.doOnError {
                fragment.saveSelfieOnError()
            }
        }
    }
}
