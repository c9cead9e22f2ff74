package notes;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import common.Globals;

/** Tapping a note in the list opens it in the add-note form, filled in, in place of the list. */
public class NoteClickListener implements View.OnClickListener {
    private final NotesController controller;

    public NoteClickListener(NotesController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        int position = controller.notesRecyclerView.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        controller.openForm(Globals.notes.get(position));
        NotesView notesView = Globals.layoutConfig.notesView;
        notesView.getShowNotesBV().setVisibility(View.GONE);
        notesView.getAddNotesDialogBV().setVisibility(View.VISIBLE);
    }
}
