/*
 * Robolectric tests that start the launcher with Screens.startAccepted and then drive the home
 * pager, the dial's three mode buttons, the sliding app drawer and two custom-drawn widgets by
 * taps, touches and back presses. They check the view hierarchy, visibilities, icon colours,
 * preferences and the activities the app starts. Mode flags in SearchState and Globals.allApps are
 * static, so freshProcess resets them around every test. Launcher.pagerHelper and
 * Globals.layoutConfig are read again after each start, because a later start in the same test is
 * checked through the fresh values.
 */
package com.alvaria.hitech.productive.launcher;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.recyclerview.widget.GridLayoutManager;

import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import app.clock.AppsButtonView;
import app.clock.TempGaugeView;
import app.ring.SpinningRingView;
import app.ui.widget.HexagonView;
import common.Globals;
import common.HomeIconItem;
import common.Preferences;
import favorites.FavoriteAppsAdapter;
import favorites.FavoritesSectionAdapter;
import favorites.FavoritesView;
import searchui.SearchState;
import ui.player.MusicPlayerLayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home pager, the home display modes and the app drawer. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Before
    @After
    public void freshProcess() {
        // The mode flags and the app list live for the process; each test starts a new one.
        SearchState.isHomeMode = true;
        SearchState.isMusicControlsShown = false;
        SearchState.isInfoPanelsShown = false;
        Globals.allApps = null;
    }

    /**
     * The pager holds three pages and opens on the middle one. The quote hexagon turns to page 0
     * and the notes hexagon, its next sibling, turns to page 2.
     */
    @Test
    public void homePagerOpensOnThemedHomeAndButtonsTurnPages() {
        Launcher launcher = Screens.startAccepted();
        MusicPlayerLayout home = Launcher.pagerHelper;
        assertEquals(3, Globals.layoutConfig.pager.getAdapter().getCount());
        assertEquals(1, Globals.layoutConfig.pager.getCurrentItem());
        View page = launcher.pages.get(1);
        assertTrue(inside(page, Globals.layoutConfig.pager));
        assertTrue(inside(Launcher.slidingPanel, page));
        assertTrue(inside(home.rootLayout, Launcher.slidingPanel));
        // The clock, date dial, battery gauge and dial panels must all hang under home.rootLayout,
        // which sits in the sliding panel on page 1.
        for (View view : new View[] {Launcher.launcherIcons.digitalClock, Launcher.launcherIcons.dateDial,
                Launcher.launcherIcons.batteryGauge, home.leftInnerPanel, home.rightInnerPanel, home.settingsRing,
                home.playButton, home.discPanel}) {
            assertTrue(inside(view, home.rootLayout));
        }
        assertTrue(inside(Screens.find(page, AppsButtonView.class), Launcher.slidingPanel));
        ViewGroup dock = page.findViewById(R.id.dockSeat);
        List<HomeIconItem> slots = new ArrayList<>();
        // Only slots 0, 2, 3 and 4 feed the dock, and empty slots are skipped. The test needs at
        // least one filled slot, or slots.get(0) below fails.
        for (int slot : new int[] {0, 2, 3, 4}) {
            if (launcher.homeIcons.get(slot) != null) {
                slots.add(launcher.homeIcons.get(slot));
            }
        }
        // The dock holds two children before the icons, so the first icon is child 2. For example,
        // with all four slots filled the dock has 6 children.
        assertEquals(2 + slots.size(), dock.getChildCount());
        // Clears activities started during launch, so the next read returns the one this tap
        // started.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Screens.tap(dock.getChildAt(2));
        assertEquals(slots.get(0).packageName,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getPackageName());

        // The first HexagonView under the root is the quote button; the notes button is found as
        // the root's next child after it.
        View quotes = Screens.find(home.rootLayout, HexagonView.class);
        Screens.tap(quotes);
        assertEquals(0, Globals.layoutConfig.pager.getCurrentItem());
        launcher.onBackPressed();
        // Lets the back press and the page change finish before the notes button is looked up and
        // tapped.
        Screens.settle();
        View notes = home.rootLayout.getChildAt(home.rootLayout.indexOfChild(quotes) + 1);
        assertTrue(notes instanceof HexagonView);
        Screens.tap(notes);
        assertEquals(2, Globals.layoutConfig.pager.getCurrentItem());
    }

    /**
     * Home mode themes the disc icon, music mode the music-note icon and info mode the cloud icon;
     * the other two stay "FFFFFF".
     */
    @Test
    public void dialButtonsDiscAndBackSwitchModesAndRecolourIcons() {
        Launcher launcher = Screens.startAccepted();
        MusicPlayerLayout home = Launcher.pagerHelper;
        String theme = launcher.getThemeColor();
        assertHomeMode(home, theme);
        // Home mode sets an animation on the spinning ring.
        assertNotNull(Screens.find(home.rootLayout, SpinningRingView.class).getAnimation());

        // Taps go to the parent of the music-note icon, the view that holds the click. Music mode
        // shows the play button and song name and hides the disc and bottom bar.
        Screens.tap(((View) home.musicNodeView.getParent()));
        assertEquals(View.VISIBLE, home.playButton.getVisibility());
        assertEquals(View.VISIBLE, home.songNameView.getVisibility());
        assertEquals(View.GONE, home.discLayout.getVisibility());
        assertEquals(View.GONE, home.bottomBar.getVisibility());
        assertColours(home, "FFFFFF", theme, "FFFFFF");

        // Info mode hides the play button and lyrics, and shows the bottom bar, left inner panel
        // and footer.
        Screens.tap(((View) home.notesView.getParent()));
        assertEquals(View.GONE, home.playButton.getVisibility());
        assertEquals(View.VISIBLE, home.bottomBar.getVisibility());
        assertEquals(View.VISIBLE, home.leftInnerPanel.getVisibility());
        assertEquals(View.VISIBLE, home.footerView.getVisibility());
        assertEquals(View.GONE, home.lyricsView.getVisibility());
        assertColours(home, "FFFFFF", "FFFFFF", theme);

        Screens.tap(Screens.find(home.rootLayout, SpinningRingView.class));
        assertHomeMode(home, theme);

        Screens.tap(((View) home.musicNodeView.getParent()));
        // Back from music mode returns to home mode and leaves the pager on page 1.
        launcher.onBackPressed();
        assertHomeMode(home, theme);
        assertEquals(1, Globals.layoutConfig.pager.getCurrentItem());
    }

    @Test
    public void appsButtonOpensDrawerWhoseAppStartsAndBackClosesIt() {
        // Adds a launchable package so the drawer lists Notepad.
        Screens.install("com.example.notepad", "Notepad");
        Launcher launcher = Screens.startAccepted();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Screens.tap(Screens.find(launcher.pages.get(1), AppsButtonView.class));
        assertEquals(PanelState.EXPANDED, Launcher.slidingPanel.getPanelState());
        // An expanded panel shows the all-apps layout fully opaque; after back it is collapsed and
        // alpha is 0.
        assertEquals(1f, launcher.allAppsLayout.getAlpha(), 0f);

        // Taps on the open drawer's title, where the home page's quote button and clock lie under
        // it, reach neither.
        Preferences.instance.putBoolean(R.string.pref_key__is_default_clock_changed, true);
        // Points the clock's tap at the installed Notepad. A touch that leaked through the drawer
        // to the clock would then start an activity, and the null check below would fail.
        Preferences.instance.putString(R.string.pref_key__default_clock_activity_pkg, "com.example.notepad");
        Screens.tap(Screens.find(Launcher.pagerHelper.rootLayout, HexagonView.class));
        View clock = Launcher.launcherIcons.digitalClock;
        // Touches the clock at a quarter of its height, the band the open drawer's title covers.
        Screens.touch(clock, clock.getWidth() / 2f, clock.getHeight() / 4f);
        assertEquals(1, Globals.layoutConfig.pager.getCurrentItem());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // The first app holder of the first drawer section.
        FavoriteAppsAdapter.AppHolder app = firstApp(launcher.dockPanelHolder.favoritesView);
        assertEquals("Notepad", app.iconView.app.name);
        Screens.tap(app.rootView);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.example.notepad", started.getComponent().getPackageName());

        launcher.onBackPressed();
        assertEquals(PanelState.COLLAPSED, Launcher.slidingPanel.getPanelState());
        assertEquals(0f, launcher.allAppsLayout.getAlpha(), 0f);
    }

    /**
     * Native graphics mode gives real path geometry and real drawn pixels; the measurements below
     * depend on both.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void redrawsRepeatTheAppsButtonAndTheColdGaugeFillsBelowZeroFahrenheit() {
        // The stored temperature is read in Celsius and shown in Fahrenheit because of the "F"
        // unit.
        Preferences.instance.putInt(R.string.pref_key__temperature, -1);
        Preferences.instance.putString(R.string.pref_key__temperature_unit, "F");
        Launcher launcher = Screens.startAccepted();
        MusicPlayerLayout home = Launcher.pagerHelper;
        Screens.settle();
        AppsButtonView apps = Screens.find(launcher.pages.get(1), AppsButtonView.class);
        // Measures both paths, redraws, and measures again. A redraw that added to the paths
        // instead of rebuilding them would make the second lengths larger than the first.
        float arrow = length(apps.arrowPath);
        float label = length(apps.labelPath);
        assertTrue(arrow > 0 && label > 0);
        Screens.settle();
        assertEquals(arrow, length(apps.arrowPath), 0.5f);
        assertEquals(label, length(apps.labelPath), 0.5f);

        Screens.tap(((View) home.notesView.getParent()));
        // The gauge is checked after the cloud button switches to info mode.
        TempGaugeView gauge = Screens.find(home.rootLayout, TempGaugeView.class);
        // -1 C is 30 F, above the gauge's -120..0 F span: no fill; -40 C is -40 F, a third of it.
        assertEquals(0, fillAlpha(gauge));
        Preferences.instance.putInt(R.string.pref_key__temperature, -40);
        // reloadData rereads the temperature preference, and the next draw shows the -40 F fill.
        gauge.reloadData();
        assertTrue(fillAlpha(gauge) > 0);
    }

    /** The gauge's alpha midway between its first two major ticks, above the minor ones. */
    private static int fillAlpha(TempGaugeView gauge) {
        Bitmap bitmap = Bitmap.createBitmap(gauge.getWidth(), gauge.getHeight(), Bitmap.Config.ARGB_8888);
        gauge.draw(new Canvas(bitmap));
        // Samples a point tickSpacing / 2 left of width - 2 * unitSize, at a quarter of the
        // height. The >>> 24 keeps only the alpha byte of the ARGB pixel, so 0 means nothing was
        // drawn there.
        return bitmap.getPixel(gauge.width - 2 * gauge.unitSize - gauge.tickSpacing / 2, gauge.height / 4) >>> 24;
    }

    /**
     * Sums the lengths of every contour. PathMeasure starts on the first contour, so the do-while
     * counts it before nextContour moves on; an empty path gives 0.
     */
    private static float length(Path path) {
        PathMeasure measure = new PathMeasure(path, false);
        float length = 0;
        do {
            length += measure.getLength();
        } while (measure.nextContour());
        return length;
    }

    @Test
    public void modeChangesOnlyOnANewModeAndSurviveARebuild() {
        Screens.startAccepted();
        MusicPlayerLayout home = Launcher.pagerHelper;
        // Clears the disc animation, then taps the ring while already in home mode. No new
        // animation shows that home mode was not entered again.
        home.discLayout.clearAnimation();
        Screens.tap(Screens.find(home.rootLayout, SpinningRingView.class));
        assertNull(home.discLayout.getAnimation());
        View musicButton = (View) home.musicNodeView.getParent();
        // The first tap enters music mode. The second tap is on the same mode, so it starts no
        // play-button animation and leaves the music flag set.
        Screens.tap(musicButton);
        home.playButton.clearAnimation();
        Screens.tap(musicButton);
        assertNull(home.playButton.getAnimation());
        assertTrue(SearchState.isMusicControlsShown);

        // The static mode flags outlive the restart, so the new home opens in music mode.
        Screens.startAccepted();
        home = Launcher.pagerHelper;
        assertEquals(View.VISIBLE, home.playButton.getVisibility());
        assertEquals(View.GONE, home.discLayout.getVisibility());
        assertEquals(View.VISIBLE, home.leftPanel.getVisibility());

        // With animations turned off in preferences, a fresh start leaves the ring still.
        Preferences.instance.putBoolean(R.string.pref_key__animation_status, false);
        Screens.startAccepted();
        assertNull(Screens.find(Launcher.pagerHelper.rootLayout, SpinningRingView.class).getAnimation());
    }

    @Test
    public void drawerSwitchesLayoutFiltersByNameAndDocksFavourites() {
        Screens.install("com.example.notepad", "Notepad");
        Screens.install("com.example.alarm", "alarm");
        Screens.install("com.example.game", "2048");
        // Entries are split by ";" and each holds "activity##package". "gone" is not installed, so
        // the dock shows only Notepad.
        Preferences.instance.putString(R.string.pref_key__favorite_apps,
                "com.example.notepad.Main##com.example.notepad;gone.Main##gone");
        Launcher launcher = Screens.startAccepted();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        FavoritesView drawer = launcher.dockPanelHolder.favoritesView;
        // An open drawer disables paging and hides the dock seat; back restores both.
        Launcher.openAppDrawer();
        assertFalse(Globals.layoutConfig.pager.pagingEnabled);
        assertEquals(View.GONE, launcher.findViewById(R.id.dockSeat).getVisibility());

        FavoritesSectionAdapter sections = (FavoritesSectionAdapter) drawer.sectionsRecyclerView.getAdapter();
        // "2048" starts with a digit and files under "#", which sorts first. Lower-case "alarm"
        // files under "A".
        assertEquals("#", sections.titles.get(0));
        assertEquals("A", sections.titles.get(1));
        assertFalse(firstApp(drawer).iconView.listMode);
        // The list button saves LIST_TYPE and drops the section grid to one span; the grid button
        // restores FavoritesView.COLUMNS.
        Screens.tap(drawer.listButton);
        assertEquals("LIST_TYPE", Preferences.instance.getFavoritesLayoutType());
        assertTrue(firstApp(drawer).iconView.listMode);
        assertEquals(1, spans(drawer));
        Screens.tap(drawer.gridButton);
        assertEquals(FavoritesView.COLUMNS, spans(drawer));

        // Upper-case "NOTE" still matches Notepad, leaving one section. "zzz" matches nothing, so
        // no sections remain and the empty view shows.
        drawer.searchEditText.setText("NOTE");
        assertEquals("Notepad", firstApp(drawer).iconView.app.name);
        assertEquals(1, drawer.sectionsRecyclerView.getAdapter().getItemCount());
        drawer.searchEditText.setText("zzz");
        assertEquals(0, drawer.sectionsRecyclerView.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, drawer.emptyView.getVisibility());

        assertEquals(1, drawer.dockRecyclerView.getAdapter().getItemCount());
        // Lays out the dock first; findViewHolderForAdapterPosition returns null for rows not yet
        // laid out.
        Screens.idle();
        Screens.tap(drawer.dockRecyclerView.findViewHolderForAdapterPosition(0).itemView);
        assertEquals("com.example.notepad",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getPackageName());

        launcher.onBackPressed();
        assertTrue(Globals.layoutConfig.pager.pagingEnabled);
        assertEquals(View.VISIBLE, launcher.findViewById(R.id.dockSeat).getVisibility());
    }

    /**
     * Idles so the section list is laid out, then reads the span count of the first section's
     * inner grid.
     */
    private static int spans(FavoritesView drawer) {
        Screens.idle();
        FavoritesSectionAdapter.SectionHolder holder = (FavoritesSectionAdapter.SectionHolder)
                drawer.sectionsRecyclerView.findViewHolderForAdapterPosition(0);
        return ((GridLayoutManager) holder.appsRecyclerView.getLayoutManager()).getSpanCount();
    }

    /**
     * Checks the home mode's flags, visibilities and colours all together.
     */
    private static void assertHomeMode(MusicPlayerLayout home, String theme) {
        assertTrue(SearchState.isHomeMode);
        assertFalse(SearchState.isMusicControlsShown || SearchState.isInfoPanelsShown);
        assertEquals(View.VISIBLE, home.discLayout.getVisibility());
        assertEquals(View.VISIBLE, home.lyricsView.getVisibility());
        assertEquals(View.VISIBLE, home.settingsRing.getVisibility());
        assertEquals(View.GONE, home.playButton.getVisibility());
        assertEquals(View.GONE, home.bottomBar.getVisibility());
        assertEquals(View.GONE, home.leftInnerPanel.getVisibility());
        assertColours(home, theme, "FFFFFF", "FFFFFF");
    }

    /** The home, music-note and cloud icons of the dial: the current mode's one is themed. */
    private static void assertColours(MusicPlayerLayout home, String disc, String music, String cloud) {
        assertEquals(disc, home.albumArtView.colorHex);
        assertEquals(music, home.musicNodeView.colorHex);
        assertEquals(cloud, home.notesView.colorHex);
    }

    /**
     * Idles for layout, then returns the first app of the first section. The result is null if no
     * app row is laid out.
     */
    private static FavoriteAppsAdapter.AppHolder firstApp(FavoritesView drawer) {
        Screens.idle();
        FavoritesSectionAdapter.SectionHolder holder = (FavoritesSectionAdapter.SectionHolder)
                drawer.sectionsRecyclerView.findViewHolderForAdapterPosition(0);
        return (FavoriteAppsAdapter.AppHolder) holder.appsRecyclerView.findViewHolderForAdapterPosition(0);
    }

    /**
     * Starts from the parent, so a view is never inside itself, and a detached view is inside
     * nothing.
     */
    private static boolean inside(View view, View ancestor) {
        for (ViewParent parent = view.getParent(); parent != null; parent = parent.getParent()) {
            if (parent == ancestor) {
                return true;
            }
        }
        return false;
    }
}
