package search;

import android.animation.ValueAnimator;

import ui.player.MusicPlayerLayout;

/**
 * Turns the home screen's control dial while a display mode changes. The animator runs 0..90;
 * the dial goes from the angle it had when the listener was made to the mode's angle: upright
 * (home mode), 90 degrees (music controls, mode 1) or -90 degrees (info panels, mode 2). Upright,
 * the dial crosses the screen where the music buttons and the side panels sit; turned, it stands
 * between them.
 */
public final class SearchAnimationListener implements ValueAnimator.AnimatorUpdateListener {

    public final MusicPlayerLayout layout;
    public final int mode;
    public final float startRotation;

    /** Back to home mode. */
    public SearchAnimationListener(MusicPlayerLayout layout) {
        this(layout, 0);
    }

    /** mode 0 = home, 1 = music controls, 2 = info panels. */
    public SearchAnimationListener(MusicPlayerLayout layout, int mode) {
        this.layout = layout;
        this.mode = mode;
        // Read once, when the listener is made, so the turn starts from wherever the dial stood
        // then, even if it was mid-turn.
        this.startRotation = layout.controlPanel.getRotation();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must give Integers, as an int animator over 0..90 does; any other value
        // type fails this cast.
        int value = (Integer) animation.getAnimatedValue();
        // Any mode other than 1 or 2 turns the dial back upright.
        float target = mode == 1 ? 90f : mode == 2 ? -90f : 0f;
        // Linear blend: at value 45, going from 0 toward 90, the dial stands at 45 degrees.
        layout.controlPanel.setRotation(startRotation + (target - startRotation) * value / 90f);
    }
}
