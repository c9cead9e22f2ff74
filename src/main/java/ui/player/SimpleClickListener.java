package ui.player;

import android.view.View;

import com.alvaria.hitech.productive.launcher.Launcher;

import common.Globals;

/**
 * Home-screen buttons: 0 = reload (the weather and status gauges read their data again),
 * 1 = quote button (pager to the quotes page 0), 2 = notes button (pager to the notes page 2).
 */
public final class SimpleClickListener implements View.OnClickListener {

    public final int mode;

    public SimpleClickListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                // Refreshes the tickers without changing page.
                Launcher.launcherIcons.reloadTickers();
                break;
            case 1:
                Globals.layoutConfig.pager.setCurrentItem(0);
                break;
            // Any mode other than 0 or 1 lands here and opens the notes page.
            default:
                Globals.layoutConfig.pager.setCurrentItem(2);
                break;
        }
    }
}
