package listeners;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.alvaria.hitech.productive.launcher.Launcher;

import common.BatteryStatus;
import common.Preferences;

/**
 * Result of a screen started through the launcher's result launcher: like the other results of
 * onActivityResult, the apps are reloaded and the icons rebound.
 */
public final class ResultCallback implements ActivityResultCallback<ActivityResult> {
    public final Activity activity;
    public final Preferences preferences;

    public ResultCallback(Activity activity, Preferences preferences) {
        this.activity = activity;
        this.preferences = preferences;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        BatteryStatus.refreshAfterResult((Launcher) activity);
    }
}
