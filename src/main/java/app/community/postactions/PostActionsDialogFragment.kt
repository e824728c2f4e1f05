/*
 * Bottom sheet whose binding shows two clickable rows: titleView just closes it, while
 * subtitleView first notifies actionListener and then closes it. The binding is created in
 * onCreateView and must exist before onViewCreated attaches the click listeners. onCreate reads
 * the "postArgument" entry of the fragment arguments as a CommunityPost.
 */
package app.community.postactions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import app.databinding.ReminderRowViews

import com.lorratro.lorratro.domainmodels.community.CommunityPost

class PostActionsDialogFragment : BottomSheetDialogFragment() {
    val viewCache: MutableMap<Int, View> = LinkedHashMap()
    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewBinding: ReminderRowViews
    /**
     * When null, the confirm click only runs dismiss().
     */
    var actionListener: ActionListener? = null

    companion object {
        const val defaultIndex = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = ReminderRowViews.inflate(inflater, container, false)
        return viewBinding.container
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // titleView only runs dismiss(); subtitleView calls the listener first.
        viewBinding.titleView.setOnClickListener(DismissClickListener(this))
        viewBinding.subtitleView.setOnClickListener(ConfirmClickListener(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments() throws IllegalStateException when the fragment has no arguments
        // Bundle.
        val parcelable = requireArguments()["postArgument"]
        // Fails fast when the post argument is missing
        val rawPost = parcelable as CommunityPost
    }

    /**
     * Declared as a fun interface, so callers can assign a lambda to actionListener.
     */
    fun interface ActionListener {
        fun onActionSelected()
    }
}
