/*
 * Runs a countdown on the main thread that grabs a clean image from ImageProcessingManager and
 * then publishes it both as a Mat and as a Bitmap. captureTask posts each count to countdownState
 * and reposts itself every 1.5 seconds, but only while isCapturing and isStarted are both true, so
 * it does nothing unless isCapturing has been set. When the count drops below zero, reset stops
 * the loop and restores the count, and any scheduledFuture and executor are cancelled. onStart
 * enables the loop, while onStop and onCleared call clear, which also frees the native clean
 * image.
 */
package com.lorratro.lorratro.viewmodel

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.imaging.ImageProcessingManager
import com.lorratro.lorratro.model.SingleLiveEvent
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import org.opencv.android.Utils
import org.opencv.core.Mat
import timber.log.Timber

open class CameraViewModel(
  val imageProcessingManager: ImageProcessingManager
): ViewModel(), DefaultLifecycleObserver {

  val message = MutableLiveData<String>()
  val countdownState = MutableLiveData<Int>()
  val matResult = MutableLiveData<Mat>()
  /**
   * Carries the bitmap made from the clean image at the end of a countdown.
   */
  val bitmapEvent = SingleLiveEvent<Bitmap?>()

  private var isMeasuring = false
  var cleanImage: Mat? = null
  private var isStarted = false
  var executor: ScheduledExecutorService? = null
  var task: Runnable? = null
  var scheduledFuture: ScheduledFuture<*>? = null
  private var pendingCount: Int = 0
  var isCapturing: Boolean = false
  private var levels: MutableList<Int> = mutableListOf<Int>()


  @Volatile
  private var countdown = 5
  val handler = Handler(Looper.getMainLooper())

  override fun onCleared() {
    Timber.d("===> camera: onCleared")
    clear()
    super.onCleared()
  }

  val captureTask = object : Runnable {
    override fun run() {
      // A cancelled capture or a stopped screen ends the loop, because no further tick is posted.
      if (!isCapturing || !isStarted) return

      message.setValue("Stay still")
      countdownState.postValue(countdown)

      // Starting from 5, this is the fifth tick, 1.5 seconds before the final tick, which shows 0.
      if (countdown == 1) {
        // Grab the clean image near the end of the countdown
        val mat = Mat()
        imageProcessingManager.getCleanImage(mat)
        cleanImage = mat
        Timber.i("===> camera: clean image address ${cleanImage?.nativeObjAddr} mat ${cleanImage}")
      }

      countdown--

      if (countdown < 0) {
        // Countdown finished
        reset()
        scheduledFuture.apply {
          scheduledFuture?.cancel(true)
          executor?.shutdownNow()
        }
        // Nothing is published when the grab produced an empty Mat.
        if (cleanImage != null && cleanImage?.width() != 0 && cleanImage?.height() != 0) {
          cleanImage?.let { mat ->
            // Observers get a copy: clear() releases cleanImage once the screen stops.
            matResult.postValue(mat.clone())

            // The bitmap is sized to match the Mat, because matToBitmap needs equal dimensions.
            val bitmap = Bitmap.createBitmap(mat.width(), mat.height(), Bitmap.Config.ARGB_8888)
            Utils.matToBitmap(mat, bitmap)
            bitmapEvent.postValue(bitmap)
          }
        }
      } else {
        // Continue countdown
        handler.postDelayed(this, 1500)
      }
    }
  }

  override fun onStart(owner: LifecycleOwner) {
    isStarted = true
  }

  override fun onCreate(owner: LifecycleOwner) {
    super.onCreate(owner)
  }

  override fun onResume(owner: LifecycleOwner) {
    super.onResume(owner)
  }

  override fun onPause(owner: LifecycleOwner) {
    super.onPause(owner)
  }

  /**
   * Removes any queued tick and sets the count back to 5 so the next capture starts fresh;
   * observers see 0.
   */
  private fun reset() {
    handler.removeCallbacks(captureTask)
    countdown = 5
    isCapturing = false
    countdownState.postValue(0)
  }

  override fun onStop(owner: LifecycleOwner) {
    isStarted = false
    clear()
  }

  open fun greet() {
    message.value = "👋 Nice meeting you"
  }

  override fun onDestroy(owner: LifecycleOwner) {
    super.onDestroy(owner)
  }

  /**
   * Stops the countdown, cancels scheduled work and frees the clean image's native memory; nulling
   * the field keeps a later clear from releasing it twice.
   */
  private fun clear() {
    reset()
    scheduledFuture?.cancel(true)
    executor?.shutdownNow()
    cleanImage?.release()
    cleanImage = null
  }
}
