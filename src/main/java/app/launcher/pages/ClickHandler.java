/*
 * Dispatches a view click by the code given at construction. Code 0 opens the app drawer, codes 1
 * and 2 open the settings or wallpaper page through BatteryStatus and start its animation, and any
 * other code closes the open page.
 */
package app.launcher.pages;

import android.view.View;

import common.BatteryStatus;

import com.alvaria.hitech.productive.launcher.Launcher;

import app.ui.items.SettingsItem;
import misc.MiscPageBuilder;

public final class ClickHandler implements View.OnClickListener {
    public final int operationInt;
    public final Launcher launcher;

    /**
     * operationInt is fixed for the handler's life, so each view needs its own instance per
     * action.
     */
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
                launcher.getClass();
                Launcher.openAppDrawer();
                return;
            case 1:
                // The settings overlay closes (the pager grows back) before the new page is opened.
                launcher.scaleOutBackground();
                BatteryStatus.openPage(new SettingsItem(1).createView(), "SETTING");
                BatteryStatus.startPageAnimation();
                return;
            case 2:
                launcher.scaleOutBackground();
                BatteryStatus.openPage(new MiscPageBuilder(2).buildPage(), "WALLPAPER");
                BatteryStatus.startPageAnimation();
                return;
            // Codes outside 0 to 2, negatives included, land here and close the page.
            default:
                BatteryStatus.closePage();
        }
    }
}
