/*
 * Screen for writing a community post: it binds CreatePostViewModel to the layout, hands view
 * model events to observer classes, and receives selfies picked in a selector through fragment
 * results keyed "101" and "102". Tapping the post menu item checks content, nickname and images in
 * order and raises the first gap as a viewErrorEvent. A complete form sets enabledLiveData to
 * true, which disables the post button through onPrepareOptionsMenu, and launches submitPost in
 * the view model's scope. submitPost then sets enabledLiveData back to false and posts a
 * navigation event and, on failure, an error.
 */
package com.lorratro.lorratro.view.ui.home.community.createpost

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.viewModelScope
import app.databinding.PostToCommunityFragmentBinding
import app.listeners.hideKeyboard
import app.listeners.requireValue
import app.common.ui.Event2
import app.result.ResultState
import app.ui.listeners.BackstackLoggingFragment
import app.nav.community.post.ActivityClickListenerTwo
import app.nav.community.post.PostToCommunityErrorObserver
import app.nav.community.post.PostToCommunityPublishObserver
import app.nav.community.post.PostToCommunityUploadObserver
import app.nav.community.post.MenuItemClickListener
import app.nav.community.post.PostToCommunityNavigationObserver
import app.nav.community.post.PostToCommunityMenuObserver
import app.nav.community.post.CreatePostViewModel
import app.nav.community.post.ActivityClickListener
import app.nav.community.post.PostToCommunityUpdateObserver
import com.lorratro.lorratro.R
import com.lorratro.lorratro.domainmodels.PostInfo
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class PostToCommunityFragment : BackstackLoggingFragment() {

    /**
     * Public and resolved lazily through Koin's viewModel delegate.
     */
    val viewModel: CreatePostViewModel by viewModel()

    private lateinit var binding: PostToCommunityFragmentBinding

    /**
     * The image path key must be present or the !! throws; a missing day reads as 0, getInt's
     * default.
     */
    private fun parseSelfieArguments(bundle: Bundle): Pair<String, Int> {
        val selfie = bundle.getString("selfieImagePathKey")!!
        val day = bundle.getInt("selfieDayKey")
        return Pair(selfie, day)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu and onPrepareOptionsMenu are not called for this
        // fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PostToCommunityFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Hides the keyboard before the view goes away; skipped if the fragment is already
        // detached.
        activity?.hideKeyboard(requireActivity())
        super.onDestroyView()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_post, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_post -> {
                postClicked(viewModel)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    // Validates the form and, when complete, starts creating the post
    private fun postClicked(viewModel: CreatePostViewModel) {
        // Checks stop at the first failure, so one error is shown per tap; for example, with both
        // content and nickname blank only the content error is raised.
        val isValid = when {
            viewModel.content.value.isNullOrBlank() -> {
                viewModel.viewErrorEvent.value =
                    Event2(ResultState.ResultCode(R.string.fragment_post_to_community_no_content_error))
                false
            }
            viewModel.nickname.value.isNullOrBlank() -> {
                viewModel.viewErrorEvent.value =
                    Event2(ResultState.ResultCode(R.string.fragment_post_to_community_no_nickname_error))
                false
            }
            viewModel.firstImageUrl.value.isNullOrBlank() -> {
                viewModel.viewErrorEvent.value =
                    Event2(ResultState.ResultCode(R.string.fragment_post_to_community_no_first_image_error))
                false
            }
            // A second image is required only for DOUBLE; for other photo types a null
            // secondImageUrl passes and is sent as null.
            viewModel.photoType.value == PostPhotoType.DOUBLE && viewModel.secondImageUrl.value.isNullOrBlank() -> {
                viewModel.viewErrorEvent.value =
                    Event2(ResultState.ResultCode(R.string.fragment_post_to_community_no_second_image_error))
                false
            }
            else -> true
        }
        if (isValid) {
            // Setting enabledLiveData to true marks saving, which onPrepareOptionsMenu reads to
            // disable the post button until submitPost sets it to false.
            viewModel.uploadEvent.value = Event2(true)
            viewModel.enabledLiveData.value = true
            // The fields checked above are read with requireValue; secondImageUrl uses .value
            // because it may be null for a single photo.
            val postInfo = PostInfo(
                viewModel.nickname.requireValue(),
                viewModel.content.requireValue(),
                viewModel.firstImageDay,
                viewModel.firstImageUrl.requireValue(),
                viewModel.secondImageDay,
                viewModel.secondImageUrl.value
            )
            // The request runs in the view model's scope, not the view's lifecycle, so leaving the
            // view does not cancel it.
            viewModel.viewModelScope.launch {
                submitPost(viewModel, postInfo)
            }
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Disable post button if view model is saving
        val post = menu.findItem(R.id.action_post)
        // disabledValue is true when enabledLiveData is false or null and is used as the enabled
        // state, so the button works before any post attempt.
        val disabledValue = (viewModel.enabledLiveData.value == true).not()
        post.isEnabled = disabledValue
        val actionView = post.actionView
        // The item shows a custom action view, so its TextView needs its own click state; when
        // disabled, a listener set earlier stays but the view is made non-clickable.
        actionView.findViewById<TextView>(R.id.actionItemPost).run {
            isClickable = disabledValue
            isFocusable = disabledValue
            if (disabledValue) {
                setOnClickListener(MenuItemClickListener(this@PostToCommunityFragment, post))
            }
        }
        super.onPrepareOptionsMenu(menu)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lets binding expressions observe LiveData with the view's lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        // Observers
        viewModel.publishEvent.observe(viewLifecycleOwner, PostToCommunityPublishObserver(this))
        viewModel.updateEvent.observe(viewLifecycleOwner, PostToCommunityUpdateObserver(this))
        viewModel.viewErrorEvent.observe(viewLifecycleOwner, PostToCommunityErrorObserver(this))
        viewModel.navigationEvent.observe(viewLifecycleOwner, PostToCommunityNavigationObserver(this))
        viewModel.enabledLiveData.observe(viewLifecycleOwner, PostToCommunityMenuObserver(this))
        viewModel.uploadEvent.observe(viewLifecycleOwner, PostToCommunityUploadObserver(this))

        // Selfie picked for the first and the second image
        setFragmentResultListener("101") { _, bundle ->
            val (url, day) = parseSelfieArguments(bundle)
            // Result key "101" matches OpenSelector101Action, so this selfie path and day fill the
            // first image.
            viewModel.attachImageToFirst(url, day)
        }

        setFragmentResultListener("102") { _, bundle ->
            val (url, day) = parseSelfieArguments(bundle)
            // Result key "102" matches OpenSelector102Action, so this selfie fills the second
            // image.
            viewModel.attachImageToSecond(url, day)
        }

        // OnClick
        binding.scrollContainer.setOnClickListener(ActivityClickListener(this))
        binding.divider.setOnClickListener(ActivityClickListenerTwo(this))
    }
}
