/*
 * Checks that the clock, date and battery widgets refresh from the per-second ticker posted on
 * Launcher.uiHandler and from time and power broadcasts. stale() blanks the widget texts and
 * resets the cached minute, hour and day to -1, so the next tick treats every field as changed.
 * battery() sends a sticky battery broadcast that later reads pick up. The ticker is removed on
 * pause and posted again on resume. Every fifth tick also reads the battery status.
 */
package com.alvaria.hitech.productive.launcher;

import android.content.Intent;
import android.os.BatteryManager;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import app.clock.BatteryGaugeView;
import app.launcher.pages.MinuteTicker;
import common.WidgetRefresher;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The per-second ticker and the time and power broadcasts refresh clock, date and battery. */
@RunWith(RobolectricTestRunner.class)
public class ClockTickerTest {

    /**
     * Sticky, so the current battery state can still be read after the broadcast is sent. The
     * scale is 100, so the level shows directly as a percent: 40 gives "40%".
     */
    private static void battery(int level) {
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100));
    }

    /**
     * "-" is text no refresh writes, so a change from it proves a refresh ran. -1 matches no real
     * minute, hour or day, so the next tick flags all three.
     */
    private static void stale(WidgetRefresher icons) {
        icons.digitalClock.minuteText = "-";
        icons.dateDial.dayNumber = "-";
        icons.batteryGauge.levelText = "-";
        Launcher.currentMinute = -1;
        Launcher.currentHour = -1;
        Launcher.currentDay = -1;
    }

    @Test
    public void tickerAndBroadcastsRefreshWidgetsWhileResumed() {
        ActivityController<Launcher> controller = Screens.startAcceptedController();
        Launcher launcher = controller.get();
        WidgetRefresher icons = Launcher.launcherIcons;
        battery(40);

        stale(icons);
        // One second of looper time lets the posted ticker run at least once.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotEquals("-", icons.digitalClock.minuteText);
        assertNotEquals("-", icons.dateDial.dayNumber);
        assertEquals("40%", icons.batteryGauge.levelText);

        // Pausing removes the ticker from the handler. Resuming refreshes at once (minuteText
        // changes with no idle) and posts the ticker again.
        controller.pause();
        assertFalse(Launcher.uiHandler.hasCallbacks(launcher.clockTicker));
        stale(icons);
        controller.resume();
        assertNotEquals("-", icons.digitalClock.minuteText);
        assertTrue(Launcher.uiHandler.hasCallbacks(launcher.clockTicker));

        icons.digitalClock.minuteText = "-";
        icons.dateDial.dayNumber = "-";
        // Only clock and date are blanked here, and the broadcast receiver runs during
        // Screens.idle.
        launcher.sendBroadcast(new Intent(Intent.ACTION_TIME_CHANGED));
        Screens.idle();
        assertNotEquals("-", icons.digitalClock.minuteText);
        assertNotEquals("-", icons.dateDial.dayNumber);

        // Level 75 is set first, then read when the power-connected broadcast arrives.
        battery(75);
        launcher.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        Screens.idle();
        assertEquals("75%", icons.batteryGauge.levelText);
    }

    @Test
    public void batteryGaugeRedrawsWithTheLevelItReadsAfterAttach() {
        Launcher launcher = Screens.startAccepted();
        // The ticker is off, so only the gauge's own read after being attached can produce 55%.
        launcher.tickerEnabled = false;
        BatteryGaugeView gauge = Launcher.launcherIcons.batteryGauge;
        ViewGroup parent = (ViewGroup) gauge.getParent();
        // The level changes while the gauge is detached. After it is added back, 350 ms of looper
        // time lets it read 55% and redraw.
        parent.removeView(gauge);
        battery(55);
        parent.addView(gauge);
        // Clears earlier invalidations, so wasInvalidated reports only the redraw that follows.
        shadowOf(gauge).clearWasInvalidated();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(350));
        assertEquals("55%", gauge.levelText);
        assertTrue(shadowOf(gauge).wasInvalidated());
    }

    @Test
    public void tickerFlagsMinuteAndDayChangesAndReadsStatusEveryFifthTick() {
        Launcher launcher = Screens.startAccepted();
        MinuteTicker ticker = (MinuteTicker) launcher.clockTicker;
        WidgetRefresher icons = Launcher.launcherIcons;
        battery(60);

        stale(icons);
        // After stale(), the first run flags minute, hour and day together and stores the current
        // day.
        ticker.run();
        assertTrue(ticker.minuteChanged && ticker.hourChanged && ticker.dayChanged);
        assertNotEquals(-1, Launcher.currentDay);
        // The same minute again: nothing changed, nothing refreshed.
        icons.digitalClock.minuteText = "-";
        // A second run within the same minute flags nothing and refreshes nothing, so the "-"
        // stays.
        ticker.run();
        assertFalse(ticker.minuteChanged || ticker.hourChanged || ticker.dayChanged);
        assertEquals("-", icons.digitalClock.minuteText);

        // The fifth tick reads the battery and starts the count again.
        icons.batteryGauge.levelText = "-";
        // A tickCount of 4 makes this the fifth tick. It reads level 60 into
        // Launcher.batteryLevel, updates the gauge, and resets the count to 0.
        Launcher.tickCount = 4;
        ticker.run();
        assertEquals(60, Launcher.batteryLevel);
        assertEquals("60%", icons.batteryGauge.levelText);
        assertEquals(0, Launcher.tickCount);

        // Disabled: no refresh and no next tick.
        launcher.tickerEnabled = false;
        // Drops any pending post, so the hasCallbacks check below can only see a repost by this
        // run.
        Launcher.uiHandler.removeCallbacks(ticker);
        stale(icons);
        ticker.run();
        assertEquals("-", icons.digitalClock.minuteText);
        assertFalse(Launcher.uiHandler.hasCallbacks(ticker));
    }
}
