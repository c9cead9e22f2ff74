package notes;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvaria.hitech.productive.launcher.utils.WrapContentGridLayoutManager;

import common.Globals;
import database.DatabaseHelper;

/**
 * State of the notes page: the form's title and description areas, the list and its adapter.
 * Launcher.onCreate builds the views into these fields; the notes listeners work through them.
 */
public class NotesController {
    public Context context;
    public Activity activity;
    public DatabaseHelper database;
    public RelativeLayout centerAreaLayout;
    public RelativeLayout bottomAreaLayout;
    public TextView headerTextView;
    public int width;
    public int height;
    public int padding;
    /** Theme colour, hex without '#'. */
    public String textColor;
    public Typeface typeface;
    public RecyclerView notesRecyclerView;
    public NotesAdapter notesAdapter;
    public WrapContentGridLayoutManager layoutManager;
    /** NOTES_ID of the note open in the form; -1 while the form holds a new note. */
    public int openNoteId = -1;

    public NotesController(Context context, Activity activity, String color, int width, int height, int padding, Typeface typeface) {
        this.context = context;
        this.activity = activity;
        this.textColor = color;
        this.width = width;
        this.height = height;
        this.padding = padding;
        this.typeface = typeface;
    }

    /** The title field: the title area's first child holds it first. */
    public EditText getTitleEditText() {
        return (EditText) ((ViewGroup) centerAreaLayout.getChildAt(0)).getChildAt(0);
    }

    /** The description field: the description area's first child holds it first. */
    public EditText getDescriptionEditText() {
        return (EditText) ((ViewGroup) bottomAreaLayout.getChildAt(0)).getChildAt(0);
    }

    /** Fills the form with the note, or empties it for a new note (null). */
    public void openForm(Note note) {
        openNoteId = note == null ? -1 : note.id;
        getTitleEditText().setText(note == null ? "" : note.title);
        getDescriptionEditText().setText(note == null ? "" : note.description);
    }

    /** Reloads Globals.notes from TAB_NOTES and redraws the list. */
    public void reloadNotes() {
        database.loadNotes(Globals.notes);
        notesAdapter.notifyDataSetChanged();
    }

    /** Shows the list when notes exist, else the start button. */
    public void showListOrStart(View addNoteStart, View showNotes) {
        boolean hasNotes = Globals.notes.size() > 0;
        showNotes.setVisibility(hasNotes ? View.VISIBLE : View.GONE);
        addNoteStart.setVisibility(hasNotes ? View.GONE : View.VISIBLE);
    }
}
