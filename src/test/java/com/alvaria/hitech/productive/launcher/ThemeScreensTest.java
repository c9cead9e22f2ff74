/*
 * Robolectric tests of the theme screens, run against a launcher that `Screens.startAccepted()`
 * has brought past its first-run screens. The first test reaches the theme chooser through the
 * settings ring and the theme button, swipes its pager and applies a theme. The second builds a
 * `ScreenPageState` straight from stored preferences, and the third builds a `ThemeSelectorScreen`
 * over a hand-made `ThemeItem` to drive its pickers and its padding slider. The results are read
 * from shared static state: `Preferences.instance`, `Launcher.instance`, `Globals` and the static
 * `ThemeSelectorScreen.pages`.
 */
package com.alvaria.hitech.productive.launcher;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.launcher.pages.LauncherPagerAdapter;
import common.Globals;
import common.Preferences;
import model.ThemeItem;
import theme.ColorPickerView;
import theme.IconPaddingView;
import theme.ScreenPageState;
import theme.ThemeSelectorScreen;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

/** The theme chooser the overlay's theme button opens, and the theme editor's pages. */
@RunWith(RobolectricTestRunner.class)
public class ThemeScreensTest {
    @Test
    public void themeChooserShowsEachThemeAndAppliesTheChosenOne() {
        Launcher launcher = Screens.startAccepted();
        Screens.tap(Launcher.pagerHelper.settingsRing);
        Screens.tap(launcher.findViewById(R.id.themeSetting));
        Screens.idle();
        // The chooser is the overlay layout's first child, so it can only be found after the taps,
        // and `idle()` has run the work they posted.
        ViewGroup chooser = (ViewGroup) ((ViewGroup) launcher.findViewById(R.id.launcherOverlayLayout)).getChildAt(0);
        ViewPager themes = Screens.find(chooser, ViewPager.class);
        assertEquals(13, themes.getAdapter().getCount());
        // It opens on the applied theme (5, the default colour).
        assertEquals(5, themes.getCurrentItem());
        // The label counts from one: item index 5 reads "6 of 1 to 13".
        assertNotNull(Screens.withText(chooser, "Icon pack  6 of 1 to 13"));
        assertNotNull(Screens.withText(chooser, "Applied"));

        themes.setCurrentItem(3);
        assertNotNull(Screens.withText(chooser, "Icon pack  4 of 1 to 13"));
        Screens.tap(Screens.withText(chooser, "Apply"));
        // Apply stores the pager index as the theme id, stores `THEME_COLORS` at that index as the
        // primary colour and closes the overlay.
        assertEquals(3, Preferences.instance.getThemeId());
        assertEquals(ScreenPageState.THEME_COLORS[3], Preferences.instance.getPrimaryColor());
        assertFalse(Globals.isOverlayOpen);
        // The launcher restarts 5 ms later to draw in the new colours.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10));
        // Waiting 10 ms passes the 5 ms delay, so a new `Launcher` replaces the old one and its
        // layout config carries the stored colour.
        assertNotSame(launcher, Launcher.instance);
        assertEquals(ScreenPageState.THEME_COLORS[3], Globals.layoutConfig.primaryColor);
    }

    @Test
    public void appliedThemePreviewUsesStoredColoursAndTappingACardAppliesIt() {
        Launcher launcher = Screens.startAccepted();
        // This stores theme id 2 with two colours, one colour group and icon padding 0.5.
        Preferences.instance.setTheme(2, new String[]{"123456", "4D123456"}, new String[]{"abcdef", "fedcba"}, 0.5f);
        ScreenPageState chooser = new ScreenPageState(launcher);
        chooser.createView();
        // Only the item at the stored id takes the stored values; item 4 still shows its default
        // from `THEME_COLORS`.
        ThemeItem applied = chooser.items.get(2);
        assertArrayEquals(new String[]{"123456", "4D123456"}, applied.colors);
        assertArrayEquals(new String[]{"abcdef", "fedcba"}, applied.colorGroups[0]);
        assertEquals(0.5f, applied.iconPadding, 0.001f);
        assertEquals(ScreenPageState.THEME_COLORS[4], chooser.items.get(4).colors[0]);
        assertEquals("Applied", chooser.applyButton.getText().toString());

        // Setting `selectedIndex` stands in for a swipe, and a click on page 4's first child
        // applies that theme.
        chooser.selectedIndex = 4;
        ((ViewGroup) chooser.pages.get(4)).getChildAt(0).performClick();
        assertEquals(4, Preferences.instance.getThemeId());
        assertEquals(ScreenPageState.THEME_COLORS[4], Preferences.instance.getPrimaryColor());
    }

    @Test
    public void themeEditorPickersAndPaddingSliderChangeTheEditedTheme() {
        Launcher launcher = Screens.startAccepted();
        ThemeItem item = new ThemeItem();
        item.colors = new String[]{"ffffff", "4Dffffff"};
        item.colorGroups = new String[][]{{"111111", "222222"}};
        item.iconPadding = 0.2f;
        ThemeSelectorScreen editor = new ThemeSelectorScreen(launcher, item);
        // The editor supplies six pages to the pager adapter.
        assertEquals(6, new LauncherPagerAdapter(editor).getCount());
        String[] defaults = ColorPickerView.DEFAULT_COLORS;

        // Page 0 writes `colorGroups[0][0]`, page 1 writes `colors[1]` and page 3 writes
        // `colors[0]`; each tap leaves the other slots as they were.
        tapSwatch(pickerOn(0), 1);
        assertArrayEquals(new String[]{defaults[1], "222222"}, item.colorGroups[0]);
        tapSwatch(pickerOn(1), 2);
        assertArrayEquals(new String[]{"ffffff", defaults[2]}, item.colors);
        tapSwatch(pickerOn(3), 3);
        assertArrayEquals(new String[]{defaults[3], defaults[2]}, item.colors);
        // The neon page picks from the gradient's colours; taps off its two swatches change nothing.
        ColorPickerView neon = pickerOn(4);
        tapSwatch(neon, 5);
        tap(neon, 1, 0);
        assertEquals(defaults[3], item.colors[0]);
        // Neon swatch 1 gives "222222", the second colour of the item's gradient group, not a
        // palette default.
        tapSwatch(neon, 1);
        assertEquals("222222", item.colors[0]);

        IconPaddingView slider = Screens.find((ViewGroup) ThemeSelectorScreen.pages.get(2), IconPaddingView.class);
        assertEquals(0.2f, slider.paddingValue, 0.001f);
        // The slider belongs to no window, so it is laid out at 900 by 150 and drawn by hand
        // before the test reads `bounds` to place its taps.
        slider.layout(0, 0, 900, 150);
        slider.draw(new Canvas(Bitmap.createBitmap(900, 150, Bitmap.Config.ARGB_8888)));
        // A tap at the horizontal centre gives padding 0.5. The tap at x 2000, past the 900 px
        // width, is clamped to the maximum of 1.0.
        tap(slider, slider.bounds.centerX(), 100);
        assertEquals(0.5f, item.iconPadding, 0.001f);
        tap(slider, 2000, 100);
        assertEquals(1.0f, item.iconPadding, 0.001f);
    }

    private static ColorPickerView pickerOn(int page) {
        return Screens.find((RelativeLayout) ThemeSelectorScreen.pages.get(page), ColorPickerView.class);
    }

    /** A tap (finger lifted) on the centre of swatch index of a colour picker. */
    static void tapSwatch(ColorPickerView picker, int index) {
        // Swatches lie in rows of seven at a pitch of swatch plus spacing, under a top margin of
        // one spacing. For example, index 9 sits in column 2 of row 1, so x is 2·cell +
        // swatchSize/2 and y is spacing + cell + swatchSize/2.
        float cell = picker.swatchSize + picker.spacing;
        tap(picker, (index % 7) * cell + picker.swatchSize / 2f, picker.spacing + (index / 7) * cell + picker.swatchSize / 2f);
    }

    /** Through the window where the view is on screen; else to the view itself. */
    private static void tap(android.view.View view, float x, float y) {
        // An attached view is touched through its window, so its parents dispatch the event. A
        // detached view, such as an editor page, gets the event directly.
        if (view.isAttachedToWindow()) {
            Screens.touch(view, x, y);
            return;
        }
        // Only a lift is sent, with no preceding down, and it is recycled back to the event pool
        // afterwards.
        MotionEvent event = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
