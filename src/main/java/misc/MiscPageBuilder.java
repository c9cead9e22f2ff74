/*
 * Builds one settings page picked by a type number: type 2 is a dark full-width page with a title
 * and a two-row colour picker over WALLPAPER_COLORS. Any other type is a padded column with a text
 * preview over three font-size radio buttons. A picked colour is stored as its index and recolours
 * the launcher's background at once. Each radio's changes go to a FontSizeCheckListener, which is
 * given this builder, the other two radios and that radio's index.
 */
package misc;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;

import app.widget.FontSizeCheckListener;

import com.alvaria.hitech.productive.launcher.Launcher;
import com.alvaria.hitech.productive.launcher.R;

import common.BatteryStatus;
import common.Globals;

import java.util.Arrays;

import theme.ColorPickerView;

/**
 * Type 2 builds the wallpaper page (the launcher's background colour), type 3 the font-size tab
 * of the font settings (a preview over the small, medium and large choices).
 */
public final class MiscPageBuilder {
    /** The launcher background by wallpaper number (pref_key__wallpaper_color_index); 0 is black. */
    public static final String[] WALLPAPER_COLORS = {
            "000000", "1a1a2e", "16213e", "0f3460", "2d132c", "1b262c", "222831",
            "3e065f", "004d40", "263238", "4a148c", "880e4f", "bf360c", "33691e"};

    public final int type;
    public int fontSize;
    public TextView previewView;
    public String textColor;
    public Typeface typeface;

    /**
     * Font size, colour and typeface are read once here, so pages built later from this builder
     * keep these values unless the fields are changed.
     */
    public MiscPageBuilder(int type) {
        this.type = type;
        this.fontSize = Launcher.instance.getFontSize();
        this.textColor = Globals.layoutConfig.fontColor;
        this.typeface = Launcher.instance.getTypeface();
    }

    public RelativeLayout buildPage() {
        final Launcher launcher = Launcher.instance;
        RelativeLayout page = new RelativeLayout(launcher);
        page.setLayoutParams(new RelativeLayout.LayoutParams(launcher.screenWidth, RelativeLayout.LayoutParams.MATCH_PARENT));
        int padding = launcher.spacing * 2;
        // Every type other than 2 falls through to the font page below.
        if (type == 2) {
            page.setBackgroundColor(Color.parseColor("#F2000000"));
            // Taps on the page stay on it and never reach the pager below.
            page.setClickable(true);
            TextView title = new TextView(launcher);
            // The title row is a tenth of the screen height tall.
            title.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, launcher.screenHeight / 10));
            title.setGravity(Gravity.CENTER_VERTICAL);
            title.setPadding(padding, 0, padding, 0);
            title.setText(launcher.getString(R.string.wallpaper));
            BatteryStatus.styleText(title, 18, fontSize, "ffffff", typeface, 1);
            page.addView(title);

            // Seven swatches and six gaps across the width, two rows, as in the theme editor.
            float spacing = 0.028f * launcher.screenWidth;
            int pickerWidth = (int) (launcher.screenWidth - 2.0f * spacing);
            // With screenWidth 1000: spacing is 28, pickerWidth 944, and swatchSize (944 - 168) /
            // 7 = 110.86, cut to 110, so the picker is 28 * 3 + 220 = 304 tall.
            int swatchSize = (int) ((pickerWidth - 6.0f * spacing) / 7.0f);
            ColorPickerView picker = new ColorPickerView(launcher, swatchSize, spacing);
            RelativeLayout.LayoutParams pickerParams = new RelativeLayout.LayoutParams(pickerWidth, (int) (spacing * 3.0f + swatchSize * 2));
            pickerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            picker.setLayoutParams(pickerParams);
            picker.setColorCode(WALLPAPER_COLORS);
            picker.setOnColorSelectListener(color -> {
                // indexOf turns the picked hex back into its wallpaper number, e.g. "000000" gives
                // 0; a code not in the array would give -1.
                launcher.preferences.putInt(R.string.pref_key__wallpaper_color_index, Arrays.asList(WALLPAPER_COLORS).indexOf(color));
                // The new background shows right away, before any restart.
                launcher.mainBackLayout.setBackgroundColor(Color.parseColor("#" + color));
            });
            page.addView(picker);
            return page;
        }

        LinearLayout column = new LinearLayout(launcher);
        column.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        column.setOrientation(LinearLayout.VERTICAL);
        column.setPadding(padding, padding, padding, padding);
        page.addView(column);

        // Kept in a field, unlike the radios, so it stays reachable through this builder after
        // buildPage returns.
        previewView = new TextView(launcher);
        previewView.setText(launcher.getString(R.string.font_preview));
        BatteryStatus.styleText(previewView, 22, fontSize, textColor, typeface, 0);
        // Set after styling so the preview can wrap over as many lines as it needs.
        previewView.setMaxLines(Integer.MAX_VALUE);
        column.addView(previewView);

        int[] labels = {R.string.font_small, R.string.font_medium, R.string.font_large};
        AppCompatRadioButton[] radios = new AppCompatRadioButton[3];
        for (int i = 0; i < 3; i++) {
            radios[i] = new AppCompatRadioButton(launcher);
            radios[i].setText(launcher.getString(labels[i]));
            BatteryStatus.styleText(radios[i], 16, fontSize, textColor, typeface, 0);
            // The levels are 0, 2 and 4.
            radios[i].setChecked(fontSize == i * 2);
            column.addView(radios[i]);
        }
        // The last argument is the radio's position 0, 1 or 2, not its font level.
        radios[0].setOnCheckedChangeListener(new FontSizeCheckListener(this, radios[1], radios[2], 0));
        radios[1].setOnCheckedChangeListener(new FontSizeCheckListener(this, radios[0], radios[2], 1));
        radios[2].setOnCheckedChangeListener(new FontSizeCheckListener(this, radios[0], radios[1], 2));
        return page;
    }
}
