/*
 * Shows an OpenCV camera preview, passes each frame through a native image analyzer, and turns
 * captured images into an acne severity label and a navigation to the results screen. Setup runs
 * in lifecycle order: onAttach builds the loader callback, onCreate builds the progress dialog and
 * registers the view-model observers, and onViewCreated makes this fragment the frame listener.
 * The preview's enableView is reached only through startDetection, which runs from onResume once
 * openCvState.copyDone is true, or when copyState emits; until then a non-cancelable dialog is
 * shown. onCameraFrame fixes each frame's height before analysis and scales the result back to the
 * input size, while analyzeFrame scores a Mat and stores the label in default shared preferences.
 */
package com.lorratro.lorratro.view.ui

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.navigation.findNavController

import app.core.AppPrefs
import app.core.LargeDataStore
import app.imaging.IntListTypeTokenA
import app.ui.listeners.ActionCameraFragmentToYourScanFragment
import app.ui.listeners.CameraBitmapObserver
import app.ui.listeners.CameraFrameObserver
import app.ui.listeners.CameraMessageObserver
import app.ui.listeners.CameraPermissionFragment
import app.ui.listeners.CountdownObserver
import app.ui.listeners.MetaDataFetchStarter
import app.ui.listeners.QuestionnaireObserver
import app.viewmodel.AcneSeverityViewModel2
import app.viewmodel.ImageAnalysisViewModel

import cn.pedant.SweetAlert.SweetAlertDialog

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.lorratro.lorratro.R
import com.lorratro.lorratro.common.AppApplication
import com.lorratro.lorratro.common.EventTracker
import com.lorratro.lorratro.viewmodel.CameraViewModel

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.opencv.android.BaseLoaderCallback
import org.opencv.android.CameraBridgeViewBase
import org.opencv.android.LoaderCallbackInterface
import org.opencv.core.CvType
import org.opencv.core.Mat
import org.opencv.imgproc.Imgproc
import timber.log.Timber

open class CameraFragment : CameraPermissionFragment(), LifecycleOwner,
    KoinComponent, CameraBridgeViewBase.CvCameraViewListener {

    companion object {
        const val INITIAL_STATE = 0
    }

    /**
     * Created in onAttach, so startDetection depends on attach having already happened.
     */
    private lateinit var mLoaderCallback: CvLoaderCallback
    /**
     * Built in onCreate, shown by onResume while the copy is not done, and dismissed when
     * copyState emits.
     */
    private lateinit var dialog: SweetAlertDialog

    private val cameraViewModel: CameraViewModel by viewModel()

    /** The camera's model; the log camera hands in its own. */
    open fun getViewModel(): CameraViewModel = cameraViewModel

    /**
     * Resolved from Koin when the fragment is constructed; its copyDone and copyState decide when
     * detection may start.
     */
    private val openCvState: ImageAnalysisViewModel = get()
    val detectionViewModel: AcneSeverityViewModel2 by viewModel()

    /**
     * On SUCCESS it enables the fragment's camera view, which needs the view to exist because
     * requireView throws otherwise; any other status goes to BaseLoaderCallback's default
     * handling.
     */
    private class CvLoaderCallback(context: Context, val fragment: CameraFragment) : BaseLoaderCallback(context) {
        override fun onManagerConnected(status: Int) {
            when (status) {
                LoaderCallbackInterface.SUCCESS -> {
                    Timber.d("===> OpenCV loaded successfully")
                    fragment.requireView().findViewById<CameraBridgeViewBase>(R.id.openCvCameraView).enableView()
                }
                else -> {
                    super.onManagerConnected(status)
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mLoaderCallback = CvLoaderCallback(context, this)
        // The !! throws if there is no activity window at attach time.
        activity?.window!!.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registers the view model as a lifecycle observer so it follows this fragment's lifecycle
        // events.
        lifecycle.addObserver(getViewModel())

        dialog = SweetAlertDialog(requireContext(), SweetAlertDialog.PROGRESS_TYPE)
        dialog.setTitleText("Preparing...")
        dialog.progressHelper.barColor = ContextCompat.getColor(requireContext(), R.color.colorPrimary)
        dialog.setCancelable(false)

        // These observers are tied to the fragment's lifecycle, not the view's, so they stay
        // registered while the view is recreated.
        detectionViewModel.appRepository.questionnaireTable.observe(this, QuestionnaireObserver(this))

        getViewModel().message.observe(this, CameraMessageObserver(this))
        getViewModel().countdownState.observe(this, CountdownObserver(this))
        getViewModel().matResult.observe(this, CameraFrameObserver(this))
        getViewModel().bitmapEvent.observe(this, CameraBitmapObserver(this))

        // The emitted value is ignored, so any emission dismisses the dialog and starts detection.
        openCvState.copyState.observe(this, object : Observer<Boolean?> {
            override fun onChanged(isReady: Boolean?) {
                dialog.dismiss()
                startDetection()
            }

        })

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_camera, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<CameraBridgeViewBase>(R.id.openCvCameraView).visibility = View.VISIBLE
        // Routes onCameraViewStarted and onCameraFrame calls from the OpenCV view to this
        // fragment.
        view.findViewById<CameraBridgeViewBase>(R.id.openCvCameraView).setCvCameraViewListener(this)
        view.findViewById<View>(R.id.countDownf).isHapticFeedbackEnabled = true
        EventTracker.trackEvent("camera screen", null)
    }

    override fun onDestroy() {
        // The view can already be gone at this point, and the safe calls skip disableView in that
        // case.
        view?.findViewById<CameraBridgeViewBase>(R.id.openCvCameraView)?.disableView()
        openCvState.copyState.removeObservers(this)
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Stops the preview on pause; onCameraFrame also drops any frame that arrives while the
        // fragment is not resumed.
        view?.findViewById<CameraBridgeViewBase>(R.id.openCvCameraView)?.disableView()
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume. If the copy is not done, the dialog is shown only when it is
        // not already showing, then its content text is styled. Otherwise detection starts at
        // once.
        val isReady = openCvState.copyDone
        if (!isReady) {
            if (!dialog.isShowing) {
                dialog.show()
                val view = dialog.findViewById<View>(R.id.content_text) as TextView
                view.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
                view.textSize = 16f
                view.typeface = ResourcesCompat.getFont(requireContext(), R.font.avertastd_bold)
            }
        } else {
            startDetection()
        }
    }

    private fun startDetection() {
        // Calls the callback directly rather than through the OpenCV manager.
        // AppApplication.isFlagChanged picks SUCCESS, which enables the view, or INIT_FAILED,
        // which goes to the base handling.
        mLoaderCallback.onManagerConnected(
            if (AppApplication.isFlagChanged) LoaderCallbackInterface.SUCCESS
            else LoaderCallbackInterface.INIT_FAILED
        )

        getViewModel().imageProcessingManager.apply {
            // A failure here is only logged, so the face ellipse is still turned on.
            try {
                imageAnalyzer.showPimpleDetection(true)
            } catch (e: Exception) {
                Timber.e(e)
            }
            imageAnalyzer.showFaceEllipse(true)
        }
    }

    override fun onCameraViewStopped() {
    }

    override fun onCameraViewStarted(width: Int, height: Int) {
        // MetaDataFetchStarter is posted to the UI thread through runOnUiThread.
        activity?.runOnUiThread(MetaDataFetchStarter(this))
    }

    override fun getSelectedItems(): List<CameraBridgeViewBase> =
        listOf(requireView().findViewById(R.id.openCvCameraView))

    override fun onCameraFrame(inputFrame: Mat): Mat? {
        // The frame is recorded in Crashlytics and dropped by returning null.
        if (!isResumed) {
            FirebaseCrashlytics.getInstance().setCustomKey("illegal_camera_frame", true)
            Timber.e(Exception("===> Camera frame should not come after onPause"))
            return null
        }

        val imageProcessingManager = getViewModel().imageProcessingManager
        val output = Mat()

        // upscale frames with fewer than 640 rows to 640 rows, keeping the aspect ratio
        var src: Mat = inputFrame
        // For example, a 480×640 frame (rows×cols) gives ratio 1.333 and width 853, so src becomes
        // 640×853.
        if (inputFrame.rows() < 640) {
            val ratio =
                inputFrame.cols().toFloat() / inputFrame.rows().toFloat()
            val width = (640 * ratio).toInt()
            src = Mat(640, width, CvType.CV_8UC4)
            Imgproc.resize(inputFrame, src, src.size())
        }

        FirebaseCrashlytics.getInstance()
            .setCustomKey("inputMat", "cols(width): ${src.cols()} rows(height): ${src.rows()}")
        val imageAnalyzer = imageProcessingManager.imageAnalyzer
        // The native analyzer reads src and writes into output through their native pointers, so
        // output's size is set by that call.
        imageAnalyzer.processImage(
            imageAnalyzer.modelPath,
            imageAnalyzer.imagePath,
            src.nativeObj,
            output.nativeObj
        )
        FirebaseCrashlytics.getInstance()
            .setCustomKey("outputMat", "cols(width): ${output.cols()} rows(height): ${output.rows()} }")

        val equalSize = src.cols() == output.cols() && src.rows() == output.rows()

        // report the resize failure only once
        if (!imageProcessingManager.enabled && equalSize) {
            // Setting enabled makes the log fire only once for this manager, while the Crashlytics
            // key below is still updated on every frame.
            imageProcessingManager.enabled = true
            Timber.e(Exception("===> Mat resizing exception occurred!"))
        }

        FirebaseCrashlytics.getInstance().setCustomKey("isResizeFailed", equalSize)

        // Scales the output back to the input's rows, columns and type, so the 640×853 result from
        // the example returns as 480×640.
        val finalOutput = Mat(inputFrame.rows(), inputFrame.cols(), inputFrame.type())
        Imgproc.resize(
            output,
            finalOutput,
            finalOutput.size()
        )

        // Frees native memory on each frame; only finalOutput is handed back to the camera view.
        output.release()
        inputFrame.release()
        src.release()
        return finalOutput
    }

    open fun navigateToResults(cleanBitmap: Bitmap?) {
        // Stores the bitmap under "cleanBitmap" only when one is given.
        cleanBitmap?.let { LargeDataStore.putData("cleanBitmap", it) }
        // A stop releases the clean image; the copy that matResult holds is the same capture.
        val cleanImage = cameraViewModel.cleanImage ?: cameraViewModel.matResult.value
        // The severity falls back to 0 when neither a clean image nor a matResult value exists.
        val severity = if (cleanImage != null) detectionViewModel.calculateSeverity(cleanImage) else 0
        val action = ActionCameraFragmentToYourScanFragment(severity)
        requireView().findNavController().navigate(action)
    }

    open fun analyzeFrame(mat: Mat?) {
        // Ignores calls that have no Mat or that arrive after the view is destroyed.
        if (mat == null || view == null) return

        val detectionViewModel = detectionViewModel
        // Without a questionnaire, nothing is scored or stored.
        if (detectionViewModel.questionnaire != null) {

            val output = Mat()

            val questionnaireTable = detectionViewModel.appRepository.questionnaireTable.value
            // A missing table or severity gives "", which adds 0 to the score below.
            val actual = questionnaireTable?.acneSeverity ?: ""
            val acneSeverityCalculator = detectionViewModel.acneSeverityCalculator
            val result = acneSeverityCalculator.imageProcessingManager.analyzeImage(mat, output)
            output.release()

            val gson = Gson()

            // Parses the analyzer's result as a JSON array of integers for weightedScore.
            val results = gson.fromJson<ArrayList<Int>>(result, IntListTypeTokenA().type)

            // True score is the average of the calculated score and the score of the user-selected severity
            val trueScore = (acneSeverityCalculator.weightedScore(results) + when (actual) {
                "Mild" -> 85
                "Blackheads" -> 85
                "Severe" -> 200
                "Moderate" -> 190
                else -> 0
            }) / 2

            // Bands 1 to 4 map to labels; any other band stores an empty string.
            val acneSeverityText = when (acneSeverityCalculator.ageBand(trueScore)) {
                1 -> "Severe"
                2 -> "Moderate"
                3 -> "Mild"
                4 -> "Clear skin"
                else -> ""
            }

            val prefs = PreferenceManager.getDefaultSharedPreferences(AppPrefs.context)
            val editor = prefs.edit()
            editor.putString("ACNE_SEVERITY_TEXT", acneSeverityText)
            // commit writes synchronously on the calling thread.
            editor.commit()

        }
    }

}
