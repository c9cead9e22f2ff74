/*
 * Exercises taps, long presses, swipes and double taps on the home widgets, pages and drawer. It
 * checks the activities started (through the application shadow), the sliding panel state, the
 * pager page and Globals.isBackgroundScaled. The gestures come from Screens helpers that build the
 * touch events. resolvable registers a settings activity for an action so the launcher's intents
 * find a target. SearchState's static flags are reset around each test, because static fields keep
 * their values from one test to the next.
 */
package com.alvaria.hitech.productive.launcher;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.MotionEvent;
import android.view.View;

import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import app.clock.AppsButtonView;
import app.ring.SpinningRingView;
import common.Globals;
import common.Preferences;
import searchui.SearchState;
import ui.player.MusicPlayerLayout;

import static com.alvaria.hitech.productive.launcher.Screens.doubleTap;
import static com.alvaria.hitech.productive.launcher.Screens.longPress;
import static com.alvaria.hitech.productive.launcher.Screens.send;
import static com.alvaria.hitech.productive.launcher.Screens.swipe;
import static com.alvaria.hitech.productive.launcher.Screens.tap;
import static com.alvaria.hitech.productive.launcher.Screens.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Widget taps and gestures. */
@RunWith(RobolectricTestRunner.class)
public class GestureTest {
    /**
     * Records every activity started, so each test reads them in order with
     * getNextStartedActivity.
     */
    private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

    /**
     * Runs both before and after, so no test sees or leaves another test's values: home mode on,
     * music controls and info panels hidden.
     */
    @Before
    @After
    public void freshProcess() {
        SearchState.isHomeMode = true;
        SearchState.isMusicControlsShown = false;
        SearchState.isInfoPanelsShown = false;
    }

    @Test
    public void widgetTapsOpenTheirScreensAndActions() {
        // The power usage and alarms actions and a calendar package give each widget tap a target.
        // The clear drops the activities started during launch.
        resolvable("android.intent.action.POWER_USAGE_SUMMARY");
        resolvable("android.intent.action.SHOW_ALARMS");
        Screens.install("com.android.calendar", "Calendar");
        Launcher launcher = Screens.startAccepted();
        app.clearNextStartedActivities();
        MusicPlayerLayout home = Launcher.pagerHelper;

        // Battery leads to power usage and the date dial to the calendar package. A touch on the
        // clock's upper quarter opens alarms, while a touch at 0.9 of its height (in the next
        // test) starts nothing.
        tap(Launcher.launcherIcons.batteryGauge);
        assertEquals("android.intent.action.POWER_USAGE_SUMMARY", app.getNextStartedActivity().getAction());
        tap(Launcher.launcherIcons.dateDial);
        assertEquals("com.android.calendar", app.getNextStartedActivity().getComponent().getPackageName());
        View clock = Launcher.launcherIcons.digitalClock;
        touch(clock, clock.getWidth() / 2f, clock.getHeight() / 4f);
        assertEquals("android.intent.action.SHOW_ALARMS", app.getNextStartedActivity().getAction());

        tap((View) home.notesView.getParent());
        String unit = Preferences.instance.getTemperatureUnit();
        // Tapping the bottom bar switches the stored temperature unit (compared ignoring case),
        // and the footer shows the new unit.
        tap(home.bottomBar);
        assertFalse(unit.equalsIgnoreCase(Preferences.instance.getTemperatureUnit()));
        assertEquals(Preferences.instance.getTemperatureUnit(), home.footerView.unit);

        // An upward swipe on the bottom bar expands the drawer, and Back collapses it without
        // scaling the background. A long press on the bottom bar scales the background and Back
        // undoes it. The ring and then the settings ring scale it again.
        swipe(home.bottomBar, 0, -200);
        assertEquals(PanelState.EXPANDED, Launcher.slidingPanel.getPanelState());
        launcher.onBackPressed();
        assertFalse(Globals.isBackgroundScaled);
        longPress(home.bottomBar);
        assertTrue(Globals.isBackgroundScaled);
        launcher.onBackPressed();
        assertFalse(Globals.isBackgroundScaled);
        tap(Screens.find(home.rootLayout, SpinningRingView.class));
        tap(home.settingsRing);
        assertTrue(Globals.isBackgroundScaled);
    }

    @Test
    public void swipesAndDoubleTapOnAPageRunTheGestureSettings() {
        Launcher launcher = Screens.startAccepted();
        Globals.layoutConfig.pager.setCurrentItem(0);
        Screens.settle();
        View page = launcher.pages.get(0);
        // With the default gesture settings, an upward swipe on page 0 opens the drawer and moves
        // the pager to page 1. A downward swipe on the drawer title collapses it without scaling,
        // and a double tap on page 0 scales the background.
        swipe(page, 0, -200);
        assertEquals(PanelState.EXPANDED, Launcher.slidingPanel.getPanelState());
        assertEquals(1, Globals.layoutConfig.pager.getCurrentItem());
        swipe(launcher.dockPanelHolder.favoritesView.titleView, 0, 200);
        assertEquals(PanelState.COLLAPSED, Launcher.slidingPanel.getPanelState());
        assertFalse(Globals.isBackgroundScaled);
        Globals.layoutConfig.pager.setCurrentItem(0);
        Screens.settle();
        doubleTap(page);
        assertTrue(Globals.isBackgroundScaled);
    }

    @Test
    public void widgetTouchesActOnlyOnDownInsideTheirBounds() throws InterruptedException {
        Screens.install("com.example.power", "Power");
        Launcher launcher = Screens.startAccepted();
        app.clearNextStartedActivities();
        MusicPlayerLayout home = Launcher.pagerHelper;
        View battery = Launcher.launcherIcons.batteryGauge;
        // No default battery app is set, so a tap on the gauge starts nothing even though
        // com.example.power is installed.
        tap(battery);
        assertNull(app.getNextStartedActivity());

        Preferences preferences = Preferences.instance;
        // Points the battery, clock and calendar widgets at com.example.power and marks each as
        // changed.
        preferences.putBoolean(R.string.pref_key__is_default_battery_changed, true);
        preferences.putString(R.string.pref_key__default_battery_activity_pkg, "com.example.power");
        preferences.putBoolean(R.string.pref_key__is_default_clock_changed, true);
        preferences.putString(R.string.pref_key__default_clock_activity_pkg, "com.example.power");
        preferences.putBoolean(R.string.pref_key__is_default_calender_changed, true);
        preferences.putString(R.string.pref_key__default_calender_activity_pkg, "com.example.power");
        // Each of these touches starts nothing: a down at the gauge's left edge then a move to its
        // centre, a touch at 0.9 of the clock's height, and a touch on the date dial at four units
        // across and 20 px down.
        touch(battery, 0, battery.getHeight() / 2f);
        send(battery, 0, 0, MotionEvent.ACTION_MOVE, battery.getWidth() / 2f, battery.getHeight() / 2f);
        View clock = Launcher.launcherIcons.digitalClock;
        touch(clock, clock.getWidth() / 2f, clock.getHeight() * 0.9f);
        touch(Launcher.launcherIcons.dateDial, Launcher.launcherIcons.dateDial.unit * 4, 20);
        assertNull(app.getNextStartedActivity());
        // A plain tap on the gauge or the clock now starts an intent whose package is
        // com.example.power.
        tap(battery);
        assertEquals("com.example.power", app.getNextStartedActivity().getPackage());
        tap(clock);
        assertEquals("com.example.power", app.getNextStartedActivity().getPackage());

        AppsButtonView apps = Screens.find(launcher.pages.get(1), AppsButtonView.class);
        // Touches at four units plus the margin, near the top of the apps button, and on the
        // settings ring's stroke edge leave the drawer collapsed and the background unscaled.
        touch(apps, apps.unit * 4 + apps.margin, apps.getHeight() / 2f);
        touch(apps, apps.getWidth() / 2f, apps.getHeight() / 16f);
        assertEquals(PanelState.COLLAPSED, Launcher.slidingPanel.getPanelState());
        touch(home.settingsRing, home.settingsRing.strokeWidth, home.settingsRing.getHeight() / 2f);
        assertFalse(Globals.isBackgroundScaled);

        // A long press on the battery gauge picks the app it starts from then on.
        longPress(battery);
        // The long press starts a pick-activity request for a result. Sending a chosen component
        // back stores its package as the battery default, and since that result also starts an app
        // load, afterAppLoad waits for it.
        Intent pick = shadowOf(launcher).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK_ACTIVITY, pick.getAction());
        ActivityResultsTest.afterAppLoad(() -> shadowOf(launcher).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setClassName("com.example.clock", "com.example.clock.Main")));
        assertEquals("com.example.clock", preferences.getString(R.string.pref_key__default_battery_activity_pkg, null));
        assertFalse(Globals.isBackgroundScaled);
    }

    @Test
    public void gestureSettingsPickTheActionOfLongEnoughSwipes() {
        Launcher launcher = Screens.startAccepted();
        Preferences preferences = Preferences.instance;
        // Swipe up does nothing, swipe left closes the drawer, a double tap opens it, and swipe
        // right opens settings.
        preferences.putString(R.string.pref_key__gesture_swipe_up, "NONE");
        preferences.putString(R.string.pref_key__gesture_swipe_left, "CLOSE_APP_DRAWER");
        preferences.putString(R.string.pref_key__gesture_double_tap, "APP_DRAWER");
        preferences.putString(R.string.pref_key__gesture_swipe_right, "SETTINGS");
        // While paging is on, a sideways swipe turns the page and runs no gesture.
        swipe(launcher.pages.get(1), 200, 0);
        // A 200 px right swipe on page 1 turns to page 0 and does not run SETTINGS.
        assertEquals(0, Globals.layoutConfig.pager.getCurrentItem());
        assertFalse(Globals.isBackgroundScaled);
        View page = launcher.pages.get(0);
        // With swipe up set to NONE the drawer stays collapsed. The double tap then runs
        // APP_DRAWER.
        swipe(page, 0, -200);
        assertEquals(PanelState.COLLAPSED, Launcher.slidingPanel.getPanelState());
        doubleTap(page);
        assertEquals(PanelState.EXPANDED, Launcher.slidingPanel.getPanelState());

        // With the drawer open, sideways swipes on it are gestures 3 and 4.
        View drawer = launcher.dockPanelHolder.favoritesView.titleView;
        // A 60 px left swipe and a 150 px left by 200 px up swipe both leave the drawer open. A
        // straight 200 px left swipe runs CLOSE_APP_DRAWER.
        swipe(drawer, -60, 0);
        swipe(drawer, -150, -200);
        assertEquals(PanelState.EXPANDED, Launcher.slidingPanel.getPanelState());
        swipe(drawer, -200, 0);
        assertEquals(PanelState.COLLAPSED, Launcher.slidingPanel.getPanelState());
        // The apps button reopens the drawer. A 200 px right swipe on it then runs SETTINGS, which
        // scales the background, and the pager is on page 1.
        tap(Screens.find(launcher.pages.get(1), AppsButtonView.class));
        swipe(drawer, 200, 0);
        assertTrue(Globals.isBackgroundScaled);
        assertEquals(1, Globals.layoutConfig.pager.getCurrentItem());
    }

    /**
     * Names the activity after the part of the action after its last dot. For example,
     * "android.intent.action.SHOW_ALARMS" becomes "com.android.settings.SHOW_ALARMS". An intent
     * with only that action then resolves.
     */
    private static void resolvable(String action) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.android.settings";
        info.activityInfo.name = "com.android.settings." + action.substring(action.lastIndexOf('.') + 1);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(action), info);
    }
}
