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

/** Job 7: the notes page (page 2). */
@RunWith(RobolectricTestRunner.class)
public class NotesTest {

    /** TAB_NOTES as "title|description" rows, newest first. */
    static String stored() {
        StringBuilder rows = new StringBuilder();
        Cursor cursor = DatabaseHelper.getInstance().database.rawQuery(
                "SELECT NOTES_TITLE, NOTES_DESCRIPTION FROM TAB_NOTES ORDER BY NOTES_ID DESC", null);
        while (cursor.moveToNext()) {
            rows.append(cursor.getString(0)).append('|').append(cursor.getString(1)).append(';');
        }
        cursor.close();
        return rows.toString();
    }

    static void write(NotesController notes, String title, String description) {
        notes.getTitleEditText().setText(title);
        notes.getDescriptionEditText().setText(description);
    }

    /** The note card at position, once the list has laid out. */
    static View card(NotesController notes, int position) {
        Screens.layOut(notes.notesRecyclerView);
        return notes.notesRecyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void startButtonFormSaveOpenAndLongPress() {
        Launcher launcher = Screens.startAccepted();
        NotesView view = Globals.layoutConfig.notesView;
        NotesController notes = launcher.notesController;
        assertEquals(View.VISIBLE, view.getAddNoteStartButtonBV().getVisibility());
        assertEquals(View.GONE, view.getShowNotesBV().getVisibility());

        view.getAddNoteStartButtonBV().performClick();
        assertEquals(View.VISIBLE, view.getAddNotesDialogBV().getVisibility());
        assertEquals(View.GONE, view.getAddNoteStartButtonBV().getVisibility());
        write(notes, "Milk", "Two litres");
        view.getSaveNoteButtonBV().performClick();
        assertEquals("Milk|Two litres;", stored());
        assertEquals(View.GONE, view.getAddNotesDialogBV().getVisibility());
        assertEquals(View.VISIBLE, view.getShowNotesBV().getVisibility());
        assertEquals(View.GONE, view.getAddNoteStartButtonBV().getVisibility());

        view.getAddNoteHeadingButtonBV().performClick();
        assertEquals(View.GONE, view.getShowNotesBV().getVisibility());
        assertEquals("", notes.getTitleEditText().getText().toString());
        write(notes, "Bread", "");
        view.getSaveNoteButtonBV().performClick();
        assertEquals("Bread|;Milk|Two litres;", stored());

        card(notes, 1).performClick();
        assertEquals(View.VISIBLE, view.getAddNotesDialogBV().getVisibility());
        assertEquals(View.GONE, view.getShowNotesBV().getVisibility());
        assertEquals("Milk", notes.getTitleEditText().getText().toString());
        assertEquals("Two litres", notes.getDescriptionEditText().getText().toString());
        write(notes, "Milk", "One litre");
        view.getSaveNoteButtonBV().performClick();
        assertEquals("Bread|;Milk|One litre;", stored());

        card(notes, 0).performLongClick();
        assertEquals("Milk|One litre;", stored());
        assertEquals(View.VISIBLE, view.getShowNotesBV().getVisibility());
        card(notes, 0).performLongClick();
        assertEquals("", stored());
        assertEquals(View.GONE, view.getShowNotesBV().getVisibility());
        assertEquals(View.VISIBLE, view.getAddNoteStartButtonBV().getVisibility());
    }

    /** Quotes and apostrophes are stored as typed; an empty note is not stored; the next start shows the list. */
    @Test
    public void textIsStoredAsTypedEmptyNoteIsDroppedAndStoredNotesShowTheList() {
        Launcher launcher = Screens.startAccepted();
        NotesView view = Globals.layoutConfig.notesView;
        view.getAddNoteStartButtonBV().performClick();
        write(launcher.notesController, "  ", "\n");
        view.getSaveNoteButtonBV().performClick();
        assertEquals("", stored());
        assertEquals(View.GONE, view.getAddNotesDialogBV().getVisibility());
        assertEquals(View.VISIBLE, view.getAddNoteStartButtonBV().getVisibility());

        view.getAddNoteStartButtonBV().performClick();
        String title = "Don't \"stop\"";
        String description = "x'); DROP TABLE TAB_NOTES; --";
        write(launcher.notesController, title, description);
        view.getSaveNoteButtonBV().performClick();
        assertEquals(title + "|" + description + ";", stored());

        launcher = Screens.startAccepted();
        view = Globals.layoutConfig.notesView;
        assertEquals(View.VISIBLE, view.getShowNotesBV().getVisibility());
        assertEquals(View.GONE, view.getAddNoteStartButtonBV().getVisibility());
        assertEquals(title, Globals.notes.get(0).title);
    }
}
