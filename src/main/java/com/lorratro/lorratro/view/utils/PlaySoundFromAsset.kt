/*
 * Plays an already opened asset as a task for Anko's doAsync, and releases both the player and the
 * asset descriptor once playback completes.
 */
package com.lorratro.lorratro.view.utils

import android.content.res.AssetFileDescriptor
import android.media.MediaPlayer
import org.jetbrains.anko.AnkoAsyncContext

class PlaySoundFromAsset(private val descriptor: AssetFileDescriptor) : (AnkoAsyncContext<SoundUtils>) -> Unit {
  override fun invoke(p1: AnkoAsyncContext<SoundUtils>) {
    with(MediaPlayer()) {
      // The offset and length limit playback to this asset's slice of the file that the descriptor
      // points into.
      setDataSource(descriptor.fileDescriptor, descriptor.startOffset, descriptor.length)
      prepare()
      start()
      setOnCompletionListener { player ->
        player.release()
        descriptor.close()
      }
    }
  }
}
