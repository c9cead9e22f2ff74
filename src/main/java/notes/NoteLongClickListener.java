package notes;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import common.Globals;

/**
 * A long press on a note deletes it from TAB_NOTES and refreshes the list; when the last note goes,
 * the start button shows in place of the list.
 */
public class NoteLongClickListener implements View.OnLongClickListener {
    private final NotesController controller;

    public NoteLongClickListener(NotesController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onLongClick(View view) {
        int position = controller.notesRecyclerView.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return false;
        }
        Note note = Globals.notes.get(position);
        controller.database.open();
        controller.database.database.delete("TAB_NOTES", "NOTES_ID = ?", new String[]{String.valueOf(note.id)});
        controller.reloadNotes();
        NotesView notesView = Globals.layoutConfig.notesView;
        controller.showListOrStart(notesView.getAddNoteStartButtonBV(), notesView.getShowNotesBV());
        return true;
    }
}
