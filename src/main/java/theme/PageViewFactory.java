package theme;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.RelativeLayout;

import com.alvaria.hitech.productive.launcher.Launcher;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Parts of the theme preview card: the app names shown on its icons, the phone frame drawn over
 * it and the status bar strip at its top.
 */
public class PageViewFactory {
    /** Four dock apps, then 32 grid apps (eight rows of four). */
    public static final String[] APP_NAMES = {
            "Phone", "Messages", "Camera", "Browser",
            "Contacts", "Gallery", "Calendar", "Clock",
            "Music", "Notes", "Mail", "Maps",
            "Weather", "Calculator", "Files", "Settings",
            "Store", "Videos", "Radio", "Recorder",
            "Photos", "Drive", "News", "Books",
            "Games", "Health", "Wallet", "Translate",
            "Podcasts", "Compass", "Torch", "Scanner",
            "Chat", "Social", "Shop", "Travel"};

    /**
     * Appends and does not replace, so a second call doubles the list. The order is kept: the four
     * dock apps come first.
     */
    public static void populate(ArrayList<String> names) {
        names.addAll(Arrays.asList(APP_NAMES));
    }

    /** The card's frame: a rounded outline over the whole card, clear inside. */
    public static View createBackground(int width, int height) {
        // Needs Launcher.instance to be set.
        View frame = new View(Launcher.instance);
        frame.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.TRANSPARENT);
        // The stroke is a hundredth of the width, at least 1 px. Alpha 66 is about 40% opaque
        // white.
        drawable.setStroke(Math.max(1, width / 100), Color.parseColor("#66FFFFFF"));
        // A 360 px wide card gets 30 px corners.
        drawable.setCornerRadius(width / 12.0f);
        frame.setBackground(drawable);
        return frame;
    }

    /** The status bar strip: a rounded translucent bar, centred across the card. */
    public static View createIndicator(int width, int height) {
        View indicator = new View(Launcher.instance);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        indicator.setLayoutParams(params);
        GradientDrawable drawable = new GradientDrawable();
        // Alpha 33 is about 20% opaque white.
        drawable.setColor(Color.parseColor("#33FFFFFF"));
        // A radius of half the height makes both ends fully round.
        drawable.setCornerRadius(height / 2.0f);
        indicator.setBackground(drawable);
        return indicator;
    }
}
