/*
 * Robolectric tests for the settings overlay opened from the pager's settings ring. open() taps
 * the ring and checks the opened state: the scaled flag set, the overlay visible and the pager
 * tinted #33FFFFFF. assertRestored() checks the reverse, which includes no pending pager
 * animation. The first test covers the 0.8 scale-in, the three labels, and each button opening its
 * tagged page in the page layer; it also covers closing by back, by a tap outside the buttons, and
 * by back again. The second test calls scaleOutBackground, handleWidgetAction and
 * FadeAnimationListener directly. The third stores a wallpaper colour and the drawer layout type,
 * and checks that the colour is reapplied on a new start.
 */
package com.alvaria.hitech.productive.launcher;

import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.launcher.pages.FadeAnimationListener;
import common.Globals;
import grid.GridSizeView;
import misc.MiscPageBuilder;
import theme.ColorPickerView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The settings overlay, its three buttons, and the ways back to the pager. */
@RunWith(RobolectricTestRunner.class)
public class SettingsOverlayTest {
    @Test
    public void overlayScalesThePagerAndItsButtonsOpenTheirPages() {
        Launcher launcher = Screens.startAccepted();
        View overlay = launcher.findViewById(R.id.backgroundSetting);
        ViewGroup pageLayer = launcher.findViewById(R.id.launcherOverlayLayout);

        open(overlay);
        // The scale-in animation, evaluated at its end time, holds the pager at 80% of its width.
        assertEquals(0.8f, endScale(Globals.layoutConfig.pager.getAnimation()), 0.001f);
        assertEquals("Theme", launcher.themeColorLabel.getText().toString());
        assertEquals("Wallpaper", launcher.wallpaperLabel.getText().toString());
        assertEquals("Settings", launcher.settingsLabel.getText().toString());

        // buttons and pages are parallel arrays: each button is expected to open a page whose tag
        // is the string at the same index.
        int[] buttons = {R.id.themeSetting, R.id.wallpaperSetting, R.id.backSetting};
        String[] pages = {"THEME", "WALLPAPER", "SETTING"};
        for (int i = 0; i < buttons.length; i++) {
            // The first pass uses the overlay opened above; later passes reopen it, because each
            // button tap restores the pager.
            if (i > 0) {
                open(overlay);
            }
            // A button tap both closes the overlay and shows the page layer holding exactly one
            // tagged page.
            Screens.tap(launcher.findViewById(buttons[i]));
            assertRestored(overlay);
            assertEquals(View.VISIBLE, pageLayer.getVisibility());
            assertEquals(1, pageLayer.getChildCount());
            assertEquals(pages[i], pageLayer.getChildAt(0).getTag());
            // Back with a page open closes only the page.
            launcher.onBackPressed();
            // Closing the page empties the page layer, not just hides it, and clears
            // Globals.isOverlayOpen.
            assertEquals(View.GONE, pageLayer.getVisibility());
            assertEquals(0, pageLayer.getChildCount());
            assertFalse(Globals.isOverlayOpen);
        }

        // A tap outside the buttons, and back, each restore the pager.
        open(overlay);
        Screens.touch(overlay, 10, 10);
        assertRestored(overlay);
        open(overlay);
        launcher.onBackPressed();
        // The main looper is run before checking, because onBackPressed is called directly, unlike
        // Screens.touch, which already settles.
        Screens.idle();
        assertRestored(overlay);
    }

    @Test
    public void scaleFlagAndFadeListenerBranches() {
        Launcher launcher = Screens.startAccepted();
        View overlay = launcher.findViewById(R.id.backgroundSetting);
        ViewPager pager = Globals.layoutConfig.pager;
        // Scaling out an unscaled pager does nothing; a second scale-in starts no new animation.
        launcher.scaleOutBackground();
        assertNull(pager.getAnimation());
        // handleWidgetAction is static and scales the pager in, leaving its animation in place.
        Launcher.handleWidgetAction();
        Animation scaleIn = pager.getAnimation();
        Launcher.handleWidgetAction();
        assertSame(scaleIn, pager.getAnimation());
        // Once the queued work runs, the overlay is showing.
        Screens.idle();
        assertEquals(View.VISIBLE, overlay.getVisibility());

        // A scale-in that ends when the flag was cleared meanwhile takes the overlay down.
        Globals.isBackgroundScaled = false;
        // onAnimationEnd is called directly with the earlier scale-in animation; with the flag now
        // false, it hides the overlay and clears the pager's animation.
        new FadeAnimationListener(true).onAnimationEnd(scaleIn);
        assertEquals(View.GONE, overlay.getVisibility());
        assertNull(pager.getAnimation());
    }

    @Test
    public void wallpaperColourIsStoredAndAppliedAtStartAndSettingsPageStoresTheDrawerLayout() throws InterruptedException {
        Launcher launcher = Screens.startAccepted();
        ViewGroup pageLayer = launcher.findViewById(R.id.launcherOverlayLayout);
        open(launcher.findViewById(R.id.backgroundSetting));
        Screens.tap(launcher.findViewById(R.id.wallpaperSetting));
        // Swatch 3 of the colour picker on the wallpaper page is tapped, and its index is stored
        // under the wallpaper colour key.
        ThemeScreensTest.tapSwatch(Screens.find(pageLayer, ColorPickerView.class), 3);
        assertEquals(3, launcher.preferences.getInt(R.string.pref_key__wallpaper_color_index, 0));
        // WALLPAPER_COLORS holds hex strings without the '#', so it is added before parsing.
        int colour = Color.parseColor("#" + MiscPageBuilder.WALLPAPER_COLORS[3]);
        assertEquals(colour, ((ColorDrawable) launcher.mainBackLayout.getBackground()).getColor());
        // A new start reads the stored index and gives the main background the same colour.
        launcher = Screens.startAccepted();
        assertEquals(colour, ((ColorDrawable) launcher.mainBackLayout.getBackground()).getColor());

        pageLayer = launcher.findViewById(R.id.launcherOverlayLayout);
        open(launcher.findViewById(R.id.backgroundSetting));
        Screens.tap(launcher.findViewById(R.id.backSetting));
        GridSizeView layouts = Screens.find(pageLayer, GridSizeView.class);
        // Compound drawable index 2 is the right-hand drawable, which marks the selected layout;
        // Grid view is selected before any tap.
        assertNotNull(Screens.withText(layouts, "Grid view").getCompoundDrawables()[2]);
        Screens.tap(Screens.withText(layouts, "List view"));
        // Tapping List view stores "LIST_TYPE" and moves the marker from Grid view to List view.
        assertEquals("LIST_TYPE", launcher.preferences.getFavoritesLayoutType());
        assertNull(Screens.withText(layouts, "Grid view").getCompoundDrawables()[2]);
        assertNotNull(Screens.withText(layouts, "List view").getCompoundDrawables()[2]);
        // The page's back arrow closes it and reloads the apps.
        ViewGroup page = (ViewGroup) pageLayer.getChildAt(0);
        // The back arrow is found by position, as the first child of the page's first child; the
        // tap runs inside ActivityResultsTest.afterAppLoad.
        ActivityResultsTest.afterAppLoad(() -> Screens.tap(((ViewGroup) page.getChildAt(0)).getChildAt(0)));
        assertEquals(View.GONE, pageLayer.getVisibility());
        assertFalse(Globals.isOverlayOpen);
    }

    private static void open(View overlay) {
        // The settings ring belongs to the static Launcher.pagerHelper, so open() works on
        // whichever launcher is current.
        Screens.tap(Launcher.pagerHelper.settingsRing);
        assertTrue(Globals.isBackgroundScaled);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        // While the overlay is open, the pager's background is white at alpha 0x33.
        assertEquals(Color.parseColor("#33FFFFFF"), pagerColour());
    }

    private static int pagerColour() {
        return ((ColorDrawable) Globals.layoutConfig.pager.getBackground()).getColor();
    }

    private static void assertRestored(View overlay) {
        assertFalse(Globals.isBackgroundScaled);
        assertEquals(View.GONE, overlay.getVisibility());
        assertNull(Globals.layoutConfig.pager.getAnimation());
        // Only the alpha is checked, so any fully transparent pager background counts as restored.
        assertEquals(0, Color.alpha(pagerColour()));
    }

    /** The x scale an animation holds at its end. */
    private static float endScale(Animation animation) {
        Transformation transformation = new Transformation();
        // Asking for the transformation at start time plus duration gives the animation's final
        // state.
        animation.getTransformation(animation.getStartTime() + animation.getDuration(), transformation);
        float[] values = new float[9];
        transformation.getMatrix().getValues(values);
        // MSCALE_X is the x-scale entry of the 3x3 matrix's nine values.
        return values[Matrix.MSCALE_X];
    }
}
