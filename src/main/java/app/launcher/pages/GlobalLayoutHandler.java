/*
 * Runs on each global layout of the launcher's main layout. getAndSet on the shared consentChecked
 * flag lets only the first call query consentInformation.canRequestAds.
 */
package app.launcher.pages;

import android.view.ViewTreeObserver;

import com.alvaria.hitech.productive.launcher.Launcher;

public final class GlobalLayoutHandler implements ViewTreeObserver.OnGlobalLayoutListener {
    public final LauncherTask host;

    public GlobalLayoutHandler(LauncherTask launcherTask) {
        this.host = launcherTask;
    }

    @Override
    public final void onGlobalLayout() {
        Launcher launcher = this.host.launcher;
        if (!launcher.consentChecked.getAndSet(true)) {
            launcher.consentInformation.canRequestAds();
        }
    }
}
