package notes;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * The notes page's areas. Launcher.onCreate builds the layouts
 * and sets the fields; LauncherPagerAdapter fills them through the getters.
 */
public class NotesView extends RelativeLayout {
    public RelativeLayout mainBackLayout;
    public RelativeLayout addNoteStartButtonLayout;
    public RelativeLayout addNotesDialogLayout;
    public RelativeLayout centerAreaLayout;
    public RelativeLayout bottomAreaLayout;
    public RelativeLayout saveNoteButtonLayout;
    public RelativeLayout showNotesLayout;
    public RelativeLayout addNoteAreaLayout;

    public NotesView(Context context) {
        super(context);
    }

    /** The whole notes page. */
    public RelativeLayout getNotesFullScreenBV() {
        return mainBackLayout;
    }

    /** The button shown while there are no notes. */
    public RelativeLayout getAddNoteStartButtonBV() {
        return addNoteStartButtonLayout;
    }

    /** The add-note form. */
    public RelativeLayout getAddNotesDialogBV() {
        return addNotesDialogLayout;
    }

    /** The form's title area. */
    public RelativeLayout getTitleEditTextBV() {
        return centerAreaLayout;
    }

    /** The form's description area. */
    public RelativeLayout getDescriptionEditTextBV() {
        return bottomAreaLayout;
    }

    public RelativeLayout getSaveNoteButtonBV() {
        return saveNoteButtonLayout;
    }

    /** The notes list with its header. */
    public RelativeLayout getShowNotesBV() {
        return showNotesLayout;
    }

    /** The add button in the list's header. */
    public RelativeLayout getAddNoteHeadingButtonBV() {
        return addNoteAreaLayout;
    }
}
