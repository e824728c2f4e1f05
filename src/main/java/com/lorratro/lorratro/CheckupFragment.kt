/*
 * Runs a skin checkup screen. It reads a severity argument into the selfie view model, shows the
 * captured bitmap scaled to the image view's width, and wires the rating, radio, note, save and
 * close controls to listener objects that receive this fragment. A global layout listener on the
 * scroll view is tied to keyboard handling, and onKeyboardVisibilityChanged schedules delayed
 * runnables. Typed notes go straight into the selfie view model on every edit.
 */
package com.lorratro.lorratro

import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.ScrollView
import com.iarcuschin.simpleratingbar.SimpleRatingBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.listeners.CheckupActivityClickListener
import app.listeners.CheckupAnimatorClickListener
import app.listeners.CheckupDrynessListener
import app.listeners.CheckupFragmentArgs
import app.listeners.CheckupKeyboardListener
import app.listeners.CheckupNextClickListener
import app.listeners.CheckupPostRunnable
import app.listeners.CheckupShowImageRunnable
import app.listeners.CheckupRadioListener
import app.listeners.CheckupRatingListener
import app.listeners.CheckupRednessListener
import app.listeners.CheckupSaveClickListener
import app.listeners.CheckupScrollRunnable
import app.listeners.hideKeyboard
import app.viewmodel.MatViewModel
import app.viewmodel.SelfieStatsViewModel
import com.lorratro.lorratro.common.EventTracker
import com.lorratro.lorratro.view.utils.SoundUtils
import timber.log.Timber
import org.koin.androidx.viewmodel.ext.android.viewModel

class CheckupFragment : Fragment() {

  /**
   * Stays true after the first onViewCreated, because the fragment outlives its view; it decides
   * whether showImage is deferred or runs at once.
   */
  var viewInitialized = false
  @JvmField var keyboardVisible = false
  /**
   * Both view models are scoped to this fragment through Koin and are not shared with the
   * activity.
   */
  val selfieViewModel by viewModel<MatViewModel>()
  val ratingViewModel by viewModel<SelfieStatsViewModel>()

  override fun onCreate(
    savedInstanceState: Bundle?
  ) {
    super.onCreate(savedInstanceState)

    // requireArguments throws if the fragment was created without arguments.
    val safeArgs = CheckupFragmentArgs.fromBundle(requireArguments())
    selfieViewModel.rotation = safeArgs.severity
  }

  override fun onDestroyView() {
    requireView().findViewById<ScrollView>(R.id.scrollView)
      .viewTreeObserver
      .removeOnGlobalLayoutListener(CheckupKeyboardListener(this))

    super.onDestroyView()
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    EventTracker.trackEvent("started checkup", null)
    return inflater.inflate(R.layout.fragment_checkup, container, false)
  }

  override fun onStop() {
    // Runs before super.onStop while the activity is still attached; requireActivity throws if
    // there is none.
    activity?.hideKeyboard(requireActivity())
    super.onStop()
  }

  /**
   * Called with true when the keyboard opens and false when it closes. Each call creates a new
   * Handler on the calling thread's looper, so it must run on a looper thread such as the main
   * thread.
   */
  fun onKeyboardVisibilityChanged(
    opened: Boolean
  ) {
    if (opened) {
      Timber.d("===> keyboard opened")
      Handler().postDelayed(CheckupPostRunnable(this), 90)
    } else {
      Timber.d("===> keyboard closed")
      Handler().postDelayed(CheckupScrollRunnable(this, 33), 20)
    }
  }

  fun showImage() {

    // Does nothing when no cleaned bitmap is held; inside the block, width, height and this refer
    // to the bitmap.
    selfieViewModel.cleanBitmap?.run {
      val image = requireView().findViewById<ImageView>(R.id.image)
      requireView().findViewById<View>(R.id.dummyCamera).visibility = View.GONE
      // toFloat avoids integer division. For example, a bitmap 800 high and 400 wide gives 2, so
      // an image view 300 wide is set 600 high.
      val ratio = height.toFloat() / width
      // Relies on the image view already having a measured width; a width of zero would set the
      // height to zero.
      val scaledHeight = image.width * ratio

      val params = image.layoutParams as ConstraintLayout.LayoutParams
      params.height = scaledHeight.toInt()
      image.layoutParams = params
      image.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
      image.requestLayout()
      image.setImageBitmap(this)
    }
  }

  fun onButtonClick(
    view: View
  ) {
    view.performHapticFeedback(4, 2)
    SoundUtils.playButtonClick(requireContext())
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)

    requireView().findViewById<View>(R.id.closeSelfileButton)
      .setOnClickListener(CheckupAnimatorClickListener(this))

    // On the first view the image is shown through a runnable after 500 ms; when the view is
    // recreated it is shown at once.
    if (!viewInitialized) {
      Handler().postDelayed(CheckupShowImageRunnable(this), 500)
    } else {
      showImage()
    }

    requireView().findViewById<View>(R.id.rootLayout)
      .setOnClickListener(CheckupActivityClickListener(this))
    requireView().findViewById<ImageView>(R.id.image)
      .setOnClickListener(CheckupNextClickListener(this))
    requireView().findViewById<RadioGroup>(R.id.skinRednessGroup)
      .setOnCheckedChangeListener(CheckupRednessListener(this))
    requireView().findViewById<RadioGroup>(R.id.skinDrynessGroup)
      .setOnCheckedChangeListener(CheckupDrynessListener(this))
    requireView().findViewById<RadioGroup>(R.id.followRoutineGroup)
      .setOnCheckedChangeListener(CheckupRadioListener(this))
    requireView().findViewById<EditText>(R.id.note)
      .addTextChangedListener(
        object : TextWatcher {
          override fun afterTextChanged(
            s: Editable?
          ) {

            // Copies the full note text into the view model after each edit, so no separate step
            // is needed to collect it.
            selfieViewModel.notes = s.toString()
          }

          override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
          ) = Unit

          override fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int
          ) {}
        }
      )
    requireView().findViewById<SimpleRatingBar>(R.id.ratingBar)
      .setOnRatingBarChangeListener(CheckupRatingListener(this))
    requireView().findViewById<View>(R.id.save)
      .setOnClickListener(CheckupSaveClickListener(this))
    // Adds the keyboard listener on each new view; onDestroyView removes from the same scroll view
    // before super.onDestroyView, while requireView still works.
    requireView().findViewById<ScrollView>(R.id.scrollView)
      .viewTreeObserver
      .addOnGlobalLayoutListener(CheckupKeyboardListener(this))

    // Set only after every listener is attached, so a later onViewCreated takes the immediate
    // showImage path.
    viewInitialized = true
  }

  /** The view cache the keyboard listener reads. */
  fun findCachedViewById(id: Int): View? = view?.findViewById(id)

  companion object {
    const val DEFAULT_FLAG = 0
  }
}
