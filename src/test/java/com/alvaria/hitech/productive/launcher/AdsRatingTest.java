/*
 * Tests the ads counter stored under ads_count_value_key, the interstitial shown when that counter
 * reaches 18, and the rating dialog shown from the rating counter. Each test starts an accepted
 * launcher. setAdsCount or setRatingCount then puts a counter just before a branch, and count()
 * reads the stored result. The ad callbacks are built directly, and their failure paths are
 * checked to clear launcher.interstitialAd.
 */
package com.alvaria.hitech.productive.launcher;

import android.content.Intent;
import android.view.View;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.launcher.pages.FullScreenAdCallback;
import app.launcher.pages.InterstitialLoadCallback;
import common.Globals;
import common.Preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The ads counter, the interstitial at the threshold and the rating dialog. */
@RunWith(RobolectricTestRunner.class)
public class AdsRatingTest {

    /**
     * Returns 0 when the key was never written.
     */
    private static int count() {
        return Preferences.instance.getInt(R.string.pref_key__ads_count_value_key, 0);
    }

    @Test
    public void counterRisesOnResumeAndTheAdShowsAtTheThreshold() {
        ActivityController<Launcher> controller = Screens.startAcceptedController();
        Launcher launcher = controller.get();
        Preferences preferences = Preferences.instance;
        // An accepted start leaves the counter at -11, and one pause/resume raises it by one, to
        // -10.
        assertEquals(-11, count());
        controller.pause().resume();
        assertEquals(-10, count());

        assertNotNull(launcher.interstitialAd);
        // At 18 with an ad loaded, showAdIfRequested(true) shows the ad. The counter restarts at 1
        // and can_show_ads is stored false.
        preferences.setAdsCount(18);
        launcher.showAdIfRequested(true);
        assertEquals(1, count());
        assertFalse(preferences.getBoolean(R.string.pref_key__can_show_ads, true));
        // The stand-in reports the ad dismissed at once, which clears it.
        assertNull(launcher.interstitialAd);
    }

    @Test
    public void thresholdBranchesAndAdCallbacks() {
        Launcher launcher = Screens.startAccepted();
        Preferences preferences = Preferences.instance;

        // At the threshold without permission, or below it with permission: the count rises.
        preferences.setAdsCount(18);
        // Worked numbers: 18 becomes 19 here instead of restarting at 1, and 17 becomes 18 below,
        // so neither call shows an ad.
        launcher.showInterstitialIfReady();
        assertEquals(19, count());
        preferences.setAdsCount(17);
        launcher.showAdIfRequested(true);
        assertEquals(18, count());

        // No ad at the threshold: a load starts, the permission is used up, the count stays.
        launcher.interstitialAd = null;
        // The counter is still 18 from the step before. With no ad, the call sets adLoading and
        // starts a load instead of counting.
        launcher.showAdIfRequested(true);
        assertTrue(launcher.adLoading);
        assertEquals(18, count());
        assertFalse(preferences.getBoolean(R.string.pref_key__can_show_ads, true));
        // Idling lets the load callback run: the flag clears and a fresh ad is stored.
        Screens.idle();
        assertFalse(launcher.adLoading);
        assertNotNull(launcher.interstitialAd);

        // A failed load or a failed show clears the ad.
        new InterstitialLoadCallback(launcher).onAdFailedToLoad(new LoadAdError());
        // FullScreenAdCallback is built without the launcher, yet its show failure still clears
        // launcher.interstitialAd.
        assertNull(launcher.interstitialAd);
        launcher.interstitialAd = new InterstitialAd();
        new FullScreenAdCallback().onAdFailedToShowFullScreenContent(new AdError());
        assertNull(launcher.interstitialAd);
    }

    @Test
    public void ratingShowsEveryIntervalUntilRated() {
        ActivityController<Launcher> controller = Screens.startAcceptedController();
        Launcher launcher = controller.get();
        Preferences preferences = Preferences.instance;
        assertEquals(View.GONE, Globals.dialogLayout.getVisibility());

        // A rating count of 7 makes showInterstitialIfReady open the rating dialog. "Later" hides
        // it without marking the app rated, which is why it shows again at 15.
        preferences.setRatingCount(7);
        launcher.showInterstitialIfReady();
        assertEquals(View.VISIBLE, Globals.dialogLayout.getVisibility());
        Screens.tap(Screens.withText(Globals.dialogLayout, launcher.getString(R.string.later)));
        assertEquals(View.GONE, Globals.dialogLayout.getVisibility());

        // While a dialog shows, a resume does not count.
        preferences.setRatingCount(15);
        // With the dialog open, the pause/resume below leaves the ads counter unchanged.
        launcher.showInterstitialIfReady();
        int shown = count();
        controller.pause().resume();
        assertEquals(shown, count());

        // "Rate" hides the dialog and starts a store page for the launcher's own package. After
        // that, a count of 7 no longer opens the dialog, so the rated state is stored.
        Screens.tap(Screens.withText(Globals.dialogLayout, launcher.getString(R.string.rate)));
        assertEquals(View.GONE, Globals.dialogLayout.getVisibility());
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=" + launcher.getPackageName(), store.getDataString());
        preferences.setRatingCount(7);
        launcher.showInterstitialIfReady();
        assertEquals(View.GONE, Globals.dialogLayout.getVisibility());
    }
}
