package music;

import android.view.View;

/** Play button: plays or pauses the current song. */
public class PlayClickListener implements View.OnClickListener {
    public final MusicPlayer player;

    public PlayClickListener(MusicPlayer player) {
        this.player = player;
    }

    @Override
    public void onClick(View v) {
        player.playPause();
    }
}
