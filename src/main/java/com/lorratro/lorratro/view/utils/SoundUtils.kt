/*
 * Opens a named asset and hands it to PlaySoundFromAsset, which plays it on a background thread
 * through doAsync.
 */
package com.lorratro.lorratro.view.utils

import android.content.Context
import timber.log.Timber
import org.jetbrains.anko.doAsync

object SoundUtils {

  fun playSoundFromAsset(context: Context, fileName: String) {
    try {
      // openFd runs on the calling thread, so its errors, such as a missing asset, are logged here
      // instead of thrown.
      doAsync(task = PlaySoundFromAsset(context.assets!!.openFd(fileName)))
    } catch (e: Exception) {
      Timber.e(e, "playButtonClick:", *arrayOfNulls(0))
    }
  }

  fun playButtonClick(context: Context) {
    playSoundFromAsset(context, "buttonClick.mp3")
  }
}
