/*
 * Logs an interstitial's full-screen lifecycle. On dismissal, or on a failure to show, it clears
 * Launcher.instance.interstitialAd, so that ad object is not shown again.
 */
package app.launcher.pages;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.alvaria.hitech.productive.launcher.Launcher;

public final class FullScreenAdCallback extends FullScreenContentCallback {
    @Override
    public final void onAdDismissedFullScreenContent() {
        Log.d("Checkads", "The ad was dismissed.");
        Launcher.instance.interstitialAd = null;
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.d("Checkads", "The ad failed to show.");
        Launcher.instance.interstitialAd = null;
    }

    /**
     * Showing leaves the stored ad in place; only dismissal or failure clears it.
     */
    @Override
    public final void onAdShowedFullScreenContent() {
        Log.d("Checkads", "The ad was shown.");
    }
}
