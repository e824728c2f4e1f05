/*
 * Releases each MediaPlayer once its playback completes; the stateless shared INSTANCE can be
 * attached to any number of players.
 */
package app.common.ui;

import android.media.MediaPlayer;

import com.lorratro.lorratro.view.utils.PlayDefaultClick;

public final class ReleasePlayerOnCompletion implements MediaPlayer.OnCompletionListener {
    public static final ReleasePlayerOnCompletion INSTANCE = new ReleasePlayerOnCompletion();

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        PlayDefaultClick defaultClick = PlayDefaultClick.INSTANCE;
        // A released player cannot play again; the next sound needs a new player.
        mediaPlayer.release();
    }
}
