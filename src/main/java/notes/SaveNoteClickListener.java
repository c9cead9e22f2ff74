package notes;

import android.content.ContentValues;
import android.view.View;
import android.widget.RelativeLayout;

import common.BatteryStatus;

/**
 * The form's save button stores the note in TAB_NOTES (a new row, or the row of the note that was
 * opened), closes the form and shows the list, or the start button when there are no notes. A
 * note with neither title nor description is not stored; the form still closes.
 */
public class SaveNoteClickListener implements View.OnClickListener {
    private final NotesController controller;
    private final RelativeLayout addNoteStart;
    private final RelativeLayout addNotesDialog;
    private final RelativeLayout showNotes;

    public SaveNoteClickListener(NotesController controller, RelativeLayout addNoteStart, RelativeLayout addNotesDialog, RelativeLayout showNotes) {
        this.controller = controller;
        this.addNoteStart = addNoteStart;
        this.addNotesDialog = addNotesDialog;
        this.showNotes = showNotes;
    }

    @Override
    public void onClick(View view) {
        String title = controller.getTitleEditText().getText().toString();
        String description = controller.getDescriptionEditText().getText().toString();
        if (!title.trim().isEmpty() || !description.trim().isEmpty()) {
            ContentValues values = new ContentValues();
            values.put("NOTES_TITLE", title);
            values.put("NOTES_DESCRIPTION", description);
            controller.database.open();
            if (controller.openNoteId == -1) {
                controller.database.database.insert("TAB_NOTES", null, values);
            } else {
                controller.database.database.update("TAB_NOTES", values, "NOTES_ID = ?",
                        new String[]{String.valueOf(controller.openNoteId)});
            }
            controller.reloadNotes();
        }
        controller.openForm(null);
        BatteryStatus.hideKeyboard(controller.activity);
        addNotesDialog.setVisibility(View.GONE);
        controller.showListOrStart(addNoteStart, showNotes);
    }
}
