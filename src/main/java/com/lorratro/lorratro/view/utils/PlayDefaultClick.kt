/*
 * Plays a fixed system keypress sound at low volume as a task for Anko's doAsync, and releases the
 * player once playback completes.
 */
package com.lorratro.lorratro.view.utils

import android.media.MediaPlayer
import org.jetbrains.anko.AnkoAsyncContext

object PlayDefaultClick : (AnkoAsyncContext<SoundUtils>) -> Unit {
  override fun invoke(p1: AnkoAsyncContext<SoundUtils>) {
    with(MediaPlayer()) {
      try {
        val file = "/system/media/audio/ui/KeypressStandard.ogg"
        setDataSource(file)
        setVolume(0.1f, 0.1f)
        prepare()
        start()
        setOnCompletionListener { player -> player.release() }
      } catch (e: Exception) {
        // If setup fails, the player is released before the error is rethrown.
        release()
        throw e
      }
    }
  }
}
