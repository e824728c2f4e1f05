/*
 * Reacts to the outcome of deleting a post by casting each emitted value to Resource and handing
 * it to the fragment's success and error actions.
 */
package app.community.postlist

import com.lorratro.lorratro.model.repository.utils.Resource
import com.lorratro.lorratro.model.repository.utils.doOnError
import com.lorratro.lorratro.model.repository.utils.doOnSuccess
import com.lorratro.lorratro.view.ui.home.community.posts.CommunityPostsFragment
import com.lorratro.lorratro.view.ui.home.community.posts.DeletePostErrorHandler
import com.lorratro.lorratro.view.ui.home.community.posts.DeletePostSuccessAction
import androidx.lifecycle.Observer

class DeletePostObserver(private val fragment: CommunityPostsFragment) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        // The cast throws if the LiveData emits anything other than a Resource, including null.
        val resource: Resource<*> = t as Resource<*>
        resource.doOnSuccess(DeletePostSuccessAction(fragment))
        resource.doOnError(DeletePostErrorHandler(fragment))
    }
}
