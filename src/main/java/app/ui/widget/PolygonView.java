/*
 * Draws a hexagon under the inherited icon layers of icons.IconView, filled and outlined from the
 * theme colour. The path is rebuilt into the shared iconPath on every draw.
 */
package app.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import app.adapter.CircleMath;
import drawing.CanvasHelper;

public final class PolygonView extends icons.IconView {
    
    public PolygonView(Context context) {
        super(context);
    }

    @Override public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float centerX = this.centerX;
        float centerY = this.centerY;
        // The radius is 58% of size (size 100 gives 58), and the six vertices sit at multiples of
        // pi/3 radians.
        float radius = size * 58 / 100;
        int segments = 6;

        Path path = iconPath;
        double angleStep = 2 * Math.PI / segments;
        path.reset();
        path.moveTo((float) CircleMath.circleX(0, radius, centerX), (float) CanvasHelper.circleY(0, radius, centerY));
        for (int i = 1; i < segments; i++) {
            double angle = angleStep * i;
            float x = (float) CircleMath.circleX(angle, radius, centerX);
            float y = (float) CanvasHelper.circleY(angle, radius, centerY);
            path.lineTo(x, y);
        }
        path.close();

        Paint paint = iconPaint;

        CanvasHelper.setPaintColor(new StringBuilder("#33"), theme.color, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path, paint);
        // reset() clears the fill style and colour, so anti-aliasing and stroke width are set
        // again. applyStyle's result is then the prefix passed for the outline colour.
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(strokeWidth);
        CanvasHelper.setPaintColor(CircleMath.applyStyle(paint, Paint.Style.STROKE, "#"), theme.color, paint);
        canvas.drawPath(path, paint);

        // Content, label and overlay are drawn after the hexagon, so they stay above it.
        drawContent(canvas);
        drawLabel(canvas);
        drawOverlay(canvas);
    }
}
