/*
 * Handles the finished token request: a failure is only logged, while a non-null token starts an
 * observer that watches the repository's user indefinitely.
 */
package app.viewmodel

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.iid.InstanceIdResult

class FcmTokenListener(private val viewModel: SubscriptionViewModel) : OnCompleteListener<InstanceIdResult>{
    override fun onComplete(task: Task<InstanceIdResult>) {
        if (!task.isSuccessful) {
            timber.log.Timber.e("===> getting fcm token task failed")
            return
        }

        val token = task.result?.token
        if (token != null) {
            // The observer is kept on the view model's userLiveData2 field.
            viewModel.userLiveData2 = TokenUpdateObserver(token, viewModel)
            viewModel.appRepository.user.observeForever(viewModel.userLiveData2!!)
        }
    }
}
