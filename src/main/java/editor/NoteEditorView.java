package editor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import com.alvaria.hitech.productive.launcher.R;

import styling.StyledView;

/**
 * The add-note form's header bar: the "add note" heading, white, in the launcher's typeface,
 * drawn from the left at mid-height. The save button sits to its right.
 */
public class NoteEditorView extends RelativeLayout implements StyledView {
    public int width;
    public int height;
    public Typeface typeface;
    public String heading;
    public Paint paint;
    /**
     * Tracks window attachment so setTypeface and refresh invalidate only while the view is on
     * screen.
     */
    public boolean attached;

    public NoteEditorView(int width, int height, Context context, Typeface typeface) {
        super(context);
        this.width = width;
        this.height = height;
        this.typeface = typeface;
        this.heading = context.getResources().getString(R.string.addnote);
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // A RelativeLayout skips onDraw by default; without this the heading is never drawn.
        setWillNotDraw(false);
    }

    /** The heading is always white; the theme colour does not change it. */
    @Override
    public void setColor(String color) {
    }

    @Override
    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        if (this.attached) {
            invalidate();
        }
    }

    /** Reloads the heading so a language change takes effect. */
    @Override
    public void refresh() {
        this.heading = getContext().getResources().getString(R.string.addnote);
        if (this.attached) {
            invalidate();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.attached = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cleared before super, so no invalidate is requested during detach.
        this.attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(Color.WHITE);
        paint.setTypeface(typeface);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.LEFT);
        // Text a third of the bar high, inset by a quarter of the bar; the baseline is lowered by
        // half the glyph height so the text is centred vertically.
        paint.setTextSize(height / 3.0f);
        // Ascent is negative, so with height 90: size 30, ascent -28 and descent 7 give 45 + 21 /
        // 2 = 55.5.
        float baseline = height / 2.0f - (paint.descent() + paint.ascent()) / 2.0f;
        canvas.drawText(heading, height / 4.0f, baseline, paint);
    }
}
