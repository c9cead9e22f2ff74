package app.ui.items;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.launcher.pages.LauncherPagerAdapter;
import app.widget.ItemClickListener;

import com.alvaria.hitech.productive.launcher.Launcher;
import com.alvaria.hitech.productive.launcher.R;

import common.BatteryStatus;
import common.Globals;

import java.io.IOException;
import java.util.ArrayList;

/**
 * The font settings. Type 1 builds the font list tab: a preview over the fonts in assets/fonts,
 * each named in its own face, the stored one checked; a tap applies it (ItemClickListener). Any
 * other type builds the font settings page: a pager of the font list and the font-size tab.
 */
public final class ShortcutPageSource {
    public final int type;
    public final ArrayList pages = new ArrayList();
    public final String textColor = Globals.layoutConfig.fontColor;
    public TextView previewView;
    /** The tab's column: the preview (child 0) over the font list (child 1). */
    public LinearLayout container;

    public ShortcutPageSource(int type) {
        this.type = type;
    }

    public RelativeLayout buildPage() {
        Launcher launcher = Launcher.instance;
        RelativeLayout page = new RelativeLayout(launcher);
        page.setLayoutParams(new RelativeLayout.LayoutParams(launcher.screenWidth, RelativeLayout.LayoutParams.MATCH_PARENT));
        // Type 1 returns just the list tab. Every other type returns the full page, whose pager
        // adapter is given this object.
        if (type == 1) {
            // The tab padding is twice the launcher spacing.
            int padding = launcher.spacing * 2;
            container = new LinearLayout(launcher);
            container.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            container.setOrientation(LinearLayout.VERTICAL);
            container.setPadding(padding, padding, padding, padding);
            previewView = new TextView(launcher);
            previewView.setText(launcher.getString(R.string.font_preview));
            BatteryStatus.styleText(previewView, 22, launcher.getFontSize(), textColor, launcher.getTypeface(), 0);
            // Lets the preview wrap onto as many lines as it needs.
            previewView.setMaxLines(Integer.MAX_VALUE);
            container.addView(previewView);
            // The preview must stay child 0 and the list child 1, because container relies on this
            // order.
            container.addView(buildContentView());
            page.addView(container);
            return page;
        }
        // The "F2" alpha is 242 of 255, so the background is nearly opaque black (about 95%).
        page.setBackgroundColor(Color.parseColor("#F2000000"));
        // Taps on the page stay on it and never reach the pager below.
        page.setClickable(true);
        ViewPager pager = new ViewPager(launcher);
        pager.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        // The adapter is built from this object, whose type is not 1.
        pager.setAdapter(new LauncherPagerAdapter(this));
        page.addView(pager);
        return page;
    }

    /** The font rows, by asset path ("fonts/Name.ttf"); the stored font has a check mark. */
    public View buildContentView() {
        Launcher launcher = Launcher.instance;
        ScrollView scroll = new ScrollView(launcher);
        scroll.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        LinearLayout list = new LinearLayout(launcher);
        list.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(list);
        ArrayList<String> fonts = new ArrayList<>();
        try {
            // list() gives bare file names. Each one is prefixed with "fonts/" so it is a full
            // asset path for createFromAsset.
            for (String file : launcher.getAssets().list("fonts")) {
                fonts.add("fonts/" + file);
            }
        } catch (IOException e) {
            // No font folder: the list stays empty.
        }
        // This is compared with the full asset path, so only a stored value of the form
        // "fonts/Name.ttf" gets the check.
        String current = launcher.preferences.getFontPath();
        int padding = launcher.spacing;
        for (int i = 0; i < fonts.size(); i++) {
            String path = fonts.get(i);
            String name = path.substring("fonts/".length());
            TextView row = new TextView(launcher);
            row.setPadding(0, padding, 0, padding);
            // The extension is dropped for display, so "Name.ttf" shows as "Name". A name whose
            // only dot is first, such as ".ttf", is kept whole.
            row.setText(name.lastIndexOf('.') > 0 ? name.substring(0, name.lastIndexOf('.')) : name);
            // Each row is drawn in the font it names.
            BatteryStatus.styleText(row, 18, launcher.getFontSize(), textColor, Typeface.createFromAsset(launcher.getAssets(), path), 0);
            // The check is the end drawable. A resource id of 0 means no drawable.
            row.setCompoundDrawablesWithIntrinsicBounds(0, 0, path.equals(current) ? R.drawable.right_check : 0, 0);
            // The listener gets the whole list and the index, so rows and paths share one order.
            row.setOnClickListener(new ItemClickListener(this, fonts, i));
            list.addView(row);
        }
        return scroll;
    }
}
