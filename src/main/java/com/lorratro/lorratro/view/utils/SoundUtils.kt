package com.lorratro.lorratro.view.utils

import android.content.Context
import l0.a.a
import org.jetbrains.anko.doAsync

object SoundUtils {

  fun playSoundFromAsset(context: Context, fileName: String) {
    try {
      // The asset opens here, so a missing file is caught and logged; playback runs
      // asynchronously.
      doAsync(task = PlaySoundFromAsset(context.assets!!.openFd(fileName)))
    } catch (e: Exception) {
      a.d.d(e, "playButtonClick:", *arrayOfNulls(0))
    }
  }

  fun playButtonClick(context: Context) {
    playSoundFromAsset(context, "buttonClick.mp3")
  }
}
