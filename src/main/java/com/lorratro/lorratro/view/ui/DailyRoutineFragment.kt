/*
 * Drives a daily content screen: it shows a tip, a featured question with its image and a trending
 * title from DailyContentViewModel, and sends taps to event tracking, sharing, a bottom sheet or
 * an avatar picker. While attached, the fragment listens on EventBus.subject for
 * InstructionDialogModel items and hands them to InstructionObserver on the main thread. The
 * avatar flow runs from the picker to UCrop to onActivityResult, which stores the cropped file's
 * Uri in shared preferences and loads it into the avatar view. onClick acts only once user and
 * questionnaireTable are both set and the view model reports its content loaded, and
 * questionnaireTable is never assigned inside this class.
 */
package com.lorratro.lorratro.view.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.navigation.findNavController
import app.core.AppPrefs
import app.core.EventBus
import app.core.ImageLoader
import app.listeners.identifyIntercomUser
import app.listeners.loadImage
import app.listeners.navigateWithDirections
import app.listeners.setAdaptiveText
import app.ui.listeners.ActionBottomDailyRoutineToAnswerBottomSheet
import app.ui.listeners.BackstackLoggingFragment
import app.ui.listeners.DailyRoutineAvatarObserver
import app.ui.listeners.DailyRoutineClickListener
import app.ui.listeners.DailyRoutineUriCallback
import app.ui.listeners.DailyRoutineUserObserver
import app.ui.listeners.InstructionObserver
import app.ui.listeners.RenewClickListener
import app.ui.listeners.SelfieTrackerClickListener
import app.viewmodel.DailyContentViewModel
import app.viewmodel.InstructionDialogModel
import com.afollestad.materialdialogs.MaterialDialog
import com.lorratro.lorratro.R
import com.lorratro.lorratro.common.EventTracker
import com.lorratro.lorratro.model.dataclass.Question
import com.lorratro.lorratro.model.db.table.QuestionnaireTable
import com.lorratro.lorratro.model.db.table.UserAccountTable
import com.lorratro.lorratro.view.ui.customviews.CircleImageViewBordered
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import java.io.File
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

/**
 * Turns a dialog answer into an avatar pick. The parameter is cast to Boolean, so any other type
 * throws ClassCastException. On true it clicks the avatar view, which reaches the fragment's
 * onClick and, if its guards pass, launches the image picker. The answer is reported back to the
 * model in both cases.
 */
class ProfilePictureInstructionCallback(
    private val fragment: DailyRoutineFragment,
    private val callback: InstructionDialogModel
) : Function1<Any, Unit> {
    override fun invoke(param: Any) {
        val isOk = param as Boolean
        if (isOk) {
            fragment.requireView().findViewById<View>(R.id.avatarImage).performClick()
        }
        callback.onResult(callback, isOk)
    }

}

/**
 * Serves as the click listener for the avatar, chat, article and guide views, while the tip
 * wrapper, checkup and renewal views get listeners of their own.
 */
class DailyRoutineFragment : BackstackLoggingFragment(), View.OnClickListener, KoinComponent {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Holds the EventBus subscription made in onAttach so that onDetach can dispose it, which
     * stops the subject from holding this fragment after detach.
     */
    private var disposable: Disposable? = null
    /**
     * Set in onCreate only when a logged-in user exists. Reading it earlier throws
     * UninitializedPropertyAccessException, which onClick avoids with isInitialized.
     */
    lateinit var user: UserAccountTable
    lateinit var questionnaireTable: QuestionnaireTable
    /**
     * Used through a safe call, so a null instance skips the image load.
     */
    private val imageLoader = ImageLoader.instance

    // The layout's views that this screen binds
    private val avatarImage get() = requireView().findViewById<CircleImageViewBordered>(R.id.avatarImage)
    private val dailyTip get() = view?.findViewById<TextView>(R.id.dailyTip)
    private val trendingTitle get() = view?.findViewById<TextView>(R.id.trendingTitle)
    private val articleTitle get() = view?.findViewById<TextView>(R.id.articleTitle)

    /**
     * sharedViewModel scopes the view model to the host activity, so other fragments of that
     * activity get the same instance.
     */
    val viewModel by sharedViewModel<DailyContentViewModel>()

    val appPrefs: AppPrefs by inject()
    /**
     * Delegates to the KoinComponent default, and the inject() for appPrefs resolves through it.
     */
    override fun getKoin(): org.koin.core.Koin {
        return super.getKoin()
    }

    /**
     * Registered as a field initializer so it exists before the fragment reaches STARTED, as the
     * Activity Result API requires; the picked content Uri goes to DailyRoutineUriCallback.
     */
    private val imagePickerLauncher =
        registerForActivityResult(ActivityResultContracts.GetContent(), DailyRoutineUriCallback(this))

    /**
     * Lets only InstructionDialogModel items through from the untyped bus.
     */
    private object TypeFilter : Predicate<Any> {
        override fun test(param: Any): Boolean {
            return param is InstructionDialogModel
        }
    }

    /**
     * Passes each item on unchanged, so the element type stays Any.
     */
    private object TypeMapper : Function<Any, Any> {
        override fun apply(param: Any): Any {
            return param
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Subscribed in onAttach and disposed in onDetach, so events arrive for the whole attached
        // span, including times when no view exists.
        disposable = EventBus.subject
            .filter(TypeFilter)
            .map(TypeMapper)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(InstructionObserver(this))
    }

    override fun onDetach() {
        super.onDetach()
        disposable?.dispose()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_daily_routine, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Avatar, chat, article and guide all go to onClick below, which tells them apart by view
        // id.
        avatarImage.setOnClickListener(this)
        view.findViewById<View>(R.id.chatWithSpecialist).setOnClickListener(this)
        view.findViewById<View>(R.id.dailyTipWrapper).setOnClickListener(DailyRoutineClickListener(this))
        view.findViewById<View>(R.id.article).setOnClickListener(this)
        view.findViewById<View>(R.id.guide).setOnClickListener(this)
        // shown when the last logged checkup is more than five days old
        if (viewModel.isCheckupDue()) {
            // The view is only ever made visible here and never hidden, so the layout's default
            // decides the other case.
            view.findViewById<View>(R.id.logYourNextCheckup).isVisible = true
        }

        view.findViewById<View>(R.id.logYourNextCheckup).setOnClickListener(SelfieTrackerClickListener.instance)

        view.findViewById<View>(R.id.renewYourMembership).setOnClickListener(RenewClickListener.INSTANCE)

        // Both observers are bound to viewLifecycleOwner, so they stop when the view is destroyed
        // and register again when onViewCreated runs for a new view.
        viewModel.loadUserLiveData()
            .observe(viewLifecycleOwner, DailyRoutineUserObserver(this))
        viewModel.appRepository.getQuestionnaireTable()
            .observe(viewLifecycleOwner, DailyRoutineAvatarObserver(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val loggedInUser = viewModel.userLocalDataSource.getLoggedInUser()
        // With no logged-in user, user stays uninitialized and onClick ignores every tap.
        if (loggedInUser != null) {
            this.user = loggedInUser

            setDailyTip(viewModel.getTipOfDay(resources))
            bindArticle(viewModel.getQuestionOfDay(resources))
            setTrendingTitle(viewModel.getTrendingQuestionTitle(resources))

            Timber.d("===> cached user data loaded")
        }
    }

    fun setDailyTip(tip: String?) {
        // Does nothing when there is no view; a null tip clears the text.
        dailyTip?.text = tip
    }

    fun setTrendingTitle(title: String?) {
        trendingTitle?.setAdaptiveText(title)
    }

    fun bindArticle(question: Question?) {
        val articleTitle = articleTitle
        // Binds only when both the title view and the question exist. Otherwise the title and
        // image keep whatever they showed before.
        if (articleTitle != null && question != null) {
            articleTitle.setAdaptiveText(question.title)
            val articleRoundedImageView = requireView().findViewById<ImageView>(R.id.articleRoundedImageView)
            // Loads question.main_image into articleRoundedImageView using that view's own
            // context.
            imageLoader?.loadUrl(
                articleRoundedImageView.context,
                question.main_image,
                articleRoundedImageView
            )
        }
    }


    /**
     * Sends the image to UCropActivity with a 1:1 ratio and an output of at most 300 by 300
     * pixels. The output always goes to user-avatar.jpg in filesDir, so each crop overwrites the
     * last one. The result returns to onActivityResult under UCrop.REQUEST_CROP.
     */
    fun startCrop(uri: Uri?) {
        val file = File(requireContext().filesDir, "user-avatar.jpg")
        var destinationFile = Uri.fromFile(file)

        val intent = Intent()
        val options = Bundle().apply {
            putParcelable(UCrop.EXTRA_INPUT_URI, uri)
            putParcelable(UCrop.EXTRA_OUTPUT_URI, destinationFile)
            putFloat(UCrop.EXTRA_ASPECT_RATIO_X, 1f)
            putFloat(UCrop.EXTRA_ASPECT_RATIO_Y, 1f)
            putInt(UCrop.EXTRA_MAX_SIZE_X, 300)
            putInt(UCrop.EXTRA_MAX_SIZE_Y, 300)
        }
        intent.setClass(requireActivity(), UCropActivity::class.java)
        intent.putExtras(options)
        startActivityForResult(intent, UCrop.REQUEST_CROP)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled results, and any result code other than OK or UCrop.RESULT_ERROR, stop here,
        // so only successes and crop errors reach the branches below.
        if (resultCode != Activity.RESULT_OK && resultCode != UCrop.RESULT_ERROR) {
            return
        }
        // A successful result for request code 102 that carries a data Uri goes on to cropping;
        // with no Uri, handling ends.
        if (resultCode == Activity.RESULT_OK && requestCode == 102) {
            val uri = data?.data ?: return
            startCrop(uri)
            return
        }
        if (resultCode == Activity.RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            // Appends ?time= followed by the current milliseconds, so each crop produces a
            // different string even though the file path never changes.
            val resultUri = data!!.getParcelableExtra<Uri>(UCrop.EXTRA_OUTPUT_URI)?.toString() +
                    "?time=${System.currentTimeMillis()}"
            // commit writes synchronously before the avatar view is reloaded, and the value is
            // stored under the user_avatar key.
            val sharedPreferences = AppPrefs.context.getSharedPreferences("LORRATRO", Context.MODE_PRIVATE)
            val editor = sharedPreferences.edit()
            editor.putString("user_avatar", resultUri)
            editor.commit()
            avatarImage.circleImageView.loadImage(resultUri)
            return
        }
        if (resultCode == UCrop.RESULT_ERROR && requestCode == UCrop.REQUEST_CROP) {
            // The error extra is cast to Throwable. When it has no localized message, the toast
            // falls back to its toString text.
            val error = data?.getSerializableExtra(UCrop.EXTRA_ERROR) as Throwable?
            Timber.e(error)
            Toast.makeText(requireContext(), error?.localizedMessage ?: error.toString(), Toast.LENGTH_SHORT).show()
        }
    }

    override fun onClick(view: View?) {
        // Every click is dropped until the user, the questionnaire table and the view model
        // content are all ready. This includes the avatar and chat taps, which do not use that
        // content.
        if (!this::user.isInitialized || !this::questionnaireTable.isInitialized || !viewModel.isContentLoaded())
            return
        // Only the guide and article branches build directions. The others act directly and yield
        // null, so no navigation follows.
        val article: ActionBottomDailyRoutineToAnswerBottomSheet? =
            when (view?.id) {
                R.id.guide -> {
                    // The guide sheet shows the trending answer under whatever title trendingTitle
                    // currently displays.
                    val html = viewModel.trendingAnswer
                    val title = trendingTitle!!.text.toString()
                    ActionBottomDailyRoutineToAnswerBottomSheet(
                        html,
                        title,
                        null
                    )
                }
                R.id.avatarImage -> {
                    EventTracker.instance.trackEvent("clicked on user Image", null)
                    imagePickerLauncher.launch("image/*")
                    null
                }
                R.id.chatWithSpecialist -> {
                    EventTracker.instance.trackEvent("Dermatologist chat clicked", null)
                    identifyIntercomUser(user)
                    null
                }
                R.id.dailyTip -> {
                    shareDailyTip()
                    null
                }
                R.id.article -> {
                    val html = viewModel.questionAnswer
                    // The article sheet pairs viewModel.questionAnswer with the title text bound
                    // by bindArticle.
                    val title = articleTitle!!.text.toString()

                    ActionBottomDailyRoutineToAnswerBottomSheet(
                        html,
                        title,
                        null
                    )
                }
                else -> {
                    null
                }
            }
        // Navigates with the bottom_daily_routine action on the activity's home_fragment_nav_host
        // controller; without an attached activity, nothing happens.
        article?.let { directions ->
            activity?.let {
                it.findNavController(R.id.home_fragment_nav_host).navigateWithDirections(
                    R.id.bottom_daily_routine,
                    directions
                )
            }
        }
    }

    fun shareDailyTip() {
        // The dialog is built on the tip view's context. Yes tracks the share and sends
        // viewModel.tip.content as plain text through the system chooser, while no only closes the
        // dialog.
        MaterialDialog(dailyTip!!.context).show {
            title(text = getString(R.string.daily_tip))
            message(text = getString(R.string.share_daily_tip))
            positiveButton(text = getString(R.string.yes)) {
                EventTracker.instance.trackEvent("Shared tip", null)
                val sendIntent = Intent()
                sendIntent.action = Intent.ACTION_SEND
                sendIntent.putExtra(Intent.EXTRA_TEXT, viewModel.tip.content)
                sendIntent.type = "text/plain"
                val shareIntent = Intent.createChooser(sendIntent, null)
                startActivity(shareIntent)
            }
            negativeButton(text = getString(R.string.no)) { }
        }
    }
}
