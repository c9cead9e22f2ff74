package music;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.music.EqualizerView;

/**
 * The music page. Launcher.onCreate creates the child layouts and puts them in the fields;
 * MusicPlayerLayout sizes and places them through the getters. The next button is the
 * seek-forward layout and the album button the seek-backward layout (the only two layouts left
 * once play, previous, list, shuffle and repeat have theirs).
 */
public class MusicView extends BaseMusicView {
    /**
     * These stay null until Launcher.onCreate fills them; the getters return them as they are.
     */
    public RelativeLayout mainBackLayout;
    public RelativeLayout playSongBackLayout;
    public RelativeLayout songsListBackLayout;
    public RelativeLayout songsRepeatBackLayout;
    public RelativeLayout songsShuffleBackLayout;
    public RelativeLayout seekForwardBackLayout;
    public RelativeLayout seekBackwardBackLayout;
    public RelativeLayout playPreviousBackLayout;
    public RelativeLayout songListBackLayout;
    public TextView songNameView;
    public TextView singerNameView;
    public TextView songStartTimeView;
    public TextView songEndTimeView;
    public SeekBar songProgressBar;
    public CdImageView cdImageView;
    /**
     * Created with the view, but added to mainBackLayout only on the first getEqualizerView.
     */
    public final EqualizerView equalizerView;

    public MusicView(Context context) {
        super(context);
        equalizerView = new EqualizerView(context);
    }

    public RelativeLayout getPlayButtonView() {
        return playSongBackLayout;
    }

    public RelativeLayout getPreviousButtonView() {
        return playPreviousBackLayout;
    }

    public RelativeLayout getNextButtonView() {
        return seekForwardBackLayout;
    }

    public RelativeLayout getAlbumButtonView() {
        return seekBackwardBackLayout;
    }

    public RelativeLayout getSongsListButtonView() {
        return songsListBackLayout;
    }

    public RelativeLayout getShuffleButtonView() {
        return songsShuffleBackLayout;
    }

    public RelativeLayout getRepeatButtonView() {
        return songsRepeatBackLayout;
    }

    public RelativeLayout getMusicBaseView() {
        return mainBackLayout;
    }

    @Override
    public RelativeLayout getMusicSongListBackView() {
        return songListBackLayout;
    }

    @Override
    public TextView getSongNameView() {
        return songNameView;
    }

    @Override
    public TextView getSingerNameView() {
        return singerNameView;
    }

    @Override
    public TextView getSongStartTimeView() {
        return songStartTimeView;
    }

    @Override
    public TextView getSongEndTimeView() {
        return songEndTimeView;
    }

    @Override
    public SeekBar getSeekBarView() {
        return songProgressBar;
    }

    /** The equalizer sits in the main layout; it joins it on first use. */
    @Override
    public EqualizerView getEqualizerView() {
        // mainBackLayout must be set before the first call. The parent check stops a second
        // addView, which would throw because a view can have only one parent.
        if (equalizerView.getParent() == null) {
            mainBackLayout.addView(equalizerView);
        }
        return equalizerView;
    }
}
