package com.alvaria.hitech.productive.launcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import common.Globals;
import common.Preferences;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

/** The page transformer chosen by number. */
@RunWith(RobolectricTestRunner.class)
public class PageAnimationTest {

    @Test
    public void goToPageAppliesTheTransformerAndRecreates() {
        Launcher launcher = Screens.startAccepted();
        // Setting the number schedules a recreation. Until the looper runs, the old launcher still
        // owns the pages checked below.
        launcher.setPageAnimation(2);
        // Zoom: the home page, one page away from page 0, shrinks to 75%.
        Globals.layoutConfig.pager.setCurrentItem(0, false);
        assertEquals(0.75f, launcher.pages.get(1).getScaleX(), 0.001f);
        assertEquals(1f, launcher.pages.get(0).getScaleX(), 0.001f);
        // Ten milliseconds on the main looper is enough for the recreation to happen and replace
        // Launcher.instance.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10));
        assertNotSame(launcher, Launcher.instance);
        // The recreated launcher keeps the chosen animation.
        Globals.layoutConfig.pager.setCurrentItem(0, false);
        assertEquals(0.75f, Launcher.instance.pages.get(1).getScaleX(), 0.001f);
    }

    @Test
    public void storedNumberPicksTheTransformerAtStart() {
        Screens.startAccepted();
        // The number is written after one start so that the next start reads it when it picks the
        // transformer.
        Preferences.instance.putInt(R.string.pref_key__pager_animation_number, 1);
        Launcher launcher = Screens.start().get();
        // Fade: the page one away is transparent, the current one opaque.
        Globals.layoutConfig.pager.setCurrentItem(0, false);
        assertEquals(0f, launcher.pages.get(1).getAlpha(), 0.001f);
        assertEquals(1f, launcher.pages.get(0).getAlpha(), 0.001f);
    }
}
