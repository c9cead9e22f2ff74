package music;

import android.media.AudioManager;

/** Pauses the player when another app takes the audio focus. */
public class FocusChangeListener implements AudioManager.OnAudioFocusChangeListener {
    public final MusicPlayer player;

    public FocusChangeListener(MusicPlayer player) {
        this.player = player;
    }

    /** Every loss (permanent, transient, or transient with ducking) is negative. */
    @Override
    public void onAudioFocusChange(int focusChange) {
        // mediaPlayer may still be null here. Gains are positive and ignored, so playback never
        // resumes by itself.
        if (focusChange < 0 && player.mediaPlayer != null && player.mediaPlayer.isPlaying()) {
            player.pause();
        }
    }
}
