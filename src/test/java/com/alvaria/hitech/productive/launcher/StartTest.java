/*
 * Robolectric test of a first start without accepted terms. It checks the stored first-start
 * values and that the terms dialog shows. Each link opens a VIEW intent to its URL resource, and
 * Continue hides the dialog and clears needsTermsAcceptance. A second start keeps the dialog
 * hidden and raises the ads count above -12.
 */
package com.alvaria.hitech.productive.launcher;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import common.Globals;
import common.Preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** First start, terms dialog, links and Continue. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void firstStartInitialisesAndShowsTermsUntilContinue() {
        // Screens.start() leaves the terms preference untouched, unlike startAccepted(), so the
        // dialog shows.
        Launcher launcher = Screens.start().get();
        Preferences preferences = Preferences.instance;
        assertFalse(preferences.getBoolean(R.string.pref_key__is_first_time_initialization, true));
        assertEquals(-12, preferences.getInt(R.string.pref_key__ads_count_value_key, 0));
        assertNotNull(preferences.getString(R.string.pref_key__home_icon_color, null));
        assertEquals(View.VISIBLE, Globals.dialogLayout.getVisibility());

        // The terms link text begins with a space, and withText needs an exact match.
        Screens.tap(Screens.withText(Globals.dialogLayout, " " + launcher.getString(R.string.terms_and_conditions)));
        Intent terms = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, terms.getAction());
        assertEquals(launcher.getString(R.string.terms_url), terms.getDataString());
        Screens.tap(Screens.withText(Globals.dialogLayout, launcher.getString(R.string.privacy_policy)));
        assertEquals(launcher.getString(R.string.privacy_url),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());

        Screens.tap(Screens.withText(Globals.dialogLayout, launcher.getString(R.string.continu)));
        assertEquals(View.GONE, Globals.dialogLayout.getVisibility());
        assertFalse(preferences.needsTermsAcceptance());

        // The second start runs against the preferences the first one left.
        Screens.start();
        assertEquals(View.GONE, Globals.dialogLayout.getVisibility());
        assertTrue(preferences.getInt(R.string.pref_key__ads_count_value_key, 0) > -12);
    }
}
