/*
 * Releases the player and then closes its asset file descriptor once playback finishes.
 */
package app.common.ui

import android.content.res.AssetFileDescriptor
import android.media.MediaPlayer

class MediaCompletionListener(private val assetFd: AssetFileDescriptor): MediaPlayer.OnCompletionListener {
    override fun onCompletion(player: MediaPlayer) {
        player.release()
        assetFd.close()
    }
}
