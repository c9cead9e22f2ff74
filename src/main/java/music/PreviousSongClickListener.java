package music;

import android.view.View;

/** Previous button: plays the song before the current one (or, with shuffle on, a random one). */
public class PreviousSongClickListener implements View.OnClickListener {
    public final MusicPlayer player;

    public PreviousSongClickListener(MusicPlayer player) {
        this.player = player;
    }

    @Override
    public void onClick(View v) {
        player.previous();
    }
}
