/*
 * Robolectric tests that drive the notes page with simulated taps, swipes and long presses, then
 * check which views are visible and what rows TAB_NOTES holds. stored() turns the table into one
 * string so that a whole table state fits in one assertEquals. write() fills the form fields, and
 * card() fetches a list item to tap. Each test starts a fresh launcher with the terms accepted and
 * swipes left from the home page (pages.get(1)) to reach the notes page. The first test adds,
 * edits and deletes notes; the second covers blank input, quote characters and a restart.
 */
package com.alvaria.hitech.productive.launcher;

import android.database.Cursor;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import common.Globals;
import database.DatabaseHelper;
import notes.NotesController;
import notes.NotesView;

import static org.junit.Assert.assertEquals;

/** The notes page (page 2). */
@RunWith(RobolectricTestRunner.class)
public class NotesTest {

    /** TAB_NOTES as "title|description" rows, newest first. */
    static String stored() {
        StringBuilder rows = new StringBuilder();
        // Rows come out newest first by NOTES_ID, and every row ends in ';', so an empty table
        // reads "" and a note with an empty description reads "Bread|;".
        Cursor cursor = DatabaseHelper.getInstance().database.rawQuery(
                "SELECT NOTES_TITLE, NOTES_DESCRIPTION FROM TAB_NOTES ORDER BY NOTES_ID DESC", null);
        while (cursor.moveToNext()) {
            rows.append(cursor.getString(0)).append('|').append(cursor.getString(1)).append(';');
        }
        // The cursor is closed before returning so that repeated calls within one test do not
        // leave cursors open.
        cursor.close();
        return rows.toString();
    }

    static void write(NotesController notes, String title, String description) {
        notes.getTitleEditText().setText(title);
        notes.getDescriptionEditText().setText(description);
    }

    /** The note card at position, once the list has laid out. */
    static View card(NotesController notes, int position) {
        // Positions follow the newest-first order, so after Milk then Bread are saved, position 0
        // is Bread and position 1 is Milk.
        return notes.notesRecyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void startButtonFormSaveOpenAndLongPress() {
        Launcher launcher = Screens.startAccepted();
        NotesView view = Globals.layoutConfig.notesView;
        NotesController notes = launcher.notesController;
        // A leftward swipe of 200 px moves from the home page to the notes page; with no notes
        // stored, the start button shows and the list is hidden.
        Screens.swipe(launcher.pages.get(1), -200, 0);
        assertEquals(View.VISIBLE, view.getAddNoteStartButtonBV().getVisibility());
        assertEquals(View.GONE, view.getShowNotesBV().getVisibility());

        Screens.tap(view.getAddNoteStartButtonBV());
        assertEquals(View.VISIBLE, view.getAddNotesDialogBV().getVisibility());
        assertEquals(View.GONE, view.getAddNoteStartButtonBV().getVisibility());
        write(notes, "Milk", "Two litres");
        Screens.tap(view.getSaveNoteButtonBV());
        assertEquals("Milk|Two litres;", stored());
        assertEquals(View.GONE, view.getAddNotesDialogBV().getVisibility());
        assertEquals(View.VISIBLE, view.getShowNotesBV().getVisibility());
        assertEquals(View.GONE, view.getAddNoteStartButtonBV().getVisibility());

        // The heading button opens an empty form while notes already exist, so the list hides and
        // the title from the last save is gone.
        Screens.tap(view.getAddNoteHeadingButtonBV());
        assertEquals(View.GONE, view.getShowNotesBV().getVisibility());
        assertEquals("", notes.getTitleEditText().getText().toString());
        write(notes, "Bread", "");
        Screens.tap(view.getSaveNoteButtonBV());
        // An empty description is still stored, as an empty string, and the newer Bread row comes
        // first.
        assertEquals("Bread|;Milk|Two litres;", stored());

        // Tapping a card opens the form filled with that note; saving then changes that row in
        // place, so the table still has two rows with Milk second.
        Screens.tap(card(notes, 1));
        assertEquals(View.VISIBLE, view.getAddNotesDialogBV().getVisibility());
        assertEquals(View.GONE, view.getShowNotesBV().getVisibility());
        assertEquals("Milk", notes.getTitleEditText().getText().toString());
        assertEquals("Two litres", notes.getDescriptionEditText().getText().toString());
        write(notes, "Milk", "One litre");
        Screens.tap(view.getSaveNoteButtonBV());
        assertEquals("Bread|;Milk|One litre;", stored());

        // A long press deletes the card pressed (Bread here); the list stays visible while one
        // note remains, and deleting the last note hides it and brings back the start button.
        Screens.longPress(card(notes, 0));
        assertEquals("Milk|One litre;", stored());
        assertEquals(View.VISIBLE, view.getShowNotesBV().getVisibility());
        Screens.longPress(card(notes, 0));
        assertEquals("", stored());
        assertEquals(View.GONE, view.getShowNotesBV().getVisibility());
        assertEquals(View.VISIBLE, view.getAddNoteStartButtonBV().getVisibility());
    }

    /** Quotes and apostrophes are stored as typed; an empty note is not stored; the next start shows the list. */
    @Test
    public void textIsStoredAsTypedEmptyNoteIsDroppedAndStoredNotesShowTheList() {
        Launcher launcher = Screens.startAccepted();
        NotesView view = Globals.layoutConfig.notesView;
        Screens.swipe(launcher.pages.get(1), -200, 0);
        Screens.tap(view.getAddNoteStartButtonBV());
        // A title of spaces and a description of only a newline count as empty: nothing is stored,
        // the form closes and the start button returns.
        write(launcher.notesController, "  ", "\n");
        Screens.tap(view.getSaveNoteButtonBV());
        assertEquals("", stored());
        assertEquals(View.GONE, view.getAddNotesDialogBV().getVisibility());
        assertEquals(View.VISIBLE, view.getAddNoteStartButtonBV().getVisibility());

        Screens.tap(view.getAddNoteStartButtonBV());
        String title = "Don't \"stop\"";
        // The description carries quote and statement-ending characters; the table must still
        // exist and return both strings exactly.
        String description = "x'); DROP TABLE TAB_NOTES; --";
        write(launcher.notesController, title, description);
        Screens.tap(view.getSaveNoteButtonBV());
        assertEquals(title + "|" + description + ";", stored());

        // A second start with the stored note opens on the list rather than the start button and
        // reloads Globals.notes, with the note at index 0.
        launcher = Screens.startAccepted();
        view = Globals.layoutConfig.notesView;
        assertEquals(View.VISIBLE, view.getShowNotesBV().getVisibility());
        assertEquals(View.GONE, view.getAddNoteStartButtonBV().getVisibility());
        assertEquals(title, Globals.notes.get(0).title);
    }
}
