package panel;

import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.launcher.pages.ClickHandler;

import com.alvaria.hitech.productive.launcher.Launcher;
import com.alvaria.hitech.productive.launcher.R;

import common.BatteryStatus;

import listeners.ThemeClickListener;

/**
 * The settings panel in code: the theme, wallpaper and settings entries of the launcher's
 * settings overlay, one row each, opening the same pages as the overlay's buttons.
 */
public class SettingsPanelView extends LinearLayout {

    public SettingsPanelView(Launcher launcher) {
        super(launcher);
        setOrientation(VERTICAL);
        addRow(launcher, R.string.themeColor, new ThemeClickListener(launcher));
        addRow(launcher, R.string.wallpaper, new ClickHandler(launcher, 2));
        addRow(launcher, R.string.settings, new ClickHandler(launcher, 1));
    }

    public void addRow(Launcher launcher, int label, OnClickListener listener) {
        TextView row = new TextView(launcher);
        int pad = launcher.spacing * 2;
        row.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(pad, pad, pad, pad);
        row.setText(launcher.getString(label));
        BatteryStatus.styleText(row, 16, launcher.getFontSize(), "ffffff", launcher.getTypeface(), 0);
        row.setOnClickListener(listener);
        addView(row);
    }
}
