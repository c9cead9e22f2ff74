package notes;

import android.view.View;
import android.widget.RelativeLayout;

/** The add button in the list's header hides the list and opens an empty add-note form. */
public class AddNoteClickListener implements View.OnClickListener {
    private final NotesController controller;
    private final RelativeLayout showNotes;
    private final RelativeLayout addNotesDialog;

    public AddNoteClickListener(NotesController controller, RelativeLayout showNotes, RelativeLayout addNotesDialog) {
        this.controller = controller;
        this.showNotes = showNotes;
        this.addNotesDialog = addNotesDialog;
    }

    @Override
    public void onClick(View view) {
        controller.openForm(null);
        showNotes.setVisibility(View.GONE);
        addNotesDialog.setVisibility(View.VISIBLE);
    }
}
