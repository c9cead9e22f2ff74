package common;

import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * The launcher's static helpers (also called LauncherUtils): device state, text styling,
 * backgrounds, conversions, app launching and the overlay pages.
 */
public class BatteryStatus {

    /**
     * Text in the given base size plus the font-size level, colour (hex without '#') and
     * typeface; bold 1 makes it bold.
     */
    public static void styleText(TextView textView, int sizeSp, int fontSize, String colorHex, Typeface typeface, int bold) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp + fontSize);
        textView.setTextColor(Color.parseColor("#" + colorHex));
        textView.setTypeface(typeface, bold == 1 ? Typeface.BOLD : Typeface.NORMAL);
    }

    // --- launcher ---

    // --- views ---

    // --- pager ---

    // --- music ---

    // --- notes and quotes ---

    // --- settings ---
}
