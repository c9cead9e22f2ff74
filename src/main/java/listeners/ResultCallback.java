/*
 * Handles the result of a screen started for a result: if it came back with an app component, that
 * app's package is stored as the app for the widget BatteryStatus.bindingWidget names, along with
 * that widget's changed flag. Whatever the result, the widget marker is then cleared and the
 * launcher reloads its apps and icons.
 */
package listeners;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.alvaria.hitech.productive.launcher.Launcher;
import com.alvaria.hitech.productive.launcher.R;

import common.BatteryStatus;
import common.Preferences;

/**
 * Result of a screen started through the launcher's result launcher: an app picked for a widget
 * (BatteryStatus.postEvent) is stored as that widget's app; then, like the other results of
 * onActivityResult, the apps are reloaded and the icons rebound.
 */
public final class ResultCallback implements ActivityResultCallback<ActivityResult> {
    public final Activity activity;
    public final Preferences preferences;

    /**
     * The activity must be a Launcher, since onActivityResult casts it to start the icon loading.
     */
    public ResultCallback(Activity activity, Preferences preferences) {
        this.activity = activity;
        this.preferences = preferences;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        Intent picked = result.getData();
        // A cancelled result, missing data or data without a component stores nothing but still
        // reaches the reset and reload below.
        if (result.getResultCode() == Activity.RESULT_OK && picked != null && picked.getComponent() != null) {
            String packageName = picked.getComponent().getPackageName();
            // Only these three marker values store anything; null or any other value leaves the
            // preferences as they were.
            if ("BATTERY".equals(BatteryStatus.bindingWidget)) {
                preferences.putString(R.string.pref_key__default_battery_activity_pkg, packageName);
                preferences.putBoolean(R.string.pref_key__is_default_battery_changed, true);
            } else if ("CALENDER".equals(BatteryStatus.bindingWidget)) {
                preferences.putString(R.string.pref_key__default_calender_activity_pkg, packageName);
                preferences.putBoolean(R.string.pref_key__is_default_calender_changed, true);
            } else if ("CLOCK".equals(BatteryStatus.bindingWidget)) {
                preferences.putString(R.string.pref_key__default_clock_activity_pkg, packageName);
                preferences.putBoolean(R.string.pref_key__is_default_clock_changed, true);
            }
        }
        // Cleared on every result, so a later result cannot be stored for a widget that is no
        // longer being bound.
        BatteryStatus.bindingWidget = null;
        ((Launcher) activity).startIconLoading();
    }
}
