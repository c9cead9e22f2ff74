package app.launcher.pages;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.os.SystemClock;
import android.util.Log;

import common.BatteryStatus;
import common.WidgetRefresher;

import com.alvaria.hitech.productive.launcher.Launcher;

import java.util.Calendar;

/**
 * Per-second clock tick that flags minute, hour and day changes and every fifth tick refreshes
 * connectivity and battery state.
 */
public final class MinuteTicker implements Runnable {

    public boolean dayChanged;
    public boolean minuteChanged;
    public boolean hourChanged;
    public final Launcher launcher;

    public MinuteTicker(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void run() {
        Launcher launcher = this.launcher;
        // When ticking is disabled nothing is rescheduled, so the loop stops until something posts
        // clockTicker again.
        if (!launcher.tickerEnabled) {
            Log.d("MyThread: ", "Not allowed");
            return;
        }
        Log.d("MyThread: ", "Running");
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(System.currentTimeMillis());
        this.minuteChanged = false;
        this.hourChanged = false;
        this.dayChanged = false;
        int minute = instance.get(Calendar.MINUTE);
        if (minute != Launcher.currentMinute) {
            Launcher.currentMinute = minute;
            this.minuteChanged = true;
            int hour = instance.get(Calendar.HOUR_OF_DAY);
            int previousHour = Launcher.currentHour;
            int day = instance.get(Calendar.DAY_OF_MONTH);
            if (previousHour != hour) {
                Launcher.currentHour = hour;
                this.hourChanged = true;
                day = instance.get(Calendar.DAY_OF_MONTH);
            }
            int previousDay = Launcher.currentDay;
            if (previousDay != day) {
                Launcher.currentDay = day;
                this.dayChanged = true;
            }
        }
        int tickCount = Launcher.tickCount + 1;
        Launcher.tickCount = tickCount;
        // refreshWidgets resets tickCount once it has pushed these reads, so they happen on every
        // fifth tick.
        if (tickCount >= 5) {
            Launcher.batteryLevel = BatteryStatus.getBatteryLevel();
            Launcher.wifiEnabled = BatteryStatus.isWifiEnabled();
            BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
            Launcher.bluetoothEnabled = defaultAdapter != null && defaultAdapter.isEnabled();
            Launcher.mobileDataEnabled = BatteryStatus.isMobileDataEnabled();
        }
        if (this.minuteChanged || this.hourChanged || this.dayChanged || Launcher.tickCount >= 5) {
            Activity activity = Launcher.instance;
            if (activity != null) {
                // UI updates must run on the main thread; skipped when no launcher instance
                // exists.
                activity.runOnUiThread(this::refreshWidgets);
            }
        }
        // Schedule the next run at the start of the next full second
        long uptimeMillis = SystemClock.uptimeMillis();
        // Rounds up to the next whole second, e.g. uptime 12345 gives 12345 + 655 = 13000; an
        // exact 13000 gives 14000, never the same instant.
        long nextTick = uptimeMillis + (1000 - (uptimeMillis % 1000));
        Launcher.uiHandler.postAtTime(launcher.clockTicker, nextTick);
    }

    /**
     * On the main thread: time and battery on a new minute, day and date on a new day, and the
     * status read every fifth tick goes to the battery widget before the count starts again.
     */
    public final void refreshWidgets() {
        WidgetRefresher icons = Launcher.launcherIcons;
        if (this.minuteChanged) {
            icons.updateTime();
            icons.updateBattery();
        }
        if (this.dayChanged) {
            icons.updateDay();
            icons.updateDate();
        }
        if (Launcher.tickCount >= 5) {
            icons.updateBattery();
            Launcher.tickCount = 0;
        }
    }
}
