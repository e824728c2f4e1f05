package app.ui.listeners

import android.graphics.Bitmap

/** The log camera's picture and the severity measured on it, posted on the EventBus. */
data class SelfieEvent(val bitmap: Bitmap, val severity: Int)
