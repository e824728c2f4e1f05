package com.lorratro.lorratro.viewmodel

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.imaging.ImageProcessingManager
import com.lorratro.lorratro.model.SingleLiveEvent
import e.t.g
import e.t.r
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import l0.a.a
import org.opencv.android.Utils
import org.opencv.core.Mat

/**
 * Runs a five-tick capture countdown and publishes the clean image as a Mat and a one-shot bitmap.
 */
open class CameraViewModel(
  private val imageProcessingManager: ImageProcessingManager
): ViewModel(), g {

  val message = MutableLiveData<String>()
  val countdownState = MutableLiveData<Int>()
  val matResult = MutableLiveData<Mat?>()
  val bitmapEvent = SingleLiveEvent<Bitmap?>()

  private var isMeasuring = false
  private var cleanImage: Mat? = null
  private var isStarted = false
  private var executor: ScheduledExecutorService? = null
  private var task: Runnable? = null
  private var scheduledFuture: ScheduledFuture<*>? = null
  private var pendingCount: Int = 0
  private var isCapturing: Boolean = false
  private var levels: MutableList<Int> = mutableListOf<Int>()


  @Volatile
  private var countdown = 5
  private val handler = Handler(Looper.getMainLooper())

  override fun onCleared() {
    a.d.a("===> camera: onCleared", *arrayOfNulls(0))
    clear()
    super.onCleared()
  }

  /**
   * Runs on the main looper every 1500 ms, showing 5, 4, 3, 2, 1, 0, so capture ends 7.5 s after
   * the first tick.
   */
  private val captureTask = object : Runnable {
    override fun run() {
      // Stops rescheduling once capture is cancelled or the owner has stopped.
      if (!isCapturing || !isStarted) return

      message.setValue("Stay still")
      countdownState.postValue(countdown)

      // Taken on the tick showing 1, one tick before the countdown ends.
      if (countdown == 1) {
        // Grab the clean image near the end of the countdown
        val mat = Mat()
        imageProcessingManager.getCleanImage(mat)
        cleanImage = mat
        a.d.f("===> camera: clean image address ${cleanImage?.nativeObjAddr} mat ${cleanImage}", *emptyArray())
      }

      countdown--

      if (countdown < 0) {
        // Countdown finished
        reset()
        scheduledFuture.apply {
          scheduledFuture?.cancel(true)
          executor?.shutdownNow()
        }
        // Empty mats are dropped, leaving matResult and bitmapEvent unchanged.
        if (cleanImage != null && cleanImage?.width() != 0 && cleanImage?.height() != 0) {
          cleanImage?.let { mat ->
            matResult.postValue(mat)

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

  override fun c(owner: r) {
    isStarted = true
  }

  override fun d(owner: r) {
    super.d(owner)
  }

  override fun f(owner: r) {
    super.f(owner)
  }

  override fun i(owner: r) {
    super.i(owner)
  }

  /**
   * Removing queued ticks first keeps a pending run from using the restored countdown.
   */
  private fun reset() {
    handler.removeCallbacks(captureTask)
    countdown = 5
    isCapturing = false
    countdownState.postValue(0)
  }

  override fun k(owner: r) {
    isStarted = false
    clear()
  }

  open fun greet() {
    message.value = "👋 Nice meeting you"
  }

  override fun n(owner: r) {
    super.n(owner)
  }

  /**
   * Nulling after release keeps a later clear from releasing the same native mat twice.
   */
  private fun clear() {
    reset()
    scheduledFuture?.cancel(true)
    executor?.shutdownNow()
    cleanImage?.release()
    cleanImage = null
  }
}
