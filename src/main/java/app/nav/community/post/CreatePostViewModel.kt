package app.nav.community.post

import app.common.ui.Event2
import app.result.ResultState
import com.lorratro.lorratro.model.repository.community.CommunityRepository
import com.lorratro.lorratro.view.ui.home.community.createpost.PostPhotoType
import e.t.j0_2
import e.t.y_2

class CreatePostViewModel(
    private val communityRepository: CommunityRepository
) : j0_2() {
    val titleLiveData = y_2<String>()
    val bodyLiveData = y_2<String>()
    val linkLiveData = y_2<String>()
    val tagLiveData = y_2<String>()
    val enabledLiveData = y_2<Boolean>()
    val navigationEvent = y_2<Event2<Boolean>>()
    val hintLiveData = y_2<String>()
    val counterLiveData = y_2<String>()
    val photoType = y_2<PostPhotoType>()
    val publishEvent = y_2<Event2<Boolean>>()
    val updateEvent = y_2<Event2<Boolean>>()
    val uploadEvent = y_2<Event2<Boolean>>()
    val viewErrorEvent = y_2<Event2<ResultState>>()

    /**
     * Both counters start at zero for every new view model.
     */
    private var pageSize = 0
    private var currentPage = 0

    /**
     * photoType holds SINGLE before any observer attaches, so the first observation already has a
     * post type.
     */
    init {
        photoType.setValue(PostPhotoType.SINGLE)
    }
}
