package music;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.music.EqualizerView;

/**
 * The music page as the rest of the launcher sees it (Globals.layoutConfig.musicView): the song
 * list, the labels that follow playback, the seek bar and the equalizer.
 */
public abstract class BaseMusicView extends RelativeLayout {

    public BaseMusicView(Context context) {
        super(context);
    }

    public abstract RelativeLayout getMusicSongListBackView();

    public abstract TextView getSingerNameView();

    public abstract TextView getSongNameView();

    public abstract TextView getSongStartTimeView();

    public abstract TextView getSongEndTimeView();

    /**
     * MusicPlayer maps this bar's progress over its max onto the song's duration.
     */
    public abstract SeekBar getSeekBarView();

    /**
     * Implementations may add the equalizer to their layout on first request, as MusicView does.
     */
    public abstract EqualizerView getEqualizerView();
}
