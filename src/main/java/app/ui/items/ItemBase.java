package app.ui.items;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvaria.hitech.productive.launcher.Launcher;
import com.alvaria.hitech.productive.launcher.R;

import common.BatteryStatus;
import common.Globals;

/**
 * Base of the settings pages: screen metrics and theme read when the page is made, and init(),
 * which builds the page's root with a title bar and its back button. Colours are hex without '#'.
 */
public class ItemBase {
    /**
     * These are read once when the page object is made. A later theme, font or screen change needs
     * a new page.
     */
    public final Context context = Launcher.instance;
    public final int screenWidth = Launcher.instance.screenWidth;
    public final int screenHeight = Launcher.instance.screenHeight;
    /** Title bar height: 8% of the screen height, e.g. 187 px for 2340. */
    public final int barHeight = screenHeight * 8 / 100;
    public final int spacing = Launcher.instance.spacing;
    public final String backgroundColor = Globals.layoutConfig.secondaryColor;
    /** Corner radius of the rows. */
    public final int cornerRadius = spacing;
    /**
     * The "1A" alpha is 26 of 255, so the rows are white at about 10%.
     */
    public final String rowColor = "1AFFFFFF";
    /**
     * The "33" alpha is about 20%. primaryColor must be six hex digits for the result to parse as
     * #AARRGGBB.
     */
    public final String rowBorderColor = "33" + Globals.layoutConfig.primaryColor;
    /** Base text size: the font-size level, added to the labels' size. */
    public final int fontSize = Launcher.instance.getFontSize();
    public final Typeface typeface = Launcher.instance.getTypeface();

    public RelativeLayout rootLayout;
    public View backButton;
    public TextView titleView;

    /** Builds rootLayout: a full-screen page with a title bar holding the back button. */
    public void init() {
        // init() must run before setTitle, because titleView stays null until then.
        rootLayout = new RelativeLayout(context);
        rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, screenHeight));
        rootLayout.setBackgroundColor(Color.parseColor("#" + backgroundColor));
        // Taps on the page stay on it and never reach the pager below.
        rootLayout.setClickable(true);

        RelativeLayout titleBar = new RelativeLayout(context);
        titleBar.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, barHeight));
        rootLayout.addView(titleBar);

        ImageView back = new ImageView(context);
        RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(barHeight, barHeight);
        backParams.addRule(RelativeLayout.CENTER_VERTICAL);
        back.setLayoutParams(backParams);
        // A quarter of the bar as padding on each side leaves the arrow about half the bar. For
        // example, 187 − 2·46 gives 95 px.
        back.setPadding(barHeight / 4, barHeight / 4, barHeight / 4, barHeight / 4);
        back.setImageResource(R.drawable.arrow_down);
        // The down arrow turned a quarter clockwise points left.
        back.setRotation(90.0f);
        titleBar.addView(back);
        backButton = back;

        titleView = new TextView(context);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        titleView.setLayoutParams(titleParams);
        // The title starts just past the back button, which is a square of side barHeight.
        titleView.setX(barHeight);
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        // The title is 18 sp plus the font-size level, in white and bold.
        BatteryStatus.styleText(titleView, 18, fontSize, "ffffff", typeface, 1);
        titleBar.addView(titleView);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /** A thin full-width line in the row border colour. */
    public View createSeparator() {
        View separator = new View(context);
        // The line is at least 1 px thick. For example, spacing 20 gives 3 px.
        separator.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, Math.max(1, spacing / 6)));
        separator.setBackgroundColor(Color.parseColor("#" + rowBorderColor));
        return separator;
    }
}
