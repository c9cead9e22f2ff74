/*
 * Draws a labeled button: an outline polygon stroked in a color given as hex text, and a label
 * read from resources, shortened to fit and written along a horizontal path across the middle. The
 * constructor builds both paths and both paints from size and style, which act as the width and
 * height of the shape, then installs a touch handler. setColor, setTypeface and refresh update the
 * fields and redraw only while attached.
 */
package app.clock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.alvaria.hitech.productive.launcher.R;
import drawing.CanvasHelper;
import styling.StyledView;

public final class SettingsRingView extends RelativeLayout implements StyledView
{
    public Path outline, textPath;
    public String text, label;
    public int strokeWidth;
    public Paint strokePaint;
    public TextPaint textPaint;
    public float touchX;
    public final Context context;
    public Typeface typeface;
    public static final int DEFAULT_FLAG = 0;

    public SettingsRingView(int size, int style, Context context, Typeface typeface, String text)
    {
        super(context);

        label = "";
        attached = false;

        this.text = text;
        this.context = context;
        this.typeface = typeface;

        // shapes are only built when a size is given
        if (size != 0 || style != 0) {
            int fSize = size;
            int fStyle = style;
            this.text = text;

            // Every size comes from strokeWidth = size / 40 in integer math: size 400 gives 10, a
            // paint stroke of 2, a text stroke of 1 and a text size of 25.
            this.strokeWidth = fSize / 40;

            this.strokePaint = new Paint(1);

            this.outline = new Path();

            this.strokePaint.setStrokeWidth(this.strokeWidth / 4);
            this.strokePaint.setStyle(Paint.Style.STROKE);
            this.textPaint = new TextPaint(1);
            this.textPaint.setStrokeWidth(this.strokeWidth / 6);
            this.textPaint.setStyle(Paint.Style.FILL);
            this.textPaint.setColor(-1);
            this.textPaint.setTextSize((this.strokeWidth * 5) / 2);
            this.textPaint.setTextAlign(Paint.Align.CENTER);
            this.outline.reset();
            // With size 400 and style 200, the outline runs (50, 66), (100, 167), (133, 167),
            // (143, 175) along the bottom to (350, 66), then back along the top at y = 10 and 20
            // to (66, 10) before close joins it to the start.
            this.outline.moveTo(fSize / 8, fStyle / 3);
            this.outline.lineTo(fSize / 4, fStyle - (fStyle / 6));
            this.outline.lineTo(fSize / 3, fStyle - (fStyle / 6));
            this.outline.lineTo((fSize / 3) + this.strokeWidth, fStyle - (fStyle / 8));
            this.outline.lineTo(fSize - ((fSize / 3) + this.strokeWidth), fStyle - (fStyle / 8));
            this.outline.lineTo(fSize - (fSize / 3), fStyle - (fStyle / 6));
            this.outline.lineTo(fSize - (fSize / 4), fStyle - (fStyle / 6));
            this.outline.lineTo(fSize - (fSize / 8), fStyle / 3);

            int fSize2 = fSize;
            int i = fSize2 / 6;
            this.outline.lineTo(fSize2 - i, this.strokeWidth);
            this.outline.lineTo(fSize2 - (fSize2 / 3), this.strokeWidth);
            this.outline.lineTo(fSize2 - ((fSize2 / 3) + this.strokeWidth), this.strokeWidth * 2);
            this.outline.lineTo((fSize2 / 3) + this.strokeWidth, this.strokeWidth * 2);
            this.outline.lineTo(fSize2 / 3, this.strokeWidth);
            this.outline.lineTo(i, this.strokeWidth);
            this.outline.close();
            label = context.getResources().getString(R.string.settings);
            // Cut with an ellipsis at the end so the label fits in half of size, 200 pixels for
            // size 400.
            label = (String) TextUtils.ellipsize(label, this.textPaint, fSize / 2, TextUtils.TruncateAt.END);

            this.textPath = new Path();

            // Runs from (300, 100) to (100, 100) for the sample sizes, so drawn text follows the
            // path from right to left.
            this.textPath.moveTo(fSize - (fSize / 4), fStyle / 2);
            this.textPath.lineTo(fSize / 4, fStyle / 2);
        }

        // Installed even when size and style are both 0, in which case the paints and paths stay
        // unset and label stays empty.
        setOnTouchListener(new WidgetActionHandler(this, context, size, style, 4));
    }


    @Override
    public final void setColor(String text) {
        this.text = text;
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

    /**
     * getWidth() is the laid-out width, so this cut matches the constructor's only once the view
     * is laid out at size.
     */
    @Override
    public final void refresh() {
        // Reloaded from resources and cut to half the width, as in the constructor.
        this.label = (String) TextUtils.ellipsize(this.context.getResources().getString(R.string.settings), this.textPaint, getWidth() / 2, TextUtils.TruncateAt.END);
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
        Paint paint = this.strokePaint;
        // Only the outline takes the color; textPaint keeps the white set in the constructor, and
        // its typeface is applied here so setTypeface shows on the next draw.
        CanvasHelper.applyColor(new StringBuilder("#"), this.text, paint);
        this.textPaint.setTypeface(this.typeface);
        canvas.drawPath(this.outline, this.strokePaint);
        // The vertical offset strokeWidth / 4 uses integer division, giving 2 for a strokeWidth of
        // 10, which moves the text off the path line.
        canvas.drawTextOnPath(this.label, this.textPath, 0.0f, this.strokeWidth / 4, this.textPaint);
    }
}
