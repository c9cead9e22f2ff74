package music;

import android.view.View;

/** Shuffle button: switches random next/previous on or off; the icon shows the state. */
public class ShuffleClickListener implements View.OnClickListener {
    public final MusicPlayer player;
    public final MusicView musicView;

    public ShuffleClickListener(MusicPlayer player, MusicView musicView) {
        this.player = player;
        this.musicView = musicView;
    }

    @Override
    public void onClick(View v) {
        player.shuffle = !player.shuffle;
        RepeatClickListener.markIcon(musicView.getShuffleButtonView(), player.shuffle, player.backgroundColor);
    }
}
