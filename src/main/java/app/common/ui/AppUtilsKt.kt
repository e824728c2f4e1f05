/*
 * Small shared helpers: sampling the screen down to one dark translucent tint color, showing or
 * hiding a single shared LoadingDialog, starting and stopping a UXCam session, turning a Throwable
 * into a ResultState, converting dp to px, reading the Android ID and reading nullable JSON
 * strings. The only shared state is LoadingDialog.instance, which the dialog helper creates the
 * first time it needs it.
 */
package app.common.ui

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.View
import app.core.LoadingDialog
import app.listeners.getErrorMessage
import app.result.ResultState
import com.lorratro.lorratro.R
import com.lorratro.lorratro.common.AppApplication
import com.mixpanel.android.util.MPLog
import com.uxcam.UXCam
import java.net.UnknownHostException
import org.json.JSONObject
import timber.log.Timber

/**
 * Scales the root view's drawing cache to a 1x1 bitmap, so that one pixel stands for the whole
 * screen. It falls back to opaque black when there is no cache, the view has zero size or scaling
 * runs out of memory.
 */
fun getScreenshotTint(activity: Activity): Int {
    val view = activity.findViewById<View>(android.R.id.content).rootView

    // The previous cache setting is saved so that the check further down turns caching off again
    // only if this function turned it on.
    val drawingCacheEnabled = view.isDrawingCacheEnabled
    view.isDrawingCacheEnabled = true
    view.buildDrawingCache(true)
    val bitmap = view.drawingCache?.run {
        if (width > 0 && height > 0) {
            try {
                Bitmap.createScaledBitmap(this, 1, 1, false)
            } catch (e: OutOfMemoryError) {
                MPLog.e("MixpanelAPI.ActImgUtils", "Not enough memory to produce scaled image, returning a null screenshot")
                return@run null
            }
        } else {
            null
        }
    }
    if (!drawingCacheEnabled) {
        view.isDrawingCacheEnabled = false
    }

    // Keep the sampled hue, darken it and make it slightly translucent
    val color = bitmap?.getPixel(0, 0) ?: 0xFF000000.toInt()
    val hsv = FloatArray(3)
    Color.colorToHSV(color, hsv)
    // Brightness is fixed at 0.3 and alpha at 242 of 255, so a white screen (hue 0, saturation 0)
    // gives a dark gray that is nearly opaque.
    hsv[2] = 0.3f
    return Color.HSVToColor(242, hsv)
}

/**
 * Only the view's context is used. A true value shows the shared LoadingDialog and a false value
 * dismisses it, and each branch creates the instance if none exists yet.
 */
fun View.setRecordingSuppressed(suppressed: Boolean) {

    if (suppressed) {
        if(LoadingDialog.instance == null) LoadingDialog.instance = LoadingDialog()
        val user = LoadingDialog.instance

        user?.show2(context)

    } else {
        if(LoadingDialog.instance == null) LoadingDialog.instance = LoadingDialog()
        val user = LoadingDialog.instance
        user?.dismiss2()
    }
}

fun startUxCamSession() {
    Timber.d("===> UXCAM session starting...")
    UXCam.startNewSession()
}

fun stopUxCamSession() {
    Timber.d("===> UXCAM session stopping...")
    try {
        UXCam.stopSessionAndUploadData()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun Throwable.toErrorResult(): ResultState {
    // A failed DNS lookup maps to the no-internet string resource id. Every other throwable maps
    // to the text from getErrorMessage.
    return if(this is UnknownHostException) {
        ResultState.ResultCode(R.string.common_error_msg_no_internet)
    } else {
        ResultState.ResultMessage(getErrorMessage())
    }
}

fun Float.dpToPx(context: Context): Float {
    val metrics = context.resources.displayMetrics
    // Divides densityDpi by 160; at 480 dpi the scale is 3, so 8f becomes 24f.
    val scale = metrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT
    return this * scale
}

/**
 * An empty string is returned when the system returns null.
 */
fun getAndroidId() = Settings.Secure.getString(
    AppApplication.instance.contentResolver,
    Settings.Secure.ANDROID_ID
) ?: ""

// Differentiate between string "null" and null
fun JSONObject.getJsonStringOrNull(key: String) =
    if (has(key) && !isNull(key)) {
        getString(key)
    } else {
        null
    }
