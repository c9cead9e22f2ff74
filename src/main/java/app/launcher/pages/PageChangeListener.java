/*
 * Reacts to page selections on two pagers, split by mode. For the theme chooser it stores the
 * selected index and a one-based page number, rewrites the title, and labels the apply button by
 * whether the selected pack's id equals the launcher's current theme id. Scroll events are
 * ignored.
 */
package app.launcher.pages;

import androidx.viewpager.widget.ViewPager;

import common.BatteryStatus;

import com.alvaria.hitech.productive.launcher.Launcher;
import com.alvaria.hitech.productive.launcher.R;

import theme.ScreenPageState;

/**
 * Mode 0 is the launcher pager's: a page change closes the soft keyboard (the notes form may
 * have opened it); any other mode updates the theme (icon pack) chooser held in a ScreenPageState.
 */
public final class PageChangeListener implements ViewPager.OnPageChangeListener {

    public final int mode;
    public final Object target;

    /**
     * obj must be a Launcher for mode 0 and a ScreenPageState otherwise; it is cast on every
     * selection.
     */
    public PageChangeListener(Object obj, int mode) {
        this.mode = mode;
        this.target = obj;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageSelected(int position) {
        int mode = this.mode;
        Object obj = this.target;
        switch (mode) {
            case 0:
                BatteryStatus.hideKeyboard((Launcher) obj);
                Launcher.pagerHelper.getClass();
                return;
            default:
                ScreenPageState screenPageState = (ScreenPageState) obj;
                screenPageState.selectedIndex = position;
                // The page number is one-based, so position 0 shows as page 1.
                screenPageState.pageNumber = position + 1;
                // Example: position 2 with pageCount 5 gives the icon-pack label, two spaces, then
                // "3 of 1 to 5".
                screenPageState.titleView.setText(screenPageState.context.getString(R.string.icon_pack) + "  " + screenPageState.pageNumber + " of 1 to " + screenPageState.pageCount);
                screenPageState.titleView.invalidate();
                // iconPacks must hold at least selectedIndex + 1 entries, or get throws.
                if (((model.IconPackInfo) screenPageState.iconPacks.get(screenPageState.selectedIndex)).id == Launcher.instance.getThemeId()) {
                    screenPageState.applyButton.setText(screenPageState.context.getText(R.string.applied));
                } else {
                    screenPageState.applyButton.setText(screenPageState.context.getText(R.string.apply));
                }
                screenPageState.applyButton.invalidate();
        }
    }

    @Override
    public final void onPageScrolled(int position, float offset, int offsetPixels) {
    }
}
