/*
 * Draws a closed stroked circle whose colour can change after creation: setColor stores the hex
 * and asks for a redraw only while the view is attached, which the attach and detach callbacks
 * track. onDraw uses paint, bounds and dash without a null check, so they must be set before the
 * first draw.
 */
package app.ring;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import drawing.CanvasHelper;
import styling.StyledView;

/**
 * The disc's dashed ring in the theme colour: a circle of radius offset around the centre, stroked
 * with the dash effect. The creator sets the fields.
 */
public class DashedRingView extends RelativeLayout implements StyledView {
    public boolean attached;
    public int size;
    public String colorHex;
    public int stroke;
    public int centerX, centerY;
    public int offset;
    public Paint paint;
    public RectF bounds;
    public DashPathEffect dash;

    public DashedRingView(Context context) {
        super(context);
    }

    @Override
    public final void setColor(String colorHex) {
        this.colorHex = colorHex;
        // A detached view only keeps the colour; the next draw after attaching uses it.
        if (attached) {
            invalidate();
        }
    }

    @Override
    public final void setTypeface(Typeface typeface) {
    }

    @Override
    public final void refresh() {
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
    }

    @Override
    public void onDetachedFromWindow() {
        attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setPathEffect(dash);
        CanvasHelper.applyColor(new StringBuilder("#"), colorHex, paint);
        // A square of side 2*offset around the centre, e.g. centre 100,100 and offset 90 give
        // 10,10 to 190,190.
        bounds.set(centerX - offset, centerY - offset, centerX + offset, centerY + offset);
        canvas.drawArc(bounds, 0, 360, false, paint);
    }
}
