/*
 * Draws one line of text, in white and at half the view height, centered on a horizontal line
 * through the middle of the view. refresh loads the text from the app's resources, and setTypeface
 * stores the face used by the next draw; both redraw only while attached.
 */
package app.clock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import com.alvaria.hitech.productive.launcher.R;
import styling.StyledView;

/**
 * Single-line quote centered across the view; path, paint, width, height and context must be
 * assigned before drawing or refresh, as the constructor sets none.
 */
public final class QuoteTextView extends RelativeLayout implements StyledView
{
    public Path path;
    public Paint paint;
    public int width, height;
    public Typeface typeface;
    public String quote;
    public Context context;
    public int margin;

    public QuoteTextView(Context context)
    {
        super(context);
    }

    @Override
    public final void setColor(String text) {
        // The given color is not stored; drawing always uses white.
        if (this.attached) {
            this.invalidate();
        }
    }

    @Override
    public final void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        if (this.attached) {
            this.invalidate();
        }
    }

    @Override
    public final void refresh() {
        this.quote = this.context.getResources().getString(R.string.today_quotes);
        if (this.attached) {
            this.invalidate();
        }
    }

    public boolean attached;

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.attached = true;
    }

    @Override
    public final void onDetachedFromWindow() {
        this.attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // -1 is the ARGB int 0xFFFFFFFF, opaque white.
        this.paint.setColor(-1);
        this.paint.setTypeface(this.typeface);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setTextSize(this.height / 2.0f);
        this.paint.setTextAlign(Paint.Align.CENTER);
        this.path.reset();
        // Integer division for the baseline: height 25 gives a text size of 12.5 but a baseline at
        // y = 12.
        this.path.moveTo(0.0f, this.height / 2);
        this.path.lineTo(this.width, this.height / 2);
        // With CENTER alignment and zero offsets, the text is centered on the path's length, which
        // is the full width.
        canvas.drawTextOnPath(this.quote, this.path, 0.0f, 0.0f, this.paint);
    }


}
