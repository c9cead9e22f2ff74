/*
 * Walks the Back key through its ordered steps. Each press closes only the topmost of these: the
 * add-note dialog, the app drawer, the song list, the music controls (returning to home mode), and
 * the dialog layout. A Home launch (ACTION_MAIN delivered as a new intent) closes all of them at
 * once and returns the pager to page 1. The second test covers an open overlay page and two cases
 * where the launcher must not react: a launch that only brings it to the front, and the terms
 * dialog still waiting for acceptance.
 */
package com.alvaria.hitech.productive.launcher;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import common.BatteryStatus;
import common.Globals;
import common.Preferences;
import music.MusicView;
import notes.NotesView;
import searchui.SearchState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The Back key's steps and the Home key's reset. */
@RunWith(RobolectricTestRunner.class)
public class BackHomeKeysTest {

    /**
     * Sends a full down/up pair through dispatchKeyEvent, as a real key press would, then settles
     * animations so the state is read after they finish.
     */
    private static void back(Launcher launcher) {
        launcher.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        launcher.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        Screens.settle();
    }

    @Test
    public void backWalksItsStepsAndHomeResets() {
        ActivityController<Launcher> controller = Screens.startAcceptedController();
        Launcher launcher = controller.get();
        ViewPager pager = Globals.layoutConfig.pager;
        NotesView notes = Globals.layoutConfig.notesView;
        MusicView music = (MusicView) Globals.layoutConfig.musicView;
        RelativeLayout songList = music.getMusicSongListBackView();

        Screens.swipe(launcher.pages.get(1), -200, 0);
        Screens.tap(notes.getAddNoteStartButtonBV());
        // Back first closes the add-note dialog and brings its start button back, without leaving
        // page 1.
        back(launcher);
        assertEquals(View.GONE, notes.getAddNotesDialogBV().getVisibility());
        assertEquals(View.VISIBLE, notes.getAddNoteStartButtonBV().getVisibility());
        assertEquals(1, pager.getCurrentItem());

        Launcher.openAppDrawer();
        // With the drawer open, one Back collapses the sliding panel.
        back(launcher);
        assertEquals(PanelState.COLLAPSED, Launcher.slidingPanel.getPanelState());

        // Music controls and the song list open: the song list closes first, home mode next.
        Screens.tap(((View) Launcher.pagerHelper.musicNodeView.getParent()));
        Screens.tap(music.getSongsListButtonView());
        // Both the music controls and the song list are open. The first Back hides only the song
        // list, so isHomeMode stays false until the second Back.
        back(launcher);
        assertEquals(View.GONE, songList.getVisibility());
        assertFalse(SearchState.isHomeMode);
        back(launcher);
        assertTrue(SearchState.isHomeMode);

        // An added child plus VISIBLE marks an open dialog. Back hides the layout and also removes
        // its children.
        Globals.dialogLayout.addView(new View(launcher));
        Globals.dialogLayout.setVisibility(View.VISIBLE);
        back(launcher);
        assertEquals(View.GONE, Globals.dialogLayout.getVisibility());
        assertEquals(0, Globals.dialogLayout.getChildCount());

        // Home with everything open.
        BatteryStatus.openPage(new View(launcher), "page");
        // Everything is opened on page 0, so the Home intent below must close the overlay, song
        // list, dialog and drawer, and also move to page 1.
        pager.setCurrentItem(0);
        songList.setVisibility(View.VISIBLE);
        Globals.dialogLayout.setVisibility(View.VISIBLE);
        Launcher.openAppDrawer();
        controller.newIntent(new Intent(Intent.ACTION_MAIN));
        assertFalse(Globals.isOverlayOpen);
        assertEquals(View.GONE, Globals.overlayLayout.getVisibility());
        assertEquals(View.GONE, songList.getVisibility());
        assertEquals(View.GONE, Globals.dialogLayout.getVisibility());
        assertEquals(1, pager.getCurrentItem());
        assertEquals(PanelState.COLLAPSED, Launcher.slidingPanel.getPanelState());
    }

    @Test
    public void overlayTermsAndBroughtToFrontStopTheSteps() {
        Launcher launcher = Screens.startAccepted();
        ViewPager pager = Globals.layoutConfig.pager;

        // An open overlay page: back closes only the page.
        pager.setCurrentItem(0);
        // With an overlay page open, Back closes only that page: the pager stays on page 0.
        BatteryStatus.openPage(new View(launcher), "page");
        launcher.onBackPressed();
        assertFalse(Globals.isOverlayOpen);
        assertEquals(View.GONE, Globals.overlayLayout.getVisibility());
        assertEquals(0, pager.getCurrentItem());

        // A launch that only brings the launcher forward changes nothing.
        launcher.onNewIntent(new Intent(Intent.ACTION_MAIN).addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT));
        // A plain ACTION_MAIN moves to page 1, as the first test shows. With
        // FLAG_ACTIVITY_BROUGHT_TO_FRONT the pager stays on page 0.
        assertEquals(0, pager.getCurrentItem());

        // While the terms wait for acceptance, back does nothing.
        Preferences.instance.putBoolean(R.string.pref_key__is_term_condition_dialog_open, true);
        // The terms flag is set just above, and the pager still staying on page 0 shows Back was
        // ignored.
        launcher.onBackPressed();
        assertEquals(0, pager.getCurrentItem());
    }
}
