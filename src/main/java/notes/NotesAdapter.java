package notes;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import common.BatteryStatus;

/**
 * The notes list: one card per note with its title and the start of its description, framed in
 * the theme colour. Taps and long presses go to the static listeners Launcher sets.
 */
public class NotesAdapter extends RecyclerView.Adapter<NotesAdapter.NoteViewHolder> {
    public static NoteClickListener clickListener;
    public static NoteLongClickListener longClickListener;

    public Context context;
    public ArrayList<Note> notes;
    public int width;
    /** Theme colour for the frame, hex without '#'. */
    public String frameColor;
    /** Text colour, hex without '#'. */
    public String fontColor;
    public int fontSize;
    public Typeface typeface;

    public NotesAdapter(Context context, ArrayList<Note> notes, int width, String frameColor, String fontColor, int fontSize, Typeface typeface) {
        this.context = context;
        this.notes = notes;
        this.width = width;
        this.frameColor = frameColor;
        this.fontColor = fontColor;
        this.fontSize = fontSize;
        this.typeface = typeface;
    }

    @Override
    public NoteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Margins and padding follow the launcher's spacing, a sixtieth of the width.
        int spacing = width / 60;
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(spacing * 2, spacing, spacing * 2, spacing);
        card.setLayoutParams(params);
        card.setPadding(spacing * 2, spacing * 2, spacing * 2, spacing * 2);
        GradientDrawable frame = new GradientDrawable();
        frame.setColor(Color.TRANSPARENT);
        frame.setCornerRadius(spacing * 2);
        frame.setStroke(Math.max(1, spacing / 3), Color.parseColor("#" + frameColor));
        card.setBackground(frame);

        TextView titleView = new TextView(context);
        titleView.setMaxLines(1);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        card.addView(titleView);
        TextView descriptionView = new TextView(context);
        descriptionView.setMaxLines(3);
        descriptionView.setEllipsize(TextUtils.TruncateAt.END);
        descriptionView.setPadding(0, spacing, 0, 0);
        card.addView(descriptionView);
        return new NoteViewHolder(card, titleView, descriptionView);
    }

    @Override
    public void onBindViewHolder(NoteViewHolder holder, int position) {
        Note note = notes.get(position);
        holder.titleView.setText(note.title);
        holder.descriptionView.setText(note.description);
        BatteryStatus.styleText(holder.titleView, 18, fontSize, fontColor, typeface, 1);
        BatteryStatus.styleText(holder.descriptionView, 16, fontSize, fontColor, typeface, 1);
        holder.itemView.setOnClickListener(clickListener);
        holder.itemView.setOnLongClickListener(longClickListener);
    }

    @Override
    public int getItemCount() {
        return notes.size();
    }

    /** One note card. */
    public static class NoteViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView descriptionView;

        public NoteViewHolder(LinearLayout card, TextView titleView, TextView descriptionView) {
            super(card);
            this.titleView = titleView;
            this.descriptionView = descriptionView;
        }
    }
}
