/*
 * A RelativeLayout that draws a faint disc, two rings and three arcs, sized from the width and
 * height given to its constructor and coloured by the string held in label. setColor replaces that
 * string, and it redraws only while the view is attached, which the attach and detach callbacks
 * track.
 */
package app.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import drawing.CanvasHelper;

public final class CircleGaugeView extends RelativeLayout implements styling.StyledView {
    
    public String label;
    public RectF arcBounds;
    public Paint paint;
    public int centerX, centerY;
    public int innerRadius;
    public int radius;
    public int strokeWidth;

    public boolean attached = false;
    
    public CircleGaugeView(int w, int h,Context context, String label) {
        super(context);
        
        // label starts empty. If w and h are both 0 the constructor returns here, leaving paint
        // and arcBounds null and every size field at 0.
        this.label = "";

        if(w == 0 && h == 0) {
            return;
        }
        
        this.label = label;
        // The stroke comes from the width alone, while the radius uses the smaller half-dimension:
        // w=600, h=300 gives stroke 20 and radius 150 - 20 = 130.
        strokeWidth = w / 30;
        centerX = w / 2;
        centerY = h / 2;
        radius = 0;
        if(w < h)
            radius = centerX - strokeWidth;
        else
            radius = centerY - strokeWidth;
        // The inner radius lies four strokes inside the outer one. For example, w=300 gives stroke
        // 10, and the inner radius is 150 - 10 - 40 = 100.
        innerRadius = radius - strokeWidth * 4;
        arcBounds = new RectF();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }
    
    @Override public final void setColor(String color) {
        // The colour string is kept in label, which onDraw passes to CanvasHelper.applyColor for
        // both the ring and arc passes.
        this.label = color;

        if (attached) {
            invalidate();
        }
    }

    @Override public final void setTypeface(Typeface typeface) {
        
    }
    
    @Override public final void refresh() {
        
    }

    @Override public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        
        attached = true;
    }
    
    @Override public final void onDetachedFromWindow() {
        // The flag is cleared before the superclass call, so setColor stops invalidating from that
        // point on.
        attached = false;
        
        super.onDetachedFromWindow();
    }

    @Override public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        
        // Fill pass: black at alpha 0x26 across the full outer radius.
        paint.setStrokeWidth(strokeWidth / 5);
        paint.setColor(android.graphics.Color.parseColor("#26000000"));
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(centerX, centerY, radius, paint);
        
        CanvasHelper.applyColor(new StringBuilder("#80"), label, paint);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(centerX, centerY, radius, paint);
        canvas.drawCircle(centerX, centerY, innerRadius, paint);
        
        CanvasHelper.applyColor(new StringBuilder("#"), label, paint);
        paint.setStrokeWidth(strokeWidth);
        arcBounds.set(
                centerX - radius, centerY - radius,
                centerX + radius, centerY + radius
        );
        // The arcs trace the outer circle at full stroke width, covering -45 to 0, 10 to 60 and
        // 120 to 240 degrees clockwise from 3 o'clock.
        canvas.drawArc(arcBounds, -45F, 45F, false, paint);
        canvas.drawArc(arcBounds, +10f, 50f, false, paint);
        canvas.drawArc(arcBounds, +120f, 120f, false, paint);
    }

}
