/*
 * Draws a circular ring indicator over icons.IconView's own drawing, coloured from the
 * ThemeSettings given at construction. Each onDraw paints a faint disc, two rings and three arcs,
 * then the inherited content, label and overlay layers on top.
 */
package app.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import common.ThemeSettings;
import drawing.CanvasHelper;

public final class ArcIndicatorView extends icons.IconView {
    
    public final RectF arcBounds;
    
    public ArcIndicatorView(Context context, ThemeSettings ui) {
        super(context);

        theme = ui;
        setup();
        // Allocated once here and refilled on each draw, so no RectF is created per frame.
        arcBounds = new RectF();
    }

    @Override public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Paint paint = iconPaint;

        paint.setStrokeWidth(strokeWidth / 5);
        paint.setColor(android.graphics.Color.parseColor("#26000000"));
        paint.setStyle(Paint.Style.FILL);
        // The disc is black at alpha 0x26, with the same radius, size / 2, as the outer ring.
        canvas.drawCircle(centerX, centerY, size / 2, paint);
        CanvasHelper.setPaintColor(new StringBuilder("#80"), theme.color, paint);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(centerX, centerY, size / 2, paint);
        canvas.drawCircle(centerX, centerY, size / 2 - strokeWidth * 4, paint);
        CanvasHelper.setPaintColor(new StringBuilder("#"), theme.color, paint);
        paint.setStrokeWidth(strokeWidth);
        arcBounds.set(
                centerX - size / 2, centerY - size / 2,
                centerX + size / 2, centerY + size / 2
        );
        // Angles run clockwise from the 3 o'clock position, so the arcs cover -45 to 0, 10 to 60
        // and 120 to 240 degrees, with gaps between them.
        canvas.drawArc(arcBounds, -45f, 45f, false, paint);
        canvas.drawArc(arcBounds, +10f, 50f, false, paint);
        canvas.drawArc(arcBounds, +120f, 120f, false, paint);

        // The inherited layers are drawn last, so they sit above the ring.
        drawContent(canvas);
        drawLabel(canvas);
        drawOverlay(canvas);
    }

}
