/*
 * Accepts the terms when tapped: it writes false under the terms-dialog preference key, clears and
 * hides the shared dialog layout, and then passes the activity and two colour strings to
 * BatteryStatus.setSystemBarColors.
 */
package terms;

import android.app.Activity;
import android.view.View;

import com.alvaria.hitech.productive.launcher.R;

import common.BatteryStatus;
import common.Globals;
import common.Preferences;

/** Records that the terms were accepted and closes the terms dialog. */
public class ContinueClickListener implements View.OnClickListener {
    public final Preferences preferences;
    public final Activity activity;

    public ContinueClickListener(Preferences preferences, Activity activity) {
        this.preferences = preferences;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The flag is stored before the dialog is torn down, so it is already written if a later
        // step throws.
        preferences.putBoolean(R.string.pref_key__is_term_condition_dialog_open, false);
        Globals.dialogLayout.removeAllViews();
        Globals.dialogLayout.setVisibility(View.GONE);
        BatteryStatus.setSystemBarColors(activity, "00000000", "02000000");
    }
}
