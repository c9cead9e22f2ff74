/*
 * Draws a left–right symmetric outlined button shape with a white text label along its lower edge,
 * using the hex color kept in title. The shape is computed on every draw from the public size
 * fields viewWidth, viewHeight, unit, margin and offset. setColor, setTypeface and refresh store a
 * new value and redraw at once only while the attach callbacks have marked the view as attached.
 */
package app.clock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import styling.StyledView;
import com.alvaria.hitech.productive.launcher.R;

public final class AppsButtonView extends RelativeLayout implements StyledView {
    public static final int defaultValue = 0;
    public int viewHeight;
    public int viewWidth;
    public Context mContext;
    public int offset;
    public int unit;
    public int margin;
    public String label;
    public String title;

    public float touchX;
    public Path labelPath;
    public Paint paint;
    public Path arrowPath;
    public boolean attached;
    public Typeface typeface;

    /**
     * Only the base class is set up here; paint, arrowPath, labelPath and mContext have to be
     * assigned before onDraw or refresh runs.
     */
    public AppsButtonView(Context context) {
        super(context);
    }

    @Override
    public final void setColor(String iTitle) {
        // title is put after "#" in onDraw, so it must be six or eight hex digits or
        // Color.parseColor throws IllegalArgumentException.
        this.title = iTitle;
        if (attached) {
            this.invalidate();
        }
    }

    @Override
    public final void setTypeface(Typeface iTypeFace) {
        this.typeface = iTypeFace;
        if (attached) {
            this.invalidate();
        }
    }

    @Override
    public final void refresh() {
        label = mContext.getResources().getString(R.string.apps);
        if (attached) {
            this.invalidate();
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
    }

    @Override
    public final void onDetachedFromWindow() {
        attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setColor(Color.parseColor("#" + title));
        // Integer division: a unit below 6 gives stroke width 0, which Paint draws as a hairline.
        paint.setStrokeWidth(unit / 6);
        paint.setStyle(Paint.Style.STROKE);

        arrowPath.reset();
        // With viewWidth 400, viewHeight 80, unit 12, margin 40 and offset 20, the left line runs
        // (0,60) to (40,60) to (64,40) to (88,40), and each right-side x is viewWidth minus its
        // left counterpart.
        arrowPath.moveTo(0, viewHeight - offset);
        arrowPath.lineTo(margin, viewHeight - offset);
        arrowPath.lineTo(margin + unit * 2, viewHeight - viewHeight / 2);
        arrowPath.lineTo(margin + unit * 4, viewHeight - viewHeight / 2);
        arrowPath.moveTo(viewWidth, viewHeight - offset);
        arrowPath.lineTo(viewWidth - margin, viewHeight - offset);
        arrowPath.lineTo(viewWidth - (margin + unit * 2), viewHeight - viewHeight / 2);
        arrowPath.lineTo(viewWidth - (margin + unit * 4), viewHeight - viewHeight / 2);
        canvas.drawPath(arrowPath, paint);

        // arrowPath is not reset here, so the next drawPath strokes the two side lines again
        // together with this closed outline.
        arrowPath.moveTo(margin - unit, viewHeight - viewHeight / 6);
        arrowPath.lineTo(margin + unit, viewHeight - offset);
        // The top edge steps up by unit around the center: in the example it rises from x 152 to
        // 164 at y 48 and drops back from 236 to 248.
        arrowPath.lineTo(viewWidth / 2 - unit * 4, viewHeight - offset);
        arrowPath.lineTo(viewWidth / 2 - unit * 3, viewHeight - offset - unit);
        arrowPath.lineTo(viewWidth - (viewWidth / 2 - unit * 3), viewHeight - offset - unit);
        arrowPath.lineTo(viewWidth - (viewWidth / 2 - unit * 4), viewHeight - offset);
        arrowPath.lineTo(viewWidth - (margin + unit), viewHeight - offset);
        arrowPath.lineTo(viewWidth - (margin - unit), viewHeight - viewHeight / 6);
        arrowPath.lineTo(viewWidth - viewWidth / 3, viewHeight - unit / 4);
        arrowPath.lineTo(viewWidth / 3, viewHeight - unit / 4);
        arrowPath.close();
        canvas.drawPath(arrowPath, paint);

        paint.setStrokeWidth(unit / 6);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        paint.setTextSize(unit * 3 / 2);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTypeface(typeface);

        labelPath.reset();
        // With CENTER alignment the text is centered on this span at seven eighths of the height,
        // y 70 in the example.
        labelPath.moveTo(margin, viewHeight - viewHeight / 8);
        labelPath.lineTo(viewWidth - margin, viewHeight - viewHeight / 8);
        canvas.drawTextOnPath(label, labelPath, 0, 0, paint);
    }
}
