package app.community.postlist

import com.lorratro.lorratro.model.repository.utils.Resource
import com.lorratro.lorratro.model.repository.utils.doOnError
import com.lorratro.lorratro.model.repository.utils.doOnSuccess
import com.lorratro.lorratro.view.ui.home.community.posts.CommunityPostsFragment
import com.lorratro.lorratro.view.ui.home.community.posts.DeletePostErrorCallback
import com.lorratro.lorratro.view.ui.home.community.posts.DeletePostSuccessCallback
import e.t.z_2

class DeletePostObserver(private val fragment: CommunityPostsFragment) : z_2<Any?> {
    override fun onChanged(t: Any?) {
        // Any emission that is not a Resource throws ClassCastException before either handler is
        // attached.
        val resource: Resource<*> = t as Resource<*>
        // Both handlers are attached on every emission, the success handler first, then the error
        // handler.
        resource.doOnSuccess(DeletePostSuccessCallback(fragment))
        resource.doOnError(DeletePostErrorCallback(fragment))
    }
}
