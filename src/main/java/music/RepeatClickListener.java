package music;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/** Repeat button: switches repeating the current song on or off; the icon shows the state. */
public class RepeatClickListener implements View.OnClickListener {
    public final MusicPlayer player;
    public final MusicView musicView;

    public RepeatClickListener(MusicPlayer player, MusicView musicView) {
        this.player = player;
        this.musicView = musicView;
    }

    @Override
    public void onClick(View v) {
        player.repeat = !player.repeat;
        markIcon(musicView.getRepeatButtonView(), player.repeat, player.backgroundColor);
    }

    /**
     * The shuffle and repeat icons are the button's second child (MusicPlayerLayout puts the ring
     * at index 0 and the icon at 1): on tints the icon in the theme colour, off clears the tint.
     */
    public static void markIcon(RelativeLayout button, boolean on, String colorHex) {
        ImageView icon = (ImageView) button.getChildAt(1);
        if (on) {
            icon.setColorFilter(Color.parseColor("#" + colorHex));
        } else {
            icon.clearColorFilter();
        }
    }
}
