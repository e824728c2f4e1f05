package app.nav.community.post

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.common.ui.Event2
import app.result.ResultState
import com.lorratro.lorratro.model.repository.community.CommunityRepository
import com.lorratro.lorratro.view.ui.home.community.createpost.PostPhotoType

class CreatePostViewModel(
    val repository: CommunityRepository
) : ViewModel() {
    val firstImageUrl = MutableLiveData<String>()
    val bodyLiveData = MutableLiveData<String>()
    val secondImageUrl = MutableLiveData<String>()
    val tagLiveData = MutableLiveData<String>()
    val enabledLiveData = MutableLiveData<Boolean>()
    val navigationEvent = MutableLiveData<Event2<Boolean>>()
    val nickname = MutableLiveData<String>()
    val content = MutableLiveData<String>()
    val photoType = MutableLiveData<PostPhotoType>()
    val publishEvent = MutableLiveData<Event2<Boolean>>()
    val updateEvent = MutableLiveData<Event2<Boolean>>()
    val uploadEvent = MutableLiveData<Event2<Boolean>>()
    val viewErrorEvent = MutableLiveData<Event2<ResultState>>()

    /**
     * Both counters start at zero for every new view model.
     */
    private var pageSize = 0
    private var currentPage = 0

    /** Program days of the picked selfies; the second stays null until one is picked. */
    var firstImageDay = 0
    var secondImageDay: Int? = null

    /**
     * photoType holds SINGLE before any observer attaches, so the first observation already has a
     * post type.
     */
    init {
        photoType.setValue(PostPhotoType.SINGLE)
    }

    /** The selfie picked for the first image (selector request "101"), shown with its day. */
    fun attachImageToFirst(url: String, day: Int) {
        firstImageUrl.value = url
        firstImageDay = day
        bodyLiveData.value = "Day $day"
    }

    /** The selfie picked for the second image (selector request "102"), shown with its day. */
    fun attachImageToSecond(url: String, day: Int) {
        secondImageUrl.value = url
        secondImageDay = day
        tagLiveData.value = "Day $day"
    }
}
