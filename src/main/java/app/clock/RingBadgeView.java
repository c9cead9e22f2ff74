/*
 * Draws a ring badge coloured from the string given to setColor: two thin concentric circles, then
 * one thick full-circle arc drawn twice. setColor stores the string and redraws only while
 * attached, which the attach and detach callbacks track.
 */
package app.clock;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import drawing.CanvasHelper;
import styling.StyledView;

public final class RingBadgeView extends RelativeLayout implements StyledView
{
    /**
     * paint, bounds, width, height, centerX and centerY are never assigned in this class, so they
     * must be set before the first onDraw; a null paint or bounds throws there.
     */
    public Paint paint;
    public RectF bounds;
    public int width, height;
    public int centerX;
    public int centerY;
    public int innerRadius;
    public int radius;

    public boolean attached;


    @Override
    public final void setColor(String text) {
        this.text = text;
        if(this.attached){
            this.invalidate();
        }

    }
    public String text;
    @Override
    public final void setTypeface(Typeface typeface) {

    }
    @Override
    public final void refresh() {

    }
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
        // All sizes use integer division, for example width 200 and height 40 give stroke 6,
        // radius 80, second circle 70, innerRadius 75 and arc stroke 26.
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth((float)(this.height / 6));
        CanvasHelper.applyColor(new StringBuilder("#"), this.text, this.paint);
        this.radius = this.width / 2 - this.height / 2;
        canvas.drawCircle((float)this.centerX, (float)this.centerY, (float)this.radius, this.paint);
        canvas.drawCircle((float)this.centerX, (float)this.centerY, (float)(this.radius - this.radius / 8),this.paint);
        this.innerRadius = this.radius - this.radius / 15;
        this.paint.setStrokeWidth((float)(this.height * 2 / 3));
        this.bounds.set((float)(this.centerX - this.innerRadius),(float)(this.centerY - this.innerRadius),(float)(this.centerX + this.innerRadius),(float)(this.centerY + this.innerRadius));
        // The same text is paired with prefix "#4d" here and "#D9" below, and both passes share
        // bounds and stroke, so the second exactly covers the first.
        CanvasHelper.applyColor(new StringBuilder("#4d"), this.text, this.paint);
        canvas.drawArc(this.bounds, 0.0F, 360.0F, false, this.paint);
        CanvasHelper.applyColor(new StringBuilder("#D9"), this.text, this.paint);
        canvas.drawArc(this.bounds, 0.0F, 360.0F, false, this.paint);
    }

    public RingBadgeView(android.content.Context context) {
        super(context);
    }

}
