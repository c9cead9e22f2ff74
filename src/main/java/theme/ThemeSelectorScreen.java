package theme;

import android.content.Context;
import android.widget.RelativeLayout;

import colors.ColorSelectHandler;

import com.alvaria.hitech.productive.launcher.Launcher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import model.ThemeItem;

/**
 * The theme editor for one theme: one page per key (LauncherPagerAdapter builds them in key
 * order, advancing currentIndex), each changing currentItem.
 */
public class ThemeSelectorScreen {
    /**
     * Static, so it is shared by every editor instance.
     */
    public static final ArrayList pages = new ArrayList();

    public final Context context;
    public final List<String> keys = Arrays.asList("ICON_GRADIENT", "BG_COLOR", "ICON_PADDING", "ICON_COLOR", "NEON_GRADIENT", "BG_GRADIENT");
    public final int itemCount = keys.size();
    public int currentIndex;
    public ThemeItem currentItem;

    public ThemeSelectorScreen(Context context, ThemeItem item) {
        this.context = context;
        this.currentItem = item;
    }

    public RelativeLayout buildGradientPage() {
        // The mode numbers are the keys' positions: 0 is ICON_GRADIENT, 1 is BG_COLOR, 3 is
        // ICON_COLOR.
        return buildPickerPage(0);
    }

    public RelativeLayout buildBackgroundColorPage() {
        return buildPickerPage(1);
    }

    public RelativeLayout buildColorPage() {
        return buildPickerPage(3);
    }

    /**
     * A page holding the colour picker, sized as the neon page's (swatches and gaps across the
     * screen width); a picked colour goes into the theme as ColorSelectHandler's mode says.
     */
    public RelativeLayout buildPickerPage(int mode) {
        RelativeLayout page = new RelativeLayout(context);
        page.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        float screenWidth = Launcher.instance.screenWidth;
        // On a 1000 px screen the gap is 28 px.
        float spacing = 0.028f * screenWidth;
        // Continuing 1000 px: the picker is 944 px wide, with a gap at each side.
        int pickerWidth = (int) (screenWidth - 2.0f * spacing);
        // Seven swatches and six gaps fit across: (944 - 168) / 7 = 110.8, truncated to 110.
        int swatchSize = (int) ((pickerWidth - 6.0f * spacing) / 7.0f);
        ColorPickerView picker = new ColorPickerView(context, swatchSize, spacing);
        // Gaps above, between and below the rows, plus two rows: 3 x 28 + 220 = 304 px.
        RelativeLayout.LayoutParams pickerParams = new RelativeLayout.LayoutParams(pickerWidth, (int) (spacing * 3.0f + swatchSize * 2));
        pickerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        picker.setLayoutParams(pickerParams);
        page.addView(picker);
        picker.setOnColorSelectListener(new ColorSelectHandler(this, picker, mode));
        return page;
    }
}
