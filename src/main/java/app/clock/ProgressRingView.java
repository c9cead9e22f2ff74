/*
 * Draws a fixed decorative ring in the hex color held in `color`: a thinner outer circle, a second
 * circle inside it, and four 50-degree arcs spaced evenly around the outer circle. All geometry
 * comes from the width and height given at construction, and `attached` (kept by the attach and
 * detach callbacks) decides whether setColor triggers a redraw.
 */
package app.clock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import drawing.CanvasHelper;
import app.adapter.CircleMath;
import styling.StyledView;

public final class ProgressRingView extends RelativeLayout implements StyledView {

    public final int width;
    public final int height;
    public final int strokeWidth;
    public final RectF arcBounds;
    public final Paint paint;

    public int innerRadius;

    public String color;

    public boolean attached = false;

    public ProgressRingView(int width, int height, Context context, String color) {
        super(context);

        this.color = color;
        this.width = width;
        this.height = height;
        // Integer division, so a width of 700 gives 20, and any width below 35 gives 0, which
        // collapses every stroke.
        strokeWidth = width / 35;

        arcBounds = new RectF();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    public final void setColor(String color) {
        this.color = color;
        // Redrawing is skipped while detached; the new color is still stored and used by the next
        // onDraw.
        if (attached) invalidate();
    }

    @Override
    public final void setTypeface(Typeface typeface) {
        // nothing to do here
    }

    @Override
    public final void refresh() {
        // nothing to do here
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

        // Float division here, so a strokeWidth of 20 draws the two circles with a 6.67 px stroke.
        paint.setStrokeWidth((float) strokeWidth / 3);
        // The outer circle's paint is built from the "#99" prefix plus the color, while the inner
        // circle below uses a bare "#" prefix.
        CanvasHelper.applyColor(CircleMath.setStyleWithColorPrefix(paint, Paint.Style.STROKE, "#99"), color, paint);
        // For width 700 the outer radius is 350 - 20 = 330.
        canvas.drawCircle((float) width / 2, (float) height / 2, ((float) width / 2) - strokeWidth, paint);

        CanvasHelper.applyColor(new StringBuilder("#"), color, paint);
        // For width 700 this radius is 233.33 + 60 = 293.33, which places the inner circle about
        // 37 px inside the outer one.
        canvas.drawCircle((float) width / 2, (float) height / 2, ((float) width / 3) + (strokeWidth * 3), paint);

        // Integer radius equal to the outer circle's radius, so the thick arcs sit directly on top
        // of that circle.
        innerRadius = (width / 2) - strokeWidth;
        paint.setStrokeWidth(strokeWidth);
        arcBounds.set(((float) width / 2) - innerRadius, ((float) height / 2) - innerRadius,
                ((float) width / 2) + innerRadius, ((float) height / 2) + innerRadius);
        // The starts of 20, 110, 200 and 290 degrees, each sweeping 50, leave 40-degree gaps.
        // Passing false for useCenter draws only the curve, with no wedge back to the center.
        canvas.drawArc(arcBounds, 20, 50, false, paint);
        canvas.drawArc(arcBounds, 110, 50, false, paint);
        canvas.drawArc(arcBounds, 200, 50, false, paint);
        canvas.drawArc(arcBounds, 290, 50, false, paint);
    }
}
