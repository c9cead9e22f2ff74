package common;

import com.alvaria.hitech.productive.launcher.Launcher;

import apps.AppLoader;

/** Loads the installed apps off the main thread, then rebinds the icons on it. */
public class WidgetLoader implements Runnable {
    public final WidgetRefresher icons;

    public WidgetLoader(WidgetRefresher icons) {
        this.icons = icons;
    }

    @Override
    public void run() {
        final Launcher launcher = Launcher.instance;
        // Runs on the worker thread, and the icon rebind is posted only after Globals.allApps has
        // been replaced, so the UI never rebinds from the old list.
        Globals.allApps = new AppLoader().loadApps(launcher, launcher.preferences);
        launcher.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                launcher.refreshIcons();
            }
        });
    }
}
