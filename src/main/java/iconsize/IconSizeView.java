package iconsize;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alvaria.hitech.productive.launcher.Launcher;
import com.alvaria.hitech.productive.launcher.R;

import common.BatteryStatus;
import common.Preferences;

/**
 * The home icon size in percent of the screen width (pref_key__icon_size_percent, 10 to 30): a
 * label with the value over a slider; moving the slider stores the value. The launcher builds
 * its icons at that size when it starts.
 */
public class IconSizeView extends LinearLayout {
    public static final int MIN_PERCENT = 10;
    public static final int MAX_PERCENT = 30;

    public final TextView valueView;
    public final SeekBar seekBar;

    /** listHeight is the height the label and slider share (each an eighth of it). */
    public IconSizeView(Context context, int width, int height, int listHeight) {
        super(context);
        setOrientation(VERTICAL);
        int pad = Launcher.instance.spacing * 2;

        valueView = new TextView(context);
        valueView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, listHeight / 8));
        valueView.setGravity(Gravity.CENTER_VERTICAL);
        valueView.setPadding(pad, 0, pad, 0);
        BatteryStatus.styleText(valueView, 16, Launcher.instance.getFontSize(), "ffffff", Launcher.instance.getTypeface(), 0);
        addView(valueView);

        seekBar = new SeekBar(context);
        seekBar.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, listHeight / 8));
        seekBar.setPadding(pad, 0, pad, 0);
        // The bar runs 0 to 20 and is offset by MIN_PERCENT, so progress 0 is 10% and progress 20
        // is 30%.
        seekBar.setMax(MAX_PERCENT - MIN_PERCENT);
        int percent = Preferences.instance.getIconSizePercent();
        // Progress is the percent minus 10, so a stored 18% sets progress 8.
        seekBar.setProgress(percent - MIN_PERCENT);
        // The listener is attached after the initial setProgress, so showing the stored value does
        // not write it back.
        showValue(percent);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // fromUser is not checked, so every step while dragging is stored, and so is any
                // change made in code.
                Preferences.instance.putInt(R.string.pref_key__icon_size_percent, progress + MIN_PERCENT);
                showValue(progress + MIN_PERCENT);
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        addView(seekBar);
    }

    /**
     * For 18 the label reads the icon_size string, two spaces, then "18%".
     */
    public void showValue(int percent) {
        valueView.setText(getContext().getString(R.string.icon_size) + "  " + percent + "%");
    }
}
