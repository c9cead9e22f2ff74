package com.alvaria.hitech.productive.launcher;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.SystemClock;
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

import java.time.Duration;

import app.clock.AppsButtonView;
import common.Globals;
import common.Preferences;
import searchui.SearchState;
import ui.player.MusicPlayerLayout;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 10 (widget taps) and 11 (gestures). */
@RunWith(RobolectricTestRunner.class)
public class GestureTest {
    private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

    @Before
    @After
    public void freshProcess() {
        SearchState.isClosed = true;
        SearchState.isFirstResultsShown = false;
        SearchState.isSecondResultsShown = false;
    }

    @Test
    public void widgetTapsOpenTheirScreensAndActions() {
        resolvable("android.intent.action.POWER_USAGE_SUMMARY");
        resolvable("android.intent.action.SHOW_ALARMS");
        Screens.install("com.android.calendar", "Calendar");
        Launcher launcher = Screens.startAccepted();
        app.clearNextStartedActivities();
        MusicPlayerLayout home = Launcher.pagerHelper;

        tap(Launcher.launcherIcons.batteryGauge);
        assertEquals("android.intent.action.POWER_USAGE_SUMMARY", app.getNextStartedActivity().getAction());
        tap(Launcher.launcherIcons.dateDial);
        assertEquals("com.android.calendar", app.getNextStartedActivity().getComponent().getPackageName());
        View clock = Launcher.launcherIcons.digitalClock;
        touch(clock, clock.getWidth() / 2f, clock.getHeight() / 4f);
        assertEquals("android.intent.action.SHOW_ALARMS", app.getNextStartedActivity().getAction());

        ((View) home.notesView.getParent()).performClick();
        Screens.idle();
        String unit = Preferences.instance.getTemperatureUnit();
        tap(home.bottomBar);
        assertFalse(unit.equalsIgnoreCase(Preferences.instance.getTemperatureUnit()));
        assertEquals(Preferences.instance.getTemperatureUnit(), home.footerView.unit);

        swipe(home.bottomBar, 0, -200);
        assertEquals(PanelState.EXPANDED, Launcher.slidingPanel.getPanelState());
        assertFalse(Globals.isBackgroundScaled);
        tap(home.settingsRing);
        assertTrue(Globals.isBackgroundScaled);
        launcher.onBackPressed();
        assertFalse(Globals.isBackgroundScaled);
        longPress(home.bottomBar);
        assertTrue(Globals.isBackgroundScaled);
    }

    @Test
    public void swipesAndDoubleTapOnAPageRunTheGestureSettings() {
        Launcher launcher = Screens.startAccepted();
        Globals.layoutConfig.pager.setCurrentItem(0);
        swipe(launcher.pages.get(0), 0, -200);
        assertEquals(PanelState.EXPANDED, Launcher.slidingPanel.getPanelState());
        assertEquals(1, Globals.layoutConfig.pager.getCurrentItem());
        swipe(Launcher.pagerHelper.rootLayout, 0, 200);
        assertEquals(PanelState.COLLAPSED, Launcher.slidingPanel.getPanelState());
        assertFalse(Globals.isBackgroundScaled);
        doubleTap(launcher.pages.get(0));
        assertTrue(Globals.isBackgroundScaled);
    }

    @Test
    public void widgetTouchesActOnlyOnDownInsideTheirBounds() {
        Screens.install("com.example.power", "Power");
        Launcher launcher = Screens.startAccepted();
        app.clearNextStartedActivities();
        MusicPlayerLayout home = Launcher.pagerHelper;
        View battery = Launcher.launcherIcons.batteryGauge;
        tap(battery);
        assertNull(app.getNextStartedActivity());

        Preferences preferences = Preferences.instance;
        preferences.putBoolean(R.string.pref_key__is_default_battery_changed, true);
        preferences.putString(R.string.pref_key__default_battery_activity_pkg, "com.example.power");
        preferences.putBoolean(R.string.pref_key__is_default_clock_changed, true);
        preferences.putString(R.string.pref_key__default_clock_activity_pkg, "com.example.power");
        preferences.putBoolean(R.string.pref_key__is_default_calender_changed, true);
        preferences.putString(R.string.pref_key__default_calender_activity_pkg, "com.example.power");
        touch(battery, 0, battery.getHeight() / 2f);
        send(battery, 0, 0, MotionEvent.ACTION_MOVE, battery.getWidth() / 2f, battery.getHeight() / 2f);
        View clock = Launcher.launcherIcons.digitalClock;
        touch(clock, clock.getWidth() / 2f, clock.getHeight() * 0.9f);
        touch(Launcher.launcherIcons.dateDial, Launcher.launcherIcons.dateDial.unit * 4, 20);
        assertNull(app.getNextStartedActivity());
        tap(battery);
        assertEquals("com.example.power", app.getNextStartedActivity().getPackage());
        tap(clock);
        assertEquals("com.example.power", app.getNextStartedActivity().getPackage());

        AppsButtonView apps = Screens.find(launcher.pages.get(1), AppsButtonView.class);
        touch(apps, apps.unit * 4 + apps.margin, apps.getHeight() / 2f);
        touch(apps, apps.getWidth() / 2f, apps.getHeight() / 16f);
        assertEquals(PanelState.COLLAPSED, Launcher.slidingPanel.getPanelState());
        touch(home.settingsRing, home.settingsRing.strokeWidth, home.settingsRing.getHeight() / 2f);
        assertFalse(Globals.isBackgroundScaled);

        // A long press on the battery gauge picks the app it starts from then on.
        longPress(battery);
        Intent pick = shadowOf(launcher).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK_ACTIVITY, pick.getAction());
        shadowOf(launcher).receiveResult(pick, Activity.RESULT_OK, new Intent().setClassName("com.example.clock", "com.example.clock.Main"));
        assertEquals("com.example.clock", preferences.getString(R.string.pref_key__default_battery_activity_pkg, null));
        assertFalse(Globals.isBackgroundScaled);
    }

    @Test
    public void gestureSettingsPickTheActionOfLongEnoughSwipes() {
        Screens.startAccepted();
        Preferences preferences = Preferences.instance;
        preferences.putString(R.string.pref_key__gesture_swipe_up, "NONE");
        preferences.putString(R.string.pref_key__gesture_swipe_left, "APP_DRAWER");
        preferences.putString(R.string.pref_key__gesture_double_tap, "CLOSE_APP_DRAWER");
        preferences.putString(R.string.pref_key__gesture_swipe_right, "SETTINGS");
        View page = Launcher.pagerHelper.rootLayout;
        swipe(page, 0, -200);
        swipe(page, -60, 0);
        swipe(page, -150, -200);
        assertEquals(PanelState.COLLAPSED, Launcher.slidingPanel.getPanelState());
        swipe(page, -200, 0);
        assertEquals(PanelState.EXPANDED, Launcher.slidingPanel.getPanelState());
        doubleTap(page);
        assertEquals(PanelState.COLLAPSED, Launcher.slidingPanel.getPanelState());
        assertFalse(Globals.isBackgroundScaled);
        swipe(page, 200, 0);
        assertTrue(Globals.isBackgroundScaled);
    }

    private static void resolvable(String action) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.android.settings";
        info.activityInfo.name = "com.android.settings." + action.substring(action.lastIndexOf('.') + 1);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(action), info);
    }

    private static void tap(View view) {
        touch(view, view.getWidth() / 2f, view.getHeight() / 2f);
    }

    /** A tap: down and up, sent to the view's touch listener. */
    private static void touch(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        send(view, now, now, MotionEvent.ACTION_DOWN, x, y);
        send(view, now, now + 50, MotionEvent.ACTION_UP, x, y);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    private static void swipe(View view, float dx, float dy) {
        long now = SystemClock.uptimeMillis();
        float x = 10 + Math.max(0, -dx);
        float y = 10 + Math.max(0, -dy);
        send(view, now, now, MotionEvent.ACTION_DOWN, x, y);
        for (int step = 1; step <= 4; step++) {
            send(view, now, now + step * 20, MotionEvent.ACTION_MOVE, x + dx * step / 4, y + dy * step / 4);
        }
        send(view, now, now + 80, MotionEvent.ACTION_UP, x + dx, y + dy);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    private static void doubleTap(View view) {
        long now = SystemClock.uptimeMillis();
        send(view, now, now, MotionEvent.ACTION_DOWN, 20, 20);
        send(view, now, now + 50, MotionEvent.ACTION_UP, 20, 20);
        send(view, now + 150, now + 150, MotionEvent.ACTION_DOWN, 20, 20);
        send(view, now + 150, now + 200, MotionEvent.ACTION_UP, 20, 20);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    private static void longPress(View view) {
        long now = SystemClock.uptimeMillis();
        send(view, now, now, MotionEvent.ACTION_DOWN, 20, 20);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1000));
        send(view, now, now + 1000, MotionEvent.ACTION_UP, 20, 20);
    }

    private static void send(View view, long downTime, long time, int action, float x, float y) {
        shadowOf(view).getOnTouchListener().onTouch(view, MotionEvent.obtain(downTime, time, action, x, y, 0));
    }
}
