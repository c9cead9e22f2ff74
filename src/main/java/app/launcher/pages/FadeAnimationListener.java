/*
 * Drives the pager tint around a fade animation. With visible true, the start tints the pager
 * translucent white and sets isBackgroundScaled, and the end shows the settings layout. With
 * visible false, the end clears the tint and the flag, then stops the pager's animation and hides
 * settings.
 */
package app.launcher.pages;

import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;

import common.Globals;


public final class FadeAnimationListener implements Animation.AnimationListener {
    public final boolean visible;

    public FadeAnimationListener(boolean visible) {
        this.visible = visible;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        boolean visible = this.visible;
        if (visible) {
            Globals.layoutConfig.settingsLayout.setVisibility(View.VISIBLE);
        }
        if (!visible) {
            Globals.layoutConfig.pager.setBackgroundColor(Color.parseColor("#00FFFFFF"));
            Globals.isBackgroundScaled = false;
        }
        // This branch also runs when visible is true if isBackgroundScaled was reset before the
        // end, and then settings is hidden again.
        if (!Globals.isBackgroundScaled) {
            Globals.layoutConfig.pager.clearAnimation();
            Globals.layoutConfig.settingsLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        if (this.visible) {
            Globals.layoutConfig.pager.setBackgroundColor(Color.parseColor("#33FFFFFF"));
            Globals.isBackgroundScaled = true;
        }
    }
}
