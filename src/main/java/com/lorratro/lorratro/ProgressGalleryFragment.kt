/*
 * Shows one selfie in detail: its picture, rating, note, routine answer, AI result and dryness and
 * redness chips. It also shows a snapping gallery strip and before and after slots. onCreate
 * copies the navigation argument's selfie into the shared view model. onViewCreated sets up the
 * gallery and hands this fragment to listener and observer objects. When scrolling stops, the
 * settled item becomes viewModel.selfie and refreshGallery redraws through updateViews. Every view
 * property looks the view up again through requireView, so these properties work only while the
 * fragment's view exists.
 */
package com.lorratro.lorratro

import android.app.Activity
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.util.Pair
import androidx.fragment.app.Fragment
import androidx.navigation.ActivityNavigatorExtras
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.listeners.ActionProgressGalleryFragmentToFullScreenPictureActivity
import app.listeners.AfterImageClickListener
import app.listeners.BeforeImageClickListener
import app.listeners.CompareClickListener
import app.listeners.NoteToggleListener
import app.listeners.ProgressGalleryFragmentArgs
import app.listeners.ProgressGalleryObserver
import app.listeners.ProgressGalleryResetClickListener
import app.listeners.RatingBarListener
import app.listeners.SelfieListObserver
import app.adapters.SelfieAdapter2
import app.core.ImageLoader
import app.ui.DebouncedClickListener
import app.viewmodel.SelfieViewModel
import com.lorratro.lorratro.common.EventTracker
import com.lorratro.lorratro.model.db.table.Selfie
import com.lorratro.lorratro.view.CustomLayoutManager
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.LinearSnapHelper
import com.iarcuschin.simpleratingbar.SimpleRatingBar
import java.io.File
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class ProgressGalleryFragment: Fragment() {
    /**
     * Koin creates this on first access. Every display method reads the current selfie, its image
     * path, date, status and severities back from it.
     */
    val viewModel: SelfieViewModel by viewModel()

    var adapter: SelfieAdapter2? = null

    // The layout's views.
    val selfieGallery: RecyclerView get() = requireView().findViewById(R.id.selfieGallery)
    /**
     * Like the getter above, each of these runs findViewById on every read. Reading one before
     * onCreateView returns, or after the view is destroyed, throws IllegalStateException from
     * requireView.
     */
    val ratingBar: SimpleRatingBar get() = requireView().findViewById(R.id.ratingBar)
    val expand: View get() = requireView().findViewById(R.id.expand)
    val imageView: ImageView get() = requireView().findViewById(R.id.imageView)
    val imageSingleSelfie: ImageView get() = requireView().findViewById(R.id.imageSingleSelfie)
    val imageSelfieCompare: ImageView get() = requireView().findViewById(R.id.imageSelfieCompare)
    val beforeImageView: ImageView get() = requireView().findViewById(R.id.beforeImageView)
    val afterImageView: ImageView get() = requireView().findViewById(R.id.afterImageView)
    val noteButton: View get() = requireView().findViewById(R.id.noteButton)
    val day: TextView get() = requireView().findViewById(R.id.day)
    val date: TextView get() = requireView().findViewById(R.id.date)
    val day2: TextView get() = requireView().findViewById(R.id.day2)
    val date2: TextView get() = requireView().findViewById(R.id.date2)
    val day3: TextView get() = requireView().findViewById(R.id.day3)
    val date3: TextView get() = requireView().findViewById(R.id.date3)
    val aiAnalysisResult: TextView get() = requireView().findViewById(R.id.aiAnalysisResult)
    val noteText: TextView get() = requireView().findViewById(R.id.noteText)
    val noteTextPanel: View get() = requireView().findViewById(R.id.noteTextPanel)
    val routinecover: View get() = requireView().findViewById(R.id.routinecover)
    val aiAnalaysisLabel: View get() = requireView().findViewById(R.id.aiAnalaysisLabel)
    val yourRatingLabel: View get() = requireView().findViewById(R.id.yourRatingLabel)
    val guideline: Guideline get() = requireView().findViewById(R.id.guideline)
    val internalGuideline: Guideline get() = requireView().findViewById(R.id.internalGuideline)
    val dryness: TextView get() = requireView().findViewById(R.id.dryness)
    val drynessLabel: View get() = requireView().findViewById(R.id.drynessLabel)
    val redness: TextView get() = requireView().findViewById(R.id.redness)
    val rednessLabel: View get() = requireView().findViewById(R.id.rednessLabel)
    val rednessLeft: TextView get() = requireView().findViewById(R.id.rednessLeft)
    val rednessLabelLeft: View get() = requireView().findViewById(R.id.rednessLabelLeft)
    val routineTitle: View get() = requireView().findViewById(R.id.routineTitle)
    val routineImage: View get() = requireView().findViewById(R.id.routineImage)
    val periodLabel: View get() = requireView().findViewById(R.id.periodLabel)
    val periodImage: View get() = requireView().findViewById(R.id.periodImage)
    /**
     * Set in onViewCreated. The scroll listener reads its children and left padding.
     */
    lateinit var linearLayoutManager: CustomLayoutManager

    /**
     * color is a color resource id, resolved against the fragment's context. The tint goes on the
     * DrawableCompat wrapper of the drawable, which updateViews passes as a TextView background.
     */
    fun tintDrawable(drawable: Drawable, color: Int)  {
        DrawableCompat.wrap(drawable).setTint(ContextCompat.getColor(requireContext(), color))
    }

    /**
     * Also takes a color resource id, applied as the image's color filter.
     */
    fun tintImage(view: ImageView, color: Int)  {
        view.setColorFilter(ContextCompat.getColor(requireContext(), color))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if no argument bundle was supplied. Storing the selfie before
        // any view exists makes updateViews show it first.
        val selfie: Selfie = ProgressGalleryFragmentArgs.fromBundle(requireArguments()).selfie
        viewModel.selfie = selfie
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val displayMetrics = DisplayMetrics()
        requireContext().let {
            // The cast assumes the fragment's context is its Activity.
            val windowManager = (it as Activity).windowManager
            windowManager.defaultDisplay.getMetrics(displayMetrics)
        }

        // The manager gets the full screen width and one fifth of it: a 1080 px wide screen gives
        // 1080 and 216.
        linearLayoutManager = CustomLayoutManager(requireContext(), displayMetrics.widthPixels,
            displayMetrics.widthPixels / 5)

        // LinearSnapHelper.attachToRecyclerView throws IllegalStateException if the RecyclerView
        // already has an OnFlingListener, so the listener is cleared first.
        selfieGallery.onFlingListener = null
        val snapHelper = LinearSnapHelper()
        snapHelper.attachToRecyclerView(selfieGallery)
        selfieGallery.layoutManager = linearLayoutManager

        // These listener objects are constructed with this fragment, so they can reach its views
        // and view model.
        ratingBar.setOnRatingBarChangeListener(RatingBarListener(this))

        expand.setOnClickListener(
            DebouncedClickListener {
                // Targets the current selfie's image path; the second argument is null.
                val directions = ActionProgressGalleryFragmentToFullScreenPictureActivity(viewModel.imagePath(), null)
                // The transition name "selfie" links imageView to the view with the same
                // transition name in the opened activity.
                val transitionOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(requireActivity(),
                    Pair<View, String>(imageView, "selfie"))
                val options = ActivityNavigatorExtras(transitionOptions)
                findNavController().navigate(directions, options)
            })

        // scrollListener is created with the fragment, so it already exists here.
        selfieGallery.addOnScrollListener(scrollListener)

        imageSingleSelfie.setOnClickListener(ProgressGalleryResetClickListener(this))

        imageSelfieCompare.setOnClickListener(CompareClickListener(this))

        beforeImageView.setOnClickListener(BeforeImageClickListener(this))

        afterImageView.setOnClickListener(AfterImageClickListener(this))

        noteButton.setOnClickListener(NoteToggleListener(this))

        // set up observers

        viewModel.appRepository.selfies.observe(
            viewLifecycleOwner,
            SelfieListObserver(this))

        // Both observers are bound to viewLifecycleOwner, so updates stop when this view is
        // destroyed. They are registered again on the next onViewCreated.
        viewModel.processing.observe(viewLifecycleOwner,
            ProgressGalleryObserver(this))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Logged every time the view is created.
        EventTracker.instance.trackEvent("clicked on share before and after", null)
        return inflater.inflate(
            R.layout.fragment_progress_gallery,
            container,
            false)
    }

    /**
     * Puts the current selfie into the before or after slot, then redraws the detail panel. While
     * retryCount is 0, only updateViews runs. Otherwise step 1 fills the before slot and any other
     * step fills the after slot. Both slots get the same date and status text as the main panel.
     */
    fun refreshGallery() {
        if (viewModel.retryCount != 0) {
            val captured = viewModel.step == 1
            val path = viewModel.imagePath()

            if (captured) {
                showBeforeSelfie(path,
                    viewModel.getSelfieDate(),
                    viewModel.getSelfieStatus())
            } else {
                showAfterSelfie(path,
                    viewModel.getSelfieDate(),
                    viewModel.getSelfieStatus())
            }
        }
        updateViews()
    }

    /**
     * If ImageLoader.instance is null, the image load is skipped, but day2 and date2 still get the
     * texts.
     */
    fun showBeforeSelfie(path: String, title: String, msg: String) {
        ImageLoader.instance?.loadFile(
            requireContext(),
            File(path),
            false,
            beforeImageView)

        day2.text = title
        date2.text = msg
    }

    /**
     * Mirrors showBeforeSelfie for afterImageView, day3 and date3.
     */
    fun showAfterSelfie(path: String, title: String, msg: String) {
        ImageLoader.instance?.loadFile(
            requireContext(),
            File(path),
            false,
            afterImageView)

        day3.text = title
        date3.text = msg
    }

    /**
     * Rebuilds the detail panel from viewModel.selfie. A null selfie gives rating 0, empty
     * analysis and note text, a hidden note, the no-routine layout and hidden chips.
     */
    fun updateViews() {
        ImageLoader.instance?.loadFile(
            requireContext(),
            File(viewModel.imagePath()),
            false,
            imageView)

        ratingBar.rating = viewModel.selfie?.userAssesment?.toFloat() ?: 0f

        aiAnalysisResult.text = viewModel.selfie?.let {
            // Ranges are inclusive and when takes the first match, so a shared bound goes to the
            // lower band. For example, 1 gives "Severe", 3 gives "Moderate" and 7 gives "Clear
            // Skin". Values outside 0..7 leave the text empty.
            when (it.imageAnalysisAssesment) {
                in 0..1 -> "Severe"
                in 1..2 -> "Moderate to Severe"
                in 2..3 -> "Moderate"
                in 3..4 -> "Mild to Moderate"
                in 4..5 -> "Mild"
                in 5..6 -> "None to Very Mild"
                in 6..7 -> "Clear Skin"
                else -> ""
            }
        } ?: ""

        day.text = viewModel.getSelfieDate()
        date.text = viewModel.getSelfieStatus()

        noteText.text = viewModel.selfie?.let { it.notes } ?: ""

        // True when notes is null or empty, which hides both the button and the panel. When there
        // are notes, the button shows, and the panel is shown only if isCaptured. Otherwise the
        // panel keeps its previous visibility.
        if (viewModel.selfie?.notes?.isEmpty() != false) {
            noteButton.visibility = View.INVISIBLE
            noteTextPanel.visibility = View.INVISIBLE
        } else {
            noteButton.visibility = View.VISIBLE
            if (viewModel.isCaptured) {
                noteTextPanel.visibility = View.VISIBLE
            }
        }

        val followedRoutine = viewModel.selfie?.followedRoutine
        // These casts require routineTitle to be a TextView and routineImage an ImageView.
        val routineTitleView = view?.findViewById<View>(R.id.routineTitle) as TextView
        val routineImageView = view?.findViewById<View>(R.id.routineImage) as ImageView
        // No routine answer: the routine views are removed and the cover is shown. The AI label's
        // chain is packed (2 is CHAIN_PACKED) with no top margin, and the rating label starts at
        // internalGuideline.
        if (followedRoutine == null) {
            setRoutineVisibility(View.GONE)
            routinecover.visibility=View.VISIBLE
            aiAnalaysisLabel.layoutParams = (aiAnalaysisLabel.layoutParams as ConstraintLayout.LayoutParams).apply {
                verticalChainStyle = 2
                topMargin = 0
            }
            aiAnalaysisLabel.requestLayout()

            yourRatingLabel.layoutParams = (yourRatingLabel.layoutParams as ConstraintLayout.LayoutParams).apply {
                startToStart = internalGuideline.id
                startToEnd = ConstraintLayout.LayoutParams.UNSET
            }
        } else {
            // true shows the green tick, false the orange cross.
            routineImageView.setImageResource(if (followedRoutine) R.drawable.ic_tick_green else R.drawable.ic_cross_orange)
            setRoutineVisibility(View.VISIBLE)
            routinecover.visibility=View.GONE
            aiAnalaysisLabel.layoutParams = (aiAnalaysisLabel.layoutParams as ConstraintLayout.LayoutParams).apply {
                // 0 is CHAIN_SPREAD. The margin of 8 is in pixels, as layout params hold pixels.
                verticalChainStyle = 0
                topMargin = 8
            }
            aiAnalaysisLabel.requestLayout()

            yourRatingLabel.layoutParams = (yourRatingLabel.layoutParams as ConstraintLayout.LayoutParams).apply {
                // startToStart is cleared so the label is placed only after the routine title.
                startToStart = ConstraintLayout.LayoutParams.UNSET
                startToEnd = routineTitleView.id
            }
        }

        // Applies the start constraint set in either branch.
        yourRatingLabel.requestLayout()

        // Defaults on every call: period hidden, guidelines at 50% and 65%, dryness and redness
        // chips shown, left redness slot hidden. The branches below change only what differs.
        setPeriodVisibility(View.GONE)
        setGuidelinePercent(guideline, 0.5f)
        setGuidelinePercent(internalGuideline, 0.65f)

        setRednessLeftVisibility(View.INVISIBLE)
        setDrynessVisibility(View.VISIBLE)
        setRednessVisibility(View.VISIBLE)

        // A null severity, or an empty label from getSeverityLabel, leaves the string empty. Which
        // strings are empty selects the branch below.
        val dry = viewModel.selfie?.drynessSeverity?.let { viewModel.getSeverityLabel(it) } ?: ""
        val red = viewModel.selfie?.rednessSeverity?.let { viewModel.getSeverityLabel(it) } ?: ""

        if (dry.isNotEmpty() && red.isNotEmpty()) {
            setRednessLeftVisibility(View.INVISIBLE)
            setDrynessVisibility(View.VISIBLE)
            setRednessVisibility(View.VISIBLE)

            dryness.text = dry
            redness.text = red

            // Each chip is tinted with its severity's color resource, or white when the severity
            // is null.
            tintDrawable(dryness.background,
                viewModel.selfie?.drynessSeverity?.let { viewModel.getSeverityColor(it) }
                    ?: R.color.white)
            tintDrawable(redness.background,
                viewModel.selfie?.rednessSeverity?.let { viewModel.getSeverityColor(it) }
                    ?: R.color.white)
        } else if (dry.isNotEmpty() && red.isEmpty()) {
            // Dryness only: the right-hand redness chip is hidden.
            setRednessLeftVisibility(View.INVISIBLE)
            setDrynessVisibility(View.VISIBLE)
            setRednessVisibility(View.INVISIBLE)

            dryness.text = dry
            redness.text = red

            tintDrawable(dryness.background,
                viewModel.selfie?.drynessSeverity?.let { viewModel.getSeverityColor(it) }
                    ?: R.color.white)
        } else if (dry.isEmpty() && red.isNotEmpty()) {
            // Redness only: it moves to the left slot where dryness would sit, and both right-hand
            // pairs are hidden.
            setRednessLeftVisibility(View.VISIBLE)
            setDrynessVisibility(View.INVISIBLE)
            setRednessVisibility(View.INVISIBLE)

            dryness.text = dry
            rednessLeft.text = red

            tintDrawable(rednessLeft.background,
                viewModel.selfie?.rednessSeverity?.let { viewModel.getSeverityColor(it) }
                    ?: R.color.white)
        } else if (dry.isEmpty() && red.isEmpty()) {
            // both invisible
            setGuidelinePercent(guideline, 0.605f)
            // With no chips, the guideline moves to 60.5% and the internal guideline to the
            // parent's end (1.0).
            setGuidelinePercent(internalGuideline, 1.0f)

            setRednessLeftVisibility(View.INVISIBLE)
            setDrynessVisibility(View.INVISIBLE)
            setRednessVisibility(View.INVISIBLE)

            dryness.text = dry
            rednessLeft.text = red
        }
    }

    /**
     * This and the helpers below keep a value and its label in the same visibility.
     */
    fun setDrynessVisibility(visibility: Int) {
        dryness.visibility = visibility
        drynessLabel.visibility = visibility
    }

    fun setRednessLeftVisibility(visibility: Int) {
        rednessLabelLeft.visibility = visibility
        rednessLeft.visibility = visibility
    }

    fun setRednessVisibility(visibility: Int) {
        rednessLabel.visibility = visibility
        redness.visibility = visibility
    }

    fun setRoutineVisibility(visibility: Int) {
        routineTitle.visibility = visibility
        routineImage.visibility = visibility
    }

    fun setPeriodVisibility(visibility: Int) {
        periodLabel.visibility = visibility
        periodImage.visibility = visibility
    }

    /**
     * Setting the params back through the setter requests a new layout, so the new percent takes
     * effect.
     */
    fun setGuidelinePercent(guideline: Guideline, percent: Float) {
        val params = guideline.layoutParams as ConstraintLayout.LayoutParams
        params.guidePercent = percent
        guideline.layoutParams = params
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, state: Int) {
            super.onScrollStateChanged(recyclerView, state)
            // Acts only once scrolling has settled.
            if (state == RecyclerView.SCROLL_STATE_IDLE) {
                for (ix in 0..recyclerView.childCount) {
                    val child = linearLayoutManager.getChildAt(ix)
                    // The child whose left edge sits exactly at the layout manager's left padding
                    // counts as selected. x is truncated for the comparison, so an x of 24.7
                    // matches a padding of 24.
                    if (child?.x?.toInt() == linearLayoutManager.paddingLeft) {
                        child?.let {
                            val vh = selfieGallery.findContainingViewHolder(it)
                            Timber.d("selected adapter position ${vh?.adapterPosition}")
                            // A missing view holder falls back to position 0, the first selfie.
                            // NO_POSITION (-1), which is reported while adapter updates are
                            // pending, is skipped.
                            val position = vh?.adapterPosition ?: 0
                            if (position != RecyclerView.NO_POSITION) {
                                // The settled item becomes the current selfie, and both slots and
                                // the detail panel are redrawn.
                                viewModel.selfie = viewModel.getSelfieList()[position]
                                refreshGallery()
                            }
                        }
                    }
                }
            }
        }
    }
}
