/*
 * Extension and helper functions shared by screens. They load styled HTML and images, guard
 * navigation, hide the keyboard, show dialogs, toasts and errors, run spring and confetti
 * animations, and validate input. They also do date and price arithmetic and update a user account
 * row. None of them holds state of its own: they delegate to singletons such as ImageLoader,
 * LoadingDialog and the Intercom client. The three navigation helpers share one rule: act only
 * while the controller's current destination matches the given id, or is null.
 */
package app.listeners

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.util.Patterns
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.NavDirections
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import androidx.webkit.WebViewAssetLoader
import com.google.gson.Gson
import com.lorratro.lorratro.R
import com.lorratro.lorratro.model.dataclass.SubscriptionStatusResponse
import com.lorratro.lorratro.model.datatransfermodels.requests.selfie.AssessmentTypes
import com.lorratro.lorratro.model.db.table.LorraTroProductTable
import com.lorratro.lorratro.model.db.table.UserAccountTable
import com.lorratro.lorratro.model.repository.utils.OperationResponse
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.UserAttributes
import io.intercom.android.sdk.identity.Registration
import app.ui.DialogDismissTask
import app.core.ImageLoader
import app.core.LoadingDialog
import app.common.ui.DialogData
import app.common.ui.DialogHelper
import app.common.ui.toErrorResult
import app.result.ResultState
import app.ui.dialog.TitleMessageDialog
import app.ui.error.getErrorText
import app.ui.error.showError
import app.ui.listeners.Logger
import cn.pedant.SweetAlert.SweetAlertDialog
import java.io.File
import java.io.FileOutputStream
import java.math.BigInteger
import java.security.MessageDigest
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import nl.dionsegijn.konfetti.core.Party
import nl.dionsegijn.konfetti.core.Position
import nl.dionsegijn.konfetti.core.emitter.Emitter
import nl.dionsegijn.konfetti.xml.KonfettiView
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Enables JavaScript and routes every request the page makes through a WebViewAssetLoader, so
 * paths under /assets/ and /res/ are served from the app package. The body HTML is placed into the
 * template as given, without escaping.
 */
fun WebView.loadStyledHtml(rawHtmlText: String) {
    settings.javaScriptEnabled = true
    val assetLoader = WebViewAssetLoader.Builder()
        .addPathHandler("/assets/", WebViewAssetLoader.AssetsPathHandler(context))
        .addPathHandler("/res/", WebViewAssetLoader.ResourcesPathHandler(context))
        .build()
    webViewClient = object : WebViewClient() {
        override fun shouldInterceptRequest(
            view: WebView?,
            request: WebResourceRequest
        ): WebResourceResponse? {
            // Requests the loader doesn't handle come back as null here, which lets the WebView
            // fetch them itself.
            return assetLoader.shouldInterceptRequest(request.url)
        }
    }

    // Define a style using the font from res/font/
    val styleData = """
            <style>
            @font-face {
                font-family: ${"Averta Std"};
                src: url("${"/res/font/avertastd_regular.otf"}");
            }
            body {
                font-family: ${"Averta Std"};
            }
            </style>
        """.trimIndent()

    // The font src is a relative /res/ path. It resolves against the base URL passed to
    // loadDataWithBaseURL below, which is the asset loader's domain, so the font request reaches
    // shouldInterceptRequest and is served from res/font.
    val fullHtml = """
        <html>
        <head>$styleData</head>
        <body>$rawHtmlText</body>
        </html>
    """.trimIndent()


    // Load the HTML with the custom font and proper encoding
    loadDataWithBaseURL(
        "https://appassets.androidplatform.net",
        fullHtml,
        "text/html",
        "UTF-8",
        null
    )


}

/**
 * A null url becomes an empty string before it reaches ImageLoader. If ImageLoader.instance is
 * null, the call does nothing and the view keeps its current image.
 */
fun ImageView.loadImageWithPlaceholder(url: String?, placeholderResID: Int) {
    ImageLoader.instance?.loadUrlWithPlaceholder(
        context,
        url ?: "",
        this,
        placeholderResID
    )
}

fun ImageView.loadImage(url: String?) {
    ImageLoader.instance?.loadUrl(context, url ?: "", this)
}


fun ImageView.loadImageOrPlaceholder(url: String?) {
    // A blank url counts as missing too, so a string of only spaces shows R.drawable.placeholder
    // without calling the loader.
    if (url.isNullOrBlank()) {
        setImageResource(R.drawable.placeholder)
    } else {
        loadImage(url) // Use the existing loadImage function
    }
}

/**
 * Set transparent statusBar
 */
fun Activity.makeStatusBarTransparent() {
    val sdkVersion = Build.VERSION.SDK_INT

    // The translucent-status flag is cleared and system-bar background drawing is enabled, because
    // statusBarColor below only takes effect with that flag set and the translucent flag off.
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

    // From API 23 the light-status-bar flag is added, so status icons draw dark over light
    // content. Older versions only get the fullscreen layout flag, which lets content extend under
    // the bar.
    if (sdkVersion >= Build.VERSION_CODES.M) {
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    } else {
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }

    window.statusBarColor = Color.TRANSPARENT
}

/**
 * Finds the NavController hosted in the view with the given id
 */
fun Activity.findNavController(id: Int): NavController = Navigation.findNavController(this, id)

/**
 * Navigates by action id only when the current destination is the expected one; a null current
 * destination counts as a match. Returns false when skipped and true once navigate returns. Any
 * exception from navigate is logged and rethrown, unlike in navigateWithDirections.
 */
fun NavController.navigateSafely(expectedDestinationId: Int, actionId: Int): Boolean {
    try {
        if (currentDestination != null && currentDestination!!.id != expectedDestinationId) {
            Logger.d("===> navigation skipped ${currentDestination?.label}")
            return false
        }
        navigate(actionId, null, null, null)
        return true
    } catch (e: Exception) {
        Logger.d("===> navigation error: ${e.message ?: ""} \ncurrent Destination: ${currentDestination?.label}")
        throw e
    }
}

/**
 * Uses the same destination guard as navigateSafely, but an exception from navigate is logged and
 * swallowed. A false result therefore means either skipped or failed.
 */
fun NavController.navigateWithDirections(
    expectedDestinationId: Int,
    directions: NavDirections
): Boolean {
    try {
        if (currentDestination != null && currentDestination!!.id != expectedDestinationId) {
            Logger.d("===> navigation skipped ${currentDestination?.label}")
            return false
        }

        navigate(directions)
        return true

    } catch (e: Exception) {
        Logger.d("===> navigation error: ${e.message ?: ""} current Destination: ${currentDestination?.label}")
    }
    return false
}

fun NavController.popBackStackIfAt(destinationId: Int): Boolean {
    if (currentDestination != null && currentDestination!!.id != destinationId) {
        return false // Navigation skipped if we are not at the expected destination
    }
    // The result of popBackStack is not checked, so true is returned even when the back stack had
    // nothing to pop.
    popBackStack()
    return true
}

/**
 * Writes the bitmap as a JPEG at quality 90 after creating any missing parent directories. Success
 * carries the absolute path. An exception from opening, compressing or flushing is logged and
 * returned as Failure, and use closes the stream on both paths.
 */
fun Bitmap.saveBitmapAsJpeg(path: String): OperationResponse<String> {
    return try {
        val file = File(path)
        file.parentFile?.mkdirs() // Ensure directory exists
        FileOutputStream(file).use { out ->
            compress(Bitmap.CompressFormat.JPEG, 90, out) // 90% quality
            out.flush()
        }
        return OperationResponse.Success(file.absolutePath) // Return the absolute path
    } catch (e: Exception) {
        val msg = "===> selfie saving failed at path $path with error: ${e.localizedMessage}"
        Logger.d(msg)
        OperationResponse.Failure(e)
    }
}


/**
 * Hide Soft Keyboard
 */
fun Activity.hideKeyboard(activity: Activity) {
    val inputManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

    // check if no view has focus:
    val currentFocusedView = activity.currentFocus ?: View(activity)
    // When nothing has focus, a new unattached View stands in, so there is still a view whose
    // window token can be passed.
    inputManager.hideSoftInputFromWindow(currentFocusedView.windowToken, 0)
}

/**
 * Hide Soft Keyboard
 */
inline fun Fragment.hideKeyboardFromFragment() {
    // Does nothing when the fragment has no activity; the safe call skips evaluating
    // requireActivity in that case.
    activity?.hideKeyboard(requireActivity())
}

/**
 * Loading dialog
 */
inline fun Fragment.toggleLoadingOverlay(showDialog: Boolean) {
    // requireActivity throws IllegalStateException when the fragment isn't attached. The
    // LoadingDialog singleton is shown against this activity and dismissed without it.
    requireActivity().apply {
        if (showDialog) {
            LoadingDialog.getInstance()?.show(this)
        } else {
            LoadingDialog.getInstance()?.dismiss()
        }
    }
}

inline fun celebrate(konfettiView: KonfettiView) {
    showConfetti(konfettiView)
}

/**
 * Fires one burst. The emitter runs for 200 ms and releases at most 110 particles from 50% of the
 * view's width and 20% of its height. Particles spread over all 360 degrees with speeds up to 30
 * and damping 0.9.
 */
fun showConfetti(konfettiView: KonfettiView) {
    val colorsInt =
        listOf(0xF7684B, 0xFFD66C, 0x94628E, 0x87D2B0)
    val emitter = Emitter(duration = 200L, timeUnit = TimeUnit.MILLISECONDS).max(110)
    val position = Position.Relative(0.5, 0.2)
    val party = Party(
        spread = 360,
        speed = 0f,
        maxSpeed = 30f,
        damping = 0.9f,
        colors = colorsInt,
        emitter = emitter,
        position = position
    )

    konfettiView.start(party)
}


fun Fragment.showAlertDialog(
    data: DialogData,
    positiveCallBack: (AlertDialog) -> Unit
) {
    DialogHelper.showAlert(
        requireContext(),
        data.title,
        data.message,
        data.positiveText,
        data.negativeText,
        "",
        positiveCallBack,
        false
    )
}


inline fun Fragment.showViewError(viewError: ResultState) {
    // Turns the ResultState into display text with getErrorText and shows it through showError;
    // nothing happens when the fragment is detached.
    activity?.apply {
        showError(this, getErrorText(this, viewError))
    }
}

fun Fragment.showErrorMessage(errorMsg: CharSequence) {
    showError(activity, errorMsg)
}

inline fun Fragment.showToast(message: String) {
    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
}

inline fun Fragment.showErrorToast(throwable: Throwable) {
    // The throwable is first mapped to a ResultState, so the toast uses the same text lookup as
    // showViewError.
    val viewError = throwable.toErrorResult()
    activity?.apply {
        Toast.makeText(this, getErrorText(this, viewError), Toast.LENGTH_SHORT).show()
    }
}

fun Fragment.showTitleMessageDialog(
    data: DialogData, positiveCallBack: ((TitleMessageDialog) -> Unit),
    cancelListener: ((TitleMessageDialog) -> Unit)? = null
) {
    TitleMessageDialog(
        requireContext(), data.title, data.message,
        data.positiveText, data.negativeText, positiveCallBack, cancelListener
    ).show()
}

/**
 * For a non-null user, registers the account id with Intercom, then sends the first
 * space-separated word of full_name as the name, plus the email when present. Subscribed users get
 * the messenger opened at once. Others see a non-cancelable progress dialog, which is handed to
 * DialogDismissTask after 3000 ms on the calling thread's looper.
 */
fun Fragment.identifyIntercomUser(user: UserAccountTable?) {
    user?.let { userData ->
        val registration = Registration.create()
            .withUserId(userData.id.toString())
        Intercom.client().registerIdentifiedUser(registration)

        val metaData = UserAttributes.Builder()
            .apply {
                userData.full_name?.let {
                    // For a two-word full name, only the first word is sent as the name.
                    val nameParts = it.split(" ")
                    withName(nameParts[0])
                }
                userData.email?.let { email ->
                    withEmail(email)
                }
            }
            .build()
        Intercom.client().updateUser(metaData)
        Intercom.client().handlePushMessage()
        if (userData.subscribed) {
            Intercom.client().displayMessenger()
        } else {
            // Initialize loading dialog
            val context = requireContext()
            val pDialog = SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE).apply {
                setContentText("Loading...")
                progressHelper.apply {
                    barColor = ContextCompat.getColor(context, R.color.colorPrimary)
                    spin()
                }
                setCancelable(false)
                show()
            }

            // Customize dialog text appearance
            (pDialog.findViewById<View>(R.id.content_text) as TextView).apply {
                setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
                textSize = 16f
                typeface =
                    ResourcesCompat.getFont(context, R.font.avertastd_bold)
            }

            // Dismiss the dialog after three seconds
            Handler().postDelayed(DialogDismissTask(pDialog), 3000)
        }
    }
}


/**
 * Wraps the file as a multipart form part named partName, with the file's own name as the
 * filename. A mediaType that can't be parsed leaves the part without a content type.
 */
fun File.createFilePart(partName: String, mediaType: String = "image/*"): MultipartBody.Part {
    val requestBody = this.asRequestBody(mediaType.toMediaTypeOrNull())
    return MultipartBody.Part.createFormData(partName, this.name, requestBody)
}

/**
 * Width and height read from the image header alone; a file that does not decode gives (-1, -1).
 */
fun File.imageResolution(): Pair<Int, Int> {
    // inJustDecodeBounds makes decodeFile fill only outWidth and outHeight, without allocating any
    // pixels.
    val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
    BitmapFactory.decodeFile(absolutePath, options)
    return Pair(options.outWidth, options.outHeight)
}

fun createSpringAnimation(
    view: View,
    property: DynamicAnimation.ViewProperty,
    finalPosition: Float
): SpringAnimation {
    return SpringAnimation(view, property).apply {
        spring = SpringForce(finalPosition).apply {
            stiffness = SpringForce.STIFFNESS_MEDIUM
            // High-bouncy damping lets each value overshoot its target before it settles; medium
            // stiffness sets how fast it gets there.
            dampingRatio = SpringForce.DAMPING_RATIO_HIGH_BOUNCY // Controls bounce effect
        }
    }
}

/**
 * Starts four independent springs at once. Showing targets scale 1.0, translation Z 2 and alpha
 * 1.0. Hiding targets scale 0.9, Z 0 and alpha 0.5, so a hidden layout stays half visible.
 */
private fun createFadingAnimation(
    linearLayout: LinearLayout,
    show: Boolean
) {
    // Spring animation for X axis
    val springX = createSpringAnimation(
        linearLayout,
        DynamicAnimation.SCALE_X,
        if (show) 1.0f else 0.9f
    )
    springX.start()

    // Spring animation for Y axis
    val springY = createSpringAnimation(
        linearLayout,
        DynamicAnimation.SCALE_Y,
        if (show) 1.0f else 0.9f
    )
    springY.start()

    val springZ = createSpringAnimation(
        linearLayout,
        DynamicAnimation.TRANSLATION_Z,
        if (show) 2.0f else 0.0f
    )
    springZ.start()

    val springAlpha = createSpringAnimation(
        linearLayout,
        DynamicAnimation.ALPHA,
        if (show) 1.0f else 0.5f
    )
    springAlpha.start()
}

fun LinearLayout.hideLayout() = createFadingAnimation(this, false)

fun LinearLayout.showLayout() = createFadingAnimation(this, true)

/**
 * This is an exact comparison: it is true only once alpha equals 1.0, so a layout still springing
 * in after showLayout reads false.
 */
fun LinearLayout.isFullyVisible(): Boolean = this.alpha == 1.0f


fun EditText.getTrimmedText(): String = text.toString().trim()

/**
 * On failure the field's error is set. A passing check doesn't clear an error left over from an
 * earlier one.
 */
inline val EditText.validEmail: Boolean
    get() = (text.toString().isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(text.toString())
        .matches()).also { if (!it) error = "Invalid email" }

inline val EditText.validPassword: Boolean
    get() {
        if (text.toString().isEmpty()) {
            error = "Password can't be empty"
            return false
        }
        // Length counts every character, spaces included, so 7 characters fail and 8 pass.
        if (text.toString().length <= 7) {
            error = "Password is too short (minimum is 8 characters)"
            return false
        }
        return true
    }

/**
 * Milliseconds since local midnight, built from the calendar's fields. For 01:02:03.004 that is
 * 3,600,000 + 120,000 + 3,000 + 4 = 3,723,004.
 */
fun Calendar.millisOfDay(): Long {
    return TimeUnit.HOURS.toMillis(this[Calendar.HOUR_OF_DAY].toLong()) +
            TimeUnit.MINUTES.toMillis(this[Calendar.MINUTE].toLong()) +
            TimeUnit.SECONDS.toMillis(this[Calendar.SECOND].toLong()) +
            this[Calendar.MILLISECOND]
}

inline fun Throwable.getErrorMessage(): String {
    return localizedMessage ?: "Unknown error occurred"
}

/**
 * Locale.US fixes English day abbreviations whatever the device language is.
 */
fun Date.dayOfWeekShort(): String = SimpleDateFormat("EE", Locale.US).format(this)

fun Intent.hasData(): Boolean {
    return data != null
}

// Extension to get data, or throw an exception if null
fun Intent.requireData(): Uri {
    // Throws NullPointerException when the intent carries no data; check hasData first where it
    // may be absent.
    return data!!
}

/**
 * [LiveData.getValue] can be null but it's rare to access in business logic.
 */
fun <T> LiveData<T>.requireValue(): T {
    // Throws NullPointerException when the LiveData holds no value.
    return value!!
}

fun Any.toJsonString(): String {
    return Gson().toJson(this)
}

fun TextView.setAdaptiveText(text: String?) {
    // Picks a size from the text length. For example, 30 characters give 20sp and 55 give 17sp.
    // Null text or more than 80 characters gives 10sp.
    val textSize = text?.length.let {
        when (it) {
            in 0..50 -> 20f
            in 51..60 -> 17f
            in 61..70 -> 15f
            in 71..80 -> 12f
            null -> 10f
            else -> 10f
        }
    }
    setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
    setText(text)
}

fun LorraTroProductTable.parsePrice(): Double {
    // Strips every character except digits and dots, then parses: "$1,299.50" becomes "1299.50",
    // which is 1299.5. A price with two dots or no digits fails to parse, is logged, and returns
    // 0.0, the same as a null price.
    val priceString = this.price ?: return 0.0 // Default to 0.0 if null

    // Define a regex matching everything except digits and dots
    val regex = Regex("[^\\d.]+")

    // Extract the numeric part
    val numericPart = priceString.replace(regex, "")

    // Convert to Double (handle exceptions if any)
    return try {
        numericPart.toDouble()
    } catch (e: Exception) {
        Logger.e(e)
        0.0 // Default value if conversion fails
    }
}

fun Int?.assessmentTypeText(): String {
    // Returns the text of the first AssessmentTypes entry whose value equals this. A null or
    // unmatched value falls back to the text of CLEAR_SKIN.
    for (it in AssessmentTypes.values()) {
        if (this != null && it.value == this) {
            return it.text
        }
    }
    return AssessmentTypes.CLEAR_SKIN.text
}

/**
 * Extension function to calculate the number of days until the next shipment.
 *
 * This function takes a `UserAccountTable` instance, retrieves the `nextShipmentTime` field,
 * converts it from a string format ("yyyy-MM-dd HH:mm:ss") to a `Date` object, and calculates
 * the number of days between the parsed date and the current date.
 */
/** The date that [text] gives, or null where it doesn't match the pattern. */
fun SimpleDateFormat.parseOrNull(text: String): Date? = try {
    parse(text)
} catch (e: ParseException) {
    null
}

/**
 * Counts whole days from now until nextShipmentTime, read as local time in the device's default
 * time zone. Integer division truncates toward zero: 36 hours ahead gives 1, and 12 hours past
 * gives 0. Null, empty or unparseable strings also give 0, so 0 alone can't tell a missing date
 * from a same-day one. Every path returns a number, never null.
 */
inline val UserAccountTable.daysUntilNextShipment: Int?
    get() {
        // Get the next shipment time string from the UserAccountTable instance
        val nextShipment = this.nextShipmentTime

        // Return 0 if the string is null or empty
        if (nextShipment.isNullOrEmpty()) {
            return 0
        }

        // Define the input date format
        val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)

        // Parse the next shipment date string into a Date object
        val nextShipmentDate = inputFormat.parseOrNull(nextShipment) ?: return 0 // Return 0 if parsing fails

        val outputFormat = SimpleDateFormat("MMMM dd, yyyy", Locale.ENGLISH)

        val currentDate = Date()

        // Calculate the difference in milliseconds
        val diffInMillis = nextShipmentDate.time - currentDate.time

        // Convert the difference to days and return the result
        return (diffInMillis / (1000 * 60 * 60 * 24)).toInt()
    }

/**
 * Extension function to format the next shipment time from the UserAccountTable into a specific String format.
 *
 * This function takes a `UserAccountTable` instance, retrieves the `nextShipmentTime` field,
 * converts it from a string format ("yyyy-MM-dd HH:mm:ss") to a `Date` object, and then formats it
 * to a desired output format ("MMMM dd, yyyy").
 */
inline val UserAccountTable.formatNextShipment: String?
    get() {
        // Parse the next shipment time to a Date instance
        val nextShipment = this.nextShipmentTime

        // Returns null for a missing or unparseable time. Otherwise it reformats the time as the
        // full English month name, a two-digit day and a four-digit year.
        if (nextShipment.isNullOrEmpty()) {
            return null
        }

        val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)

        // Parse the next shipment date string into a Date object
        val nextShipmentDate =
            inputFormat.parseOrNull(nextShipment) ?: return null // Return null if parsing fails

        val outputFormat = SimpleDateFormat("MMMM dd, yyyy", Locale.ENGLISH)

        return outputFormat.format(nextShipmentDate)
    }

/**
 * Gives the absolute number of whole days between the two instants, truncated, so dates 2.5 days
 * apart give 2 in either order. Only the millisecond difference is used, so the result counts
 * 24-hour spans, not calendar-day boundaries.
 */
fun Date.daysBetween(date: Date): Int {
    val calendar1: Calendar = Calendar.getInstance()
    val calendar2: Calendar = Calendar.getInstance()
    calendar1.setTime(this)
    calendar2.setTime(date)

    val diffInMillis: Long = this.getTime() - date.getTime()
    val days: Long = diffInMillis / (1000 * 60 * 60 * 24)

    return abs(days.toInt())
}

inline val UserAccountTable.daysSinceSubscriptionStart: Int
    get() {
        // Parse the subscription start time to a Date instance
        val subscriptionStart = this.subscription_started_time ?: return 0
        // A null or unparseable start time gives 0. Otherwise the result is the whole days
        // elapsed, truncated, and it is negative when the start lies in the future.
        val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
        val startDate = inputFormat.parseOrNull(subscriptionStart) ?: return 0
        val currentDate = Date()

        // Calculate the difference in milliseconds
        val diffInMillis = currentDate.time - startDate!!.time

        // Convert the difference to days and return the result
        return (diffInMillis / (1000 * 60 * 60 * 24)).toInt()
    }


// Method to calculate the progress and handle progress bar color
fun progressColor(progress: Int): Int {
    // Progress 0–39 and 40–69 each get their own color. Everything else, including values below 0
    // and from 70 up, gets lightRed. progressBarDrawable uses the same bounds.
    return when (progress) {
        in 0..39 -> R.color.lightGreen3
        in 40..69 -> R.color.orangeProgress
        else -> R.color.lightRed
    }
}

fun progressBarDrawable(progress: Int): Int {
    return when (progress) {
        in 0..39 -> R.drawable.progress_bar_light_green
        in 40..69 -> R.drawable.progress_bar_orange
        else -> R.drawable.progress_bar_light_red
    }
}

/**
 * Returns the hex MD5 of the string's UTF-8 bytes. BigInteger drops leading zeros when printed, so
 * padStart restores the full 32 hex digits. A digest whose first byte is 0x0a would otherwise
 * print only 31 digits.
 */
fun String.md5Hash(): String {
    val md5Instance = MessageDigest.getInstance("MD5")
    val byteData = md5Instance.digest(this.toByteArray())
    val bigInt = BigInteger(1, byteData) // Reads the digest bytes as a positive number
    return bigInt.toString(16).padStart(length = 32, padChar = '0') // Returns the hashed string in hex
}

val UserAccountTable.currencySymbol: String
    get() {
        // Unknown or null country codes give an empty string, and some entries are letter codes
        // rather than symbols.
        return when (country_code) {
            "IN" -> "₹"
            "AU" -> "A$"
            "AE" -> "AED"
            "GB" -> "£"
            "HK" -> "HK$"
            "PH" -> "₱"
            "US" -> "$"
            "SA" -> "SAR"
            "SG" -> "S$"
            "TR" -> "₺"
            "IL" -> "₪"
            "CA" -> "CA$"
            else -> ""
        }
    }

fun LorraTroProductTable.isSpecialProduct(): Boolean {
    val specialProductIds = listOf(59, 61)
    return specialProductIds.contains(this.id)
}

fun UserAccountTable.applySubscriptionStatus(subscriptionStatusResponse: SubscriptionStatusResponse): UserAccountTable {
    // Changes the receiver in place and returns that same instance. A null active flag becomes
    // false, and every other field takes the response's value as it is.
    return apply {
        subscribed = subscriptionStatusResponse.active ?: false
        planDuration = subscriptionStatusResponse.planDuration
        email = subscriptionStatusResponse.email
        kitVariationNumber = subscriptionStatusResponse.kitVariationNumber
        membershipPlan = subscriptionStatusResponse.membershipPlan
        nextShipmentTime = subscriptionStatusResponse.nextShipmentTime
        shopCredits = subscriptionStatusResponse.shopCredits
    }
}
