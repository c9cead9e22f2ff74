package theme;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.launcher.pages.LauncherPagerAdapter;
import app.launcher.pages.PageChangeListener;

import com.alvaria.hitech.productive.launcher.Launcher;
import com.alvaria.hitech.productive.launcher.R;

import common.BatteryStatus;
import common.Preferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import model.IconPackInfo;
import model.ThemeItem;

/**
 * The theme (icon pack) chooser: one preview page per theme, its number over the pager and an
 * Apply button under it. Theme n takes colour n of THEME_COLORS as icon colour; applying it makes
 * that the launcher's theme colour.
 */
public class ScreenPageState {
    /** The picker's colours but the last (black). */
    public static final String[] THEME_COLORS = Arrays.copyOf(ColorPickerView.DEFAULT_COLORS, 13);

    public final ArrayList pages = new ArrayList();
    public final Context context;
    public final int width;
    public final int height;
    public final List<ThemeItem> items = new ArrayList<>();
    public final List<IconPackInfo> iconPacks = new ArrayList<>();
    public final int pageCount;
    public int selectedIndex;
    public int pageNumber;
    public TextView titleView;
    public TextView applyButton;

    public ScreenPageState(Launcher launcher) {
        this.context = launcher;
        this.width = launcher.screenWidth;
        this.height = launcher.screenHeight;
        for (int i = 0; i < THEME_COLORS.length; i++) {
            ThemeItem item = new ThemeItem();
            item.type = i;
            // colors[0] is the full icon colour; colors[1] is the same colour at alpha 4D (about
            // 30%). For example, "ff5252" and "4Dff5252".
            item.colors = new String[]{THEME_COLORS[i], "4D" + THEME_COLORS[i]};
            // The gradient runs to the next colour and wraps, so the last theme ends on the first
            // colour.
            item.colorGroups = new String[][]{{THEME_COLORS[i], THEME_COLORS[(i + 1) % THEME_COLORS.length]}};
            item.iconPadding = 0.0f;
            items.add(item);
            iconPacks.add(new IconPackInfo(i));
        }
        // One page per theme colour, so 13 pages.
        this.pageCount = items.size();
    }

    /** The chooser page, opened on the applied theme. */
    public View createView() {
        int fontSize = Launcher.instance.getFontSize();
        RelativeLayout root = new RelativeLayout(context);
        root.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
        // Alpha F2 is about 95% black; the launcher barely shows through.
        root.setBackgroundColor(Color.parseColor("#F2000000"));
        // Being clickable, the page takes taps on its empty areas instead of letting them reach
        // the views below.
        root.setClickable(true);

        titleView = new TextView(context);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, height / 10);
        titleParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        titleView.setLayoutParams(titleParams);
        titleView.setGravity(Gravity.CENTER);
        BatteryStatus.styleText(titleView, 16, fontSize, "ffffff", Launcher.instance.getTypeface(), 1);
        root.addView(titleView);

        ViewPager pager = new ViewPager(context);
        // The pager fills the middle 70% of the height. The title and the button each take a
        // tenth, at the top and the bottom.
        RelativeLayout.LayoutParams pagerParams = new RelativeLayout.LayoutParams(width, height * 70 / 100);
        pagerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        pager.setLayoutParams(pagerParams);
        pager.setAdapter(new LauncherPagerAdapter(this));
        root.addView(pager);

        applyButton = new TextView(context);
        RelativeLayout.LayoutParams applyParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, height / 10);
        applyParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        applyParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        applyButton.setLayoutParams(applyParams);
        applyButton.setGravity(Gravity.CENTER);
        // Horizontal padding of three launcher spacings makes the button wider than its text.
        int padding = Launcher.instance.spacing * 3;
        applyButton.setPadding(padding, 0, padding, 0);
        BatteryStatus.styleText(applyButton, 16, fontSize, Launcher.instance.getThemeColor(), Launcher.instance.getTypeface(), 1);
        applyButton.setOnClickListener(view -> apply());
        root.addView(applyButton);

        PageChangeListener listener = new PageChangeListener(this, 1);
        pager.addOnPageChangeListener(listener);
        // Clamped so a stored theme id past the last page opens the last page.
        int applied = Math.min(Launcher.instance.getThemeId(), pageCount - 1);
        pager.setCurrentItem(applied);
        // Setting the first page fires no change, so the title and button are filled here.
        listener.onPageSelected(applied);
        return root;
    }

    /**
     * Applies the theme shown: it is stored (number, colours, padding; its icon colour becomes the
     * theme colour), the page closes and the launcher restarts to draw in the new colours.
     */
    public void apply() {
        ThemeItem item = items.get(selectedIndex);
        Preferences.instance.setTheme(item.type, item.colors, item.colorGroups[0], item.iconPadding);
        // The label changes before the page closes and the launcher restarts.
        applyButton.setText(context.getText(R.string.applied));
        BatteryStatus.closePage();
        Launcher.instance.restartDelayed();
    }
}
