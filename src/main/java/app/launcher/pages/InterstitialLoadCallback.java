/*
 * Receives the result of an interstitial load. Both outcomes clear adLoading on the given
 * launcher. Success stores the ad in Launcher.instance and attaches a FullScreenAdCallback;
 * failure stores null.
 */
package app.launcher.pages;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.alvaria.hitech.productive.launcher.Launcher;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final Launcher launcher;

    public InterstitialLoadCallback(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        Launcher.instance.interstitialAd = null;
        this.launcher.adLoading = false;
    }

    @Override
    public final void onAdLoaded(InterstitialAd ad) {
        Launcher.instance.interstitialAd = ad;
        this.launcher.adLoading = false;
        // The callback is attached after the ad is stored, so a later dismissal nulls this same
        // field.
        ad.setFullScreenContentCallback(new FullScreenAdCallback());
    }
}
