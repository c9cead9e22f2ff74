package music;

import android.view.View;
import android.widget.RelativeLayout;

/** Songs-list button: opens the song list at the current song, or closes it. */
public class SongsListClickListener implements View.OnClickListener {
    public final MusicPlayer player;
    public final MusicView musicView;

    public SongsListClickListener(MusicPlayer player, MusicView musicView) {
        this.player = player;
        this.musicView = musicView;
    }

    @Override
    public void onClick(View v) {
        RelativeLayout songList = musicView.getMusicSongListBackView();
        if (songList.getVisibility() == View.VISIBLE) {
            songList.setVisibility(View.GONE);
        } else {
            songList.setVisibility(View.VISIBLE);
            player.songsRecyclerView.scrollToPosition(player.songIndex);
        }
    }
}
