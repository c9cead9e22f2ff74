package music;

import android.view.View;

/** Next button: plays the next (or, with shuffle on, a random) song. */
public class NextSongClickListener implements View.OnClickListener {
    public final MusicPlayer player;

    public NextSongClickListener(MusicPlayer player) {
        this.player = player;
    }

    @Override
    public void onClick(View v) {
        player.next();
    }
}
