package ui.player;

import android.content.Context;
import android.view.View;

import searchui.SearchState;

/**
 * The control dial's buttons: 0 = music-note button (music controls), 1 = cloud button (info and
 * weather panels). A tap sets that mode's flag, clears the others and lets the layout apply it.
 */
public final class MusicClickListener implements View.OnClickListener {

    public final int mode;
    public final Context context;
    public final MusicPlayerLayout layout;

    public MusicClickListener(int mode, Context context, MusicPlayerLayout layout) {
        this.mode = mode;
        this.context = context;
        this.layout = layout;
    }

    @Override
    public final void onClick(View view) {
        boolean shown = mode == 0 ? SearchState.isMusicControlsShown : SearchState.isInfoPanelsShown;
        // Tapping the button of the mode already shown does nothing, so updateAnimations runs only
        // on a change.
        if (!shown) {
            SearchState.isHomeMode = false;
            // Exactly one mode flag is left true.
            SearchState.isMusicControlsShown = mode == 0;
            SearchState.isInfoPanelsShown = mode == 1;
            layout.updateAnimations();
        }
    }
}
