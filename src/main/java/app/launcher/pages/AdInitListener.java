/*
 * Receives the ad SDK's initialization-complete callback. The handler reads Launcher.instance and
 * does not inspect the status it is given.
 */
package app.launcher.pages;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.alvaria.hitech.productive.launcher.Launcher;

public final class AdInitListener implements OnInitializationCompleteListener {
    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        Launcher launcher = Launcher.instance;
    }
}
