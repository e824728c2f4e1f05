/*
 * Binds a post-creation screen's views to a CreatePostViewModel using the data binding runtime it
 * inherits from ProfileEditBinding. Three things set a bit in mDirtyFlags and ask for a rebind:
 * setting the view model, a change in any of its eight observed LiveData values, or invalidateAll.
 * executeBindings later takes and clears those bits under a lock and updates only the views tied
 * to them. Clicks on four views pass through PositionClickListener into onItemClick, which raises
 * events on the view model, while two text watchers write edited input back into its LiveData.
 * Those handlers read the view model when they fire, so they do nothing until it is set.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.Guideline
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import app.click.PositionClickListener
import app.common.ui.Event2
import app.listeners.loadImageOrPlaceholder
import app.nav.community.post.CreatePostViewModel
import com.google.android.material.textfield.TextInputEditText
import com.lorratro.lorratro.R
import com.lorratro.lorratro.view.ui.customviews.LorratroProgressBar
import com.lorratro.lorratro.view.ui.home.community.createpost.PostPhotoType

/**
 * The views come from the array built by mapBindings; slots 10 to 15 are filled through the ids in
 * sViewsWithIds. The 8 tells the base class how many LiveData slots exist, local field ids 0 to 7.
 */
class PostToCommunityFragmentBinding private constructor(component: DataBindingComponent?, rootView: View,
                            mBindings: Array<Any?>): ProfileEditBinding( component,rootView,8,
    mBindings[7] as ImageView,
    mBindings[8] as ImageView,
    mBindings[15] as View,
    mBindings[9] as LorratroProgressBar,
    mBindings[4] as ImageView,
    mBindings[5] as TextView,
    mBindings[13] as Guideline,
    mBindings[12] as Guideline,
    mBindings[11] as Guideline,
    mBindings[10] as Guideline,
    mBindings[2] as TextInputEditText,
    mBindings[14] as View,
    mBindings[0] as ScrollView,
    mBindings[6] as TextView,
    mBindings[3] as ImageView,
    mBindings[1] as TextInputEditText
),
    PositionClickListener.ItemClickCallback {
    /**
     * Bits 0x1 to 0x80 each mark one changed LiveData, bit = 1 shl local field id. 0x100 marks a
     * new view model and 0x200 a full rebind. The starting -1 is replaced by 0x200 in init.
     */
    var mDirtyFlags: Long = -1

    /**
     * Each listener forwards its view's click to onItemClick with a fixed position: 3 for
     * avatarImage, 4 for coverImage, 2 for closeIcon and 1 for editIcon, as wired in
     * executeBindings.
     */
    val mCallback19: View.OnClickListener
    val mCallback18: View.OnClickListener
    val mCallback17: View.OnClickListener
    val mCallback16: View.OnClickListener

    /**
     * Every branch first raises uploadEvent and then a second signal: position 1 picks a single
     * photo, 2 a double photo, 3 raises publishEvent and 4 updateEvent. With no view model the
     * click is dropped, and any other position does nothing.
     */
    override fun onItemClick(position: Int, view: View?) {
        when (position) {
            1 -> {
                val viewModel = mViewModel ?: return

                // Both writes go through setValue, so observers of uploadEvent are notified before
                // photoType changes.
                viewModel.uploadEvent.value = Event2(true)
                // Changing photoType also fires local field 0, which reruns the bindings for
                // coverImage visibility and the selected icons.
                viewModel.photoType.value = PostPhotoType.SINGLE
            }
            2 -> {
                val viewModel = mViewModel ?: return
                viewModel.uploadEvent.value = Event2(true)
                viewModel.photoType.value = PostPhotoType.DOUBLE
            }
            3 -> {
                val viewModel = mViewModel ?: return
                viewModel.uploadEvent.value = Event2(true)
                viewModel.publishEvent.value = Event2(true)
            }
            4->{
                val viewModel = mViewModel ?: return
                viewModel.uploadEvent.value = Event2(true)
                viewModel.updateEvent.value = Event2(true)
            }
        }
    }

    init {
        // These position numbers must match the branches in onItemClick, or a click raises the
        // wrong event.
        mCallback19 = PositionClickListener(this, 2)
        mCallback18 = PositionClickListener(this, 1)
        mCallback17 = PositionClickListener(this, 4)
        mCallback16 = PositionClickListener(this, 3)


        // The layout's tags were only needed by mapBindings to find these views, so they are
        // cleared here.
        this.avatarImage.tag = null
        this.coverImage.tag = null
        this.loadingBar.tag = null
        this.closeIcon.tag = null
        this.titleText.tag = null
        this.nameInput.tag = null
        this.scrollContainer.tag = null
        this.bioText.tag = null
        this.editIcon.tag = null
        this.bioInput.tag = null

        // Registering the binding on the root view lets the data binding library return this
        // object for that view later.
        rootView.setTag(R.id.dataBinding, this)

        // Only 0x200 is set. Every data mask in executeBindings includes 0x200, so the first pass
        // attaches listeners and text watchers and also reads each LiveData once, getting nulls
        // while no view model is set.
        synchronized(this) {
            mDirtyFlags = 0x200L
        }
        requestRebind()


    }

    /**
     * True while any bit set by setViewModel, onFieldChange or invalidateAll has not yet been
     * consumed by executeBindings.
     */
    public override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (mDirtyFlags != 0L) true else false
        }
    }
    /**
     * This replaces the flags instead of OR-ing them, yet 0x200 alone reaches every block in
     * executeBindings, so everything is rebound.
     */
    public override fun invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 0x200L
        }
        requestRebind()
    }

    /**
     * The base class calls this when an observed LiveData changes. localFieldId is the id given to
     * updateLiveDataRegistration and selects the dirty bit 1 shl localFieldId; for example, id 5
     * gives 0x20. Only in_localFieldId 0 is accepted, and returning true asks for a rebind.
     */
    override fun onFieldChange(localFieldId: Int, obj: Any?, in_localFieldId: Int): Boolean {
        when (localFieldId) {
            // Ids follow the registrations in executeBindings: 0 photoType, 1 enabledLiveData, 2
            // bodyLiveData, 3 secondImageUrl, 4 firstImageUrl, 5 tagLiveData, 6 content, 7
            // nickname.
            0 -> {
                if (in_localFieldId == 0) {
                    synchronized(this) {
                        this.mDirtyFlags = this.mDirtyFlags or 0x1L
                    }
                } else {
                    return false
                }
                return true
            }

            1 -> {
                if (in_localFieldId == 0) {
                    synchronized(this) {
                        this.mDirtyFlags = this.mDirtyFlags or 0x2L
                    }
                } else {
                    return false
                }
                return true
            }

            2 -> {
                if (in_localFieldId == 0) {
                    synchronized(this) {
                        this.mDirtyFlags = this.mDirtyFlags or 0x4L
                    }
                } else {
                    return false
                }
                return true
            }


            3 -> {
                if (in_localFieldId == 0) {
                    synchronized(this) {
                        this.mDirtyFlags = this.mDirtyFlags or 0x8L
                    }
                } else {
                    return false
                }
                return true
            }


            4 -> {
                if (in_localFieldId == 0) {
                    synchronized(this) {
                        this.mDirtyFlags = this.mDirtyFlags or 0x10L
                    }
                } else {
                    return false
                }
                return true
            }

            5 -> {
                if (in_localFieldId == 0) {
                    synchronized(this) {
                        this.mDirtyFlags = this.mDirtyFlags or 0x20L
                    }
                } else {
                    return false
                }
                return true
            }


            6 -> {
                if (in_localFieldId == 0) {
                    synchronized(this) {
                        this.mDirtyFlags = this.mDirtyFlags or 0x40L
                    }
                } else {
                    return false
                }
                return true
            }


            7 -> {
                if (in_localFieldId == 0) {
                    synchronized(this) {
                        this.mDirtyFlags = this.mDirtyFlags or 0x80L
                    }
                } else {
                    return false
                }
                return true
            }


        }
        // This binding registers only ids 0 to 7, so any other id asks for no rebind.
        return false
    }

    /**
     * The new view model sets 0x100, which every LiveData mask in executeBindings contains. All
     * eight sources are then read again, and their observers move to the new view model's
     * LiveData. notifyPropertyChanged(3) reports the change under variable id 3.
     */
    override fun setViewModel(Variable: CreatePostViewModel?) {
        this.mViewModel = Variable
        synchronized(this) {
            this.mDirtyFlags = this.mDirtyFlags or 0x100L
        }
        notifyPropertyChanged(3)
        requestRebind()
    }

    /**
     * Work happens in one pass. The flags are copied and cleared under the lock, then values are
     * read for each dirty source, and views are written only for those bits. A bit set by another
     * thread after the copy waits for the next pass.
     */
    override fun executeBindings() {
        var mViewModelPostPhotoType: PostPhotoType? = null
        var mViewModelEnabledGetValueParse: Boolean = false
        var mViewModelBodyTextGet: String? = null
        var mViewModelBodyTextGetIsEmpty: Boolean = false
        var mViewModelBodyTextGetIsEmptyViewVISIBLEViewGONE: Int = 0
        var mViewModelLinkGet: String? = null
        var mViewModelUserAvatarImgGet: String? = null
        var mViewModelTagGet: String? = null
        var mViewModelTagGetIsEmpty: Boolean = false
        var mViewModelTagGetIsEmptyViewVISIBLEViewGONE: Int = 0
        var mViewModelCounterGet: String? = null
        var mViewModelHintGet: String? = null

        var localLong: Long
        synchronized(this) {
            localLong = this.mDirtyFlags
            this.mDirtyFlags = 0
        }

        val mViewModel = mViewModel
        // 0x3FF covers all ten flag bits, so nothing is read from the view model when none of them
        // is set.
        if ((localLong and 0x3FFL) != 0L) {

            if ((localLong and 0x301L) != 0L) {
                // Each source's mask is its own bit plus 0x100 and 0x200; for example, 0x301 is
                // photoType's 0x1 with both. updateLiveDataRegistration observes the LiveData
                // under that id, replacing any earlier one, or drops the observer when it is null.
                val mViewModelPostPhotoTypeGet = if (mViewModel != null) mViewModel.photoType else null
                updateLiveDataRegistration(0, mViewModelPostPhotoTypeGet)
                mViewModelPostPhotoType = if (mViewModelPostPhotoTypeGet != null) mViewModelPostPhotoTypeGet.value else null
            }
            if ((localLong and 0x302L) != 0L) {
                val mViewModelEnabledGet = if (mViewModel != null) mViewModel.enabledLiveData else null
                updateLiveDataRegistration(1, mViewModelEnabledGet)
                // safeUnbox turns a null value or a missing LiveData into false, which hides the
                // loading bar.
                mViewModelEnabledGetValueParse = ViewDataBinding.safeUnbox(if (mViewModelEnabledGet != null) mViewModelEnabledGet.value else null)
            }
            if ((localLong and 0x304L) != 0L) {
                val mViewModelBodyLiveData = if (mViewModel != null) mViewModel.bodyLiveData else null
                updateLiveDataRegistration(2, mViewModelBodyLiveData)
                mViewModelBodyTextGet = if (mViewModelBodyLiveData != null) mViewModelBodyLiveData.value else null
                // A null body counts as not empty, so null and non-empty text both leave titleText
                // visible; only "" hides it.
                mViewModelBodyTextGetIsEmpty = mViewModelBodyTextGet?.isEmpty() ?: false
                if ((localLong and 0x304L) != 0L) {
                    if (mViewModelBodyTextGetIsEmpty) {
                        localLong = localLong or 0x800L

                    } else {
                        localLong = localLong or 0x400L
                    }
                }
                mViewModelBodyTextGetIsEmptyViewVISIBLEViewGONE = if (mViewModelBodyTextGetIsEmpty) View.GONE else View.VISIBLE
            }
            if ((localLong and 0x308L) != 0L) {
                val mViewModelLinkLiveData = if (mViewModel != null) mViewModel.secondImageUrl else null
                updateLiveDataRegistration(3, mViewModelLinkLiveData)
                mViewModelLinkGet = if (mViewModelLinkLiveData != null) mViewModelLinkLiveData.value else null
            }
            if ((localLong and 0x310L) != 0L) {
                val mViewModelTitleLiveData = if (mViewModel != null) mViewModel.firstImageUrl else null
                updateLiveDataRegistration(4, mViewModelTitleLiveData)
                mViewModelUserAvatarImgGet = if (mViewModelTitleLiveData != null) mViewModelTitleLiveData.value else null
            }
            if ((localLong and 0x320L) != 0L) {
                val mViewModelTagLiveData = if (mViewModel != null) mViewModel.tagLiveData else null
                updateLiveDataRegistration(5, mViewModelTagLiveData)
                mViewModelTagGet = if (mViewModelTagLiveData != null) mViewModelTagLiveData.value else null
                // Tags follow the same rule as the body: only an empty tag hides bioText, while a
                // null tag leaves it visible and blank.
                mViewModelTagGetIsEmpty = mViewModelTagGet?.isEmpty() ?: false
                if ((localLong and 0x320L) != 0L) {
                    if (mViewModelTagGetIsEmpty) {
                        localLong = localLong or 0x2000L
                    } else {
                        localLong = localLong or 0x1000L
                    }
                }
                mViewModelTagGetIsEmptyViewVISIBLEViewGONE = if (mViewModelTagGetIsEmpty) View.GONE else View.VISIBLE
            }
            if ((localLong and 0x340L) != 0L) {
                val mViewModelCounterLiveData = if (mViewModel != null) mViewModel.content else null
                updateLiveDataRegistration(6, mViewModelCounterLiveData)
                mViewModelCounterGet = if (mViewModelCounterLiveData != null) mViewModelCounterLiveData.value else null
            }
            if ((localLong and 0x380L) != 0L) {
                val mViewModelHintLiveData = if (mViewModel != null) mViewModel.nickname else null
                updateLiveDataRegistration(7, mViewModelHintLiveData)
                mViewModelHintGet = if (mViewModelHintLiveData != null) mViewModelHintLiveData.value else null
            }
        }
        // Listeners and text watchers are set only on a full rebind. They look up the view model
        // when they fire rather than holding it, so a new view model does not need them set again.
        if ((localLong and 0x200L) != 0L) {
            this.avatarImage.setOnClickListener(this.mCallback16)
            this.coverImage.setOnClickListener(this.mCallback17)
            this.closeIcon.setOnClickListener(this.mCallback19)
            this.editIcon.setOnClickListener(this.mCallback18)
            // The fifth argument is the inverse listener, which the adapter calls on each text
            // change, so every edit of nameInput runs firstInputCallback.
            TextViewBindingAdapter.setTextWatcher(this.nameInput, null, null, null, firstInputCallback)
            TextViewBindingAdapter.setTextWatcher(this.bioInput, null, null, null, secondInputCallback)
        }
        if ((localLong and 0x310L) != 0L) {
            this.avatarImage.loadImageOrPlaceholder(mViewModelUserAvatarImgGet)
        }
        if ((localLong and 0x301L) != 0L) {
            // With DOUBLE, coverImage shows and closeIcon is selected. With SINGLE or null,
            // coverImage is gone and editIcon is selected. Any other type selects neither icon.
            val localPostPhotoType = PostPhotoType.DOUBLE


            coverImage.visibility =
                if (mViewModelPostPhotoType == localPostPhotoType) View.VISIBLE else View.GONE
            this.closeIcon.isSelected = mViewModelPostPhotoType == localPostPhotoType
            this.editIcon.isSelected = mViewModelPostPhotoType == null || mViewModelPostPhotoType == PostPhotoType.SINGLE

        }
        if ((localLong and 0x308L) != 0L) {
            this.coverImage.loadImageOrPlaceholder(mViewModelLinkGet)
        }
        if ((localLong and 0x302L) != 0L) {
            this.loadingBar.visibility =
                if (mViewModelEnabledGetValueParse) View.VISIBLE else View.GONE
        }
        if ((localLong and 0x304L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, mViewModelBodyTextGet)
            this.titleText.visibility = mViewModelBodyTextGetIsEmptyViewVISIBLEViewGONE
        }
        if ((localLong and 0x380L) != 0L) {
            // Text written back by firstInputCallback comes round here through nickname.
            // TextViewBindingAdapter.setText leaves the view alone when the text is equal, so an
            // edit does not loop or reset the cursor.
            TextViewBindingAdapter.setText(this.nameInput, mViewModelHintGet)
        }
        if ((localLong and 0x320L) != 0L) {
            TextViewBindingAdapter.setText(this.bioText,mViewModelTagGet)
            this.bioText.visibility = mViewModelTagGetIsEmptyViewVISIBLEViewGONE
        }
        if ((localLong and 0x340L) != 0L) {
            TextViewBindingAdapter.setText(this.bioInput,mViewModelCounterGet)
        }
    }

    // Writes the edited name input text back to the view model
    val firstInputCallback = object : InverseBindingListener {

        // Stores the current nameInput text in nickname through setValue, which triggers local
        // field 7 and a rebind. With no view model, or no nickname LiveData, the edit is not
        // stored.
        override fun onChange() {
            val strValue1 = TextViewBindingAdapter.getTextString(this@PostToCommunityFragmentBinding.nameInput)
            val rootViewModel = this@PostToCommunityFragmentBinding.mViewModel
            if (rootViewModel != null) {
                val localViewModelHint = rootViewModel.nickname
                localViewModelHint?.setValue(strValue1)
            }
        }
    }
    // Writes the edited bio input text back to the view model
    val secondInputCallback = object : InverseBindingListener {

        // The same write-back for bioInput goes into content, which comes back to bioInput through
        // local field 6.
        override fun onChange() {
            val strValue1 = TextViewBindingAdapter.getTextString(this@PostToCommunityFragmentBinding.bioInput)
            val rootViewModel = this@PostToCommunityFragmentBinding.mViewModel
            if (rootViewModel != null) {
                val localViewModelCounter = rootViewModel.content
                localViewModelCounter?.setValue(strValue1)
            }
        }
    }






    /**
     * mapBindings walks rootView and fills an array of 16 views, finding the untagged ones through
     * sViewsWithIds, before the primary constructor casts them.
     */
    constructor(component: DataBindingComponent?, rootView: View) : this(component, rootView, ViewDataBinding.mapBindings(component, rootView, 16, null, sViewsWithIds))

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // The layout's one variable, viewModel, is set through setViewModel.
        return false
    }

    companion object {

        @JvmField
        val sViewsWithIds: SparseIntArray

        /**
         * Inflates the layout with no DataBindingComponent; init has already scheduled the first
         * rebind.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            PostToCommunityFragmentBinding(null, inflater.inflate(R.layout.post_to_community_fragment, parent, attachToParent))

        init {
            // Maps untagged view ids to slots 10 to 15 of mBindings: the four guidelines and the
            // two plain Views passed to the base class.
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(R.id.guideline_top, 10)
            sViewsWithIds.put(R.id.guideline_start, 11)
            sViewsWithIds.put(R.id.guideline_end, 12)
            sViewsWithIds.put(R.id.guideline_bottom, 13)
            sViewsWithIds.put(R.id.photoSelectionBackground, 14)
            sViewsWithIds.put(R.id.bottom_view, 15)
        }
    }
}
