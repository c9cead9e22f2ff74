package listeners;

import android.view.View;

import com.alvaria.hitech.productive.launcher.Launcher;

import common.BatteryStatus;

import theme.ScreenPageState;

/**
 * The overlay's theme button: the overlay closes and the theme chooser opens on the page layer,
 * as the wallpaper and settings buttons open their pages (ClickHandler 2 and 1).
 */
public final class ThemeClickListener implements View.OnClickListener {
    public final Launcher launcher;

    public ThemeClickListener(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void onClick(View view) {
        // The overlay closes and the pager returns to full size before the theme page opens.
        launcher.scaleOutBackground();
        // A new chooser view is built on every tap and opened under the tag "THEME".
        BatteryStatus.openPage(new ScreenPageState(launcher).createView(), "THEME");
        BatteryStatus.startPageAnimation();
    }
}
