/*
 * Tests the font settings. Choosing a font on the list (page 0 of ShortcutPageSource(0)) stores
 * its path and puts one shared Typeface on the launcher's labels, clock and music view. The size
 * radios store level 0, 2 or 4 and set the preview to 22 sp plus that level. A font file that
 * cannot be read falls back to sans-serif, both at start and through setFont. sp() converts sizes
 * to pixels so they can be compared with getTextSize.
 */
package com.alvaria.hitech.productive.launcher;

import android.graphics.Typeface;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ui.items.ShortcutPageSource;
import common.Globals;
import common.Preferences;
import misc.MiscPageBuilder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The font settings' font list and size radios change, store and apply the font. */
@RunWith(RobolectricTestRunner.class)
public class FontsTest {
    @Test
    public void fontListAndSizeRadiosStoreAndRestyleTheLauncher() {
        // The first start stores a path that cannot load, and the second start reads it while
        // launching.
        Screens.startAccepted();
        Preferences.instance.putString(R.string.pref_key__font_path, "fonts/Missing.ttf");
        // An unreadable font falls back to sans-serif at start.
        Launcher launcher = Screens.startAccepted();
        Typeface sans = Typeface.create("sans-serif", Typeface.NORMAL);
        assertEquals(sans, launcher.wallpaperLabel.getTypeface());
        ShortcutPageSource fontSettings = new ShortcutPageSource(0);
        fontSettings.buildPage();

        RelativeLayout fontList = (RelativeLayout) fontSettings.pages.get(0);
        TextView alata = Screens.withText(fontList, "Alata-Regular");
        // Index 2 of the compound drawables is the end drawable; null means the check mark is
        // absent on a font not yet chosen.
        assertNull(alata.getCompoundDrawables()[2]);
        // The click stores "fonts/<name>.ttf" and sets the very same Typeface object on the label,
        // clock and music view, hence assertSame.
        alata.performClick();
        assertEquals("fonts/Alata-Regular.ttf", launcher.preferences.getFontPath());
        Typeface font = Globals.layoutConfig.typeface;
        assertNotEquals(sans, font);
        assertSame(font, launcher.wallpaperLabel.getTypeface());
        assertSame(font, Launcher.launcherIcons.digitalClock.typeface);
        assertSame(font, Globals.layoutConfig.musicView.getSongNameView().getTypeface());
        // The list is rebuilt with the check mark on the chosen font.
        assertNotNull(Screens.withText(fontList, "Alata-Regular").getCompoundDrawables()[2]);

        // Page 1 holds the size radios. Large stores 4 in both the preferences and layoutConfig,
        // unchecks Medium, and sets the preview to 22 + 4 = 26 sp.
        RelativeLayout sizes = (RelativeLayout) fontSettings.pages.get(1);
        RadioButton large = (RadioButton) Screens.withText(sizes, "Large");
        large.performClick();
        assertEquals(4, launcher.preferences.getFontSize());
        assertEquals(4, Globals.layoutConfig.fontSize);
        assertFalse(((RadioButton) Screens.withText(sizes, "Medium")).isChecked());
        TextView preview = Screens.withText(sizes, launcher.getString(R.string.font_preview));
        assertEquals(sp(launcher, 22 + 4), preview.getTextSize(), 0.01f);
    }

    @Test
    public void sizeRadiosStoreLevelsZeroTwoFourAndTheNextStartUsesTheLevel() {
        Launcher launcher = Screens.startAccepted();
        // MiscPageBuilder(3) builds the size page on its own. Medium is checked at the start.
        RelativeLayout sizes = new MiscPageBuilder(3).buildPage();
        RadioButton[] radios = {(RadioButton) Screens.withText(sizes, "Small"),
                (RadioButton) Screens.withText(sizes, "Medium"), (RadioButton) Screens.withText(sizes, "Large")};
        assertTrue(radios[1].isChecked());
        TextView preview = Screens.withText(sizes, launcher.getString(R.string.font_preview));
        // Clicks go Small, Large, Medium, so each click moves away from the checked radio. Radio
        // index times 2 gives the level: 0, 4, 2, with previews of 22, 26 and 24 sp.
        int[] order = {0, 2, 1};
        for (int radio : order) {
            radios[radio].performClick();
            int level = radio * 2;
            assertEquals(level, launcher.preferences.getFontSize());
            assertEquals(level, launcher.fontSizeLevel);
            assertEquals(level, Globals.layoutConfig.fontSize);
            // Exactly one radio is checked after each click.
            for (int other = 0; other < 3; other++) {
                assertEquals(other == radio, radios[other].isChecked());
            }
            assertEquals(sp(launcher, 22 + level), preview.getTextSize(), 0.01f);
        }
        // Large before the restart means the new launcher's theme colour label uses base 12 plus 4
        // = 16 sp, so the level survives a new start.
        radios[2].performClick();
        launcher = Screens.startAccepted();
        assertEquals(sp(launcher, 12 + 4), launcher.themeColorLabel.getTextSize(), 0.01f);
    }

    @Test
    public void unreadableFontFallsBackToSansSerifOnEveryRestyledView() {
        Launcher launcher = Screens.startAccepted();
        Typeface sans = Typeface.create("sans-serif", Typeface.NORMAL);
        // The starting font is not sans-serif, so the fallback below can be seen.
        assertNotEquals(sans, Globals.layoutConfig.typeface);
        // setFont with a path that does not load sets the shared typeface to sans-serif.
        // applyTypeface then spreads it to the settings label, the gauge, the date dial, the music
        // view, the quote text and the note button.
        launcher.setFont("fonts/Missing.ttf");
        assertEquals(sans, Globals.layoutConfig.typeface);
        launcher.applyTypeface();
        assertEquals(sans, launcher.settingsLabel.getTypeface());
        assertEquals(sans, Launcher.launcherIcons.batteryGauge.typeFace);
        assertEquals(sans, Launcher.launcherIcons.dateDial.typeface);
        assertEquals(sans, Globals.layoutConfig.musicView.getSingerNameView().getTypeface());
        assertEquals(sans, Screens.find(Globals.layoutConfig.quotesView.getQuoteDataBV(), TextView.class).getTypeface());
        assertEquals(sans, Screens.find(Globals.layoutConfig.notesView.getAddNoteStartButtonBV(), TextView.class).getTypeface());
    }

    /**
     * getTextSize reports pixels, so sizes are scaled by scaledDensity. At a density of 2.0, for
     * example, 26 sp is 52 px.
     */
    static float sp(Launcher launcher, float sp) {
        return sp * launcher.getResources().getDisplayMetrics().scaledDensity;
    }
}
