package notes;

import android.view.View;
import android.widget.RelativeLayout;

/** The start button (shown while there are no notes) opens an empty add-note form. */
public class StartButtonClickListener implements View.OnClickListener {
    private final NotesController controller;
    private final RelativeLayout addNotesDialog;

    public StartButtonClickListener(NotesController controller, RelativeLayout addNotesDialog) {
        this.controller = controller;
        this.addNotesDialog = addNotesDialog;
    }

    @Override
    public void onClick(View view) {
        controller.openForm(null);
        view.setVisibility(View.GONE);
        addNotesDialog.setVisibility(View.VISIBLE);
    }
}
