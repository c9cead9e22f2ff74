package app.launcher.pages;

import android.view.View;

import common.BatteryStatus;

import com.alvaria.hitech.productive.launcher.Launcher;

import settings.SettingsPageBuilder;
import wallpapers.MiscPageBuilder;

/**
 * Operation 0 opens the app drawer, 1 the settings page, 2 the wallpaper page; any other value
 * closes the current page.
 */
public final class ClickHandler implements View.OnClickListener {
    public final int operationInt;
    public final Launcher launcher;

    public ClickHandler(Launcher launcher, int operationInt) {
        this.operationInt = operationInt;
        this.launcher = launcher;
    }

    @Override
    public final void onClick(View view) {
        int operationInt = this.operationInt;
        Launcher launcher = this.launcher;
        switch (operationInt) {
            case 0:
                Launcher currentLauncher = Launcher.instance;
                launcher.getClass();
                Launcher.openAppDrawer();
                return;
            case 1:
                // Panels are hidden before the new page is opened and animated.
                launcher.hidePanels();
                BatteryStatus.openPage(new SettingsPageBuilder(1).createView(), "SETTING");
                BatteryStatus.startPageAnimation();
                return;
            case 2:
                launcher.hidePanels();
                BatteryStatus.openPage(new MiscPageBuilder(2).createView(), "WALLPAPER");
                BatteryStatus.startPageAnimation();
                return;
            default:
                BatteryStatus.closePage();
        }
    }
}
