/*
 * A RelativeLayout that draws a hexagon, filled with a faint tint and outlined, both coloured from
 * a colour string. The outline path is built once in the constructor from the given width and
 * height. setColor swaps the colour string and redraws only while the view is attached.
 */
package app.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import app.adapter.CircleMath;
import drawing.CanvasHelper;

public final class HexagonView extends RelativeLayout implements styling.StyledView {
    
    public Path path;
    public Paint paint;
    public int strokeWidth;
    public String text;

    public boolean attached = false;
    
    public HexagonView(int w, int h,Context context, String text) {
        super(context);
        
        this.text = text;

        // With w and h both 0, only text is kept; path and paint stay null and strokeWidth stays
        // 0.
        if(w == 0 && h == 0) {
            return;
        }

        path = new Path();
        strokeWidth = w/40;

        float centerX = w/2f;
        float centerY = h/2f;
        // The radius is 48% of the smaller side: w=200, h=100 gives 48, with a stroke of 200/40 =
        // 5.
        float radius = (w > h ? h*0.48f : w*0.48f);
        int segments = 6;
        // Six steps of pi/3 radians: vertex i sits at angle i * pi/3, from 0 up to 5pi/3, and
        // close() adds the edge back to the first vertex.
        double angleStep = 2 * Math.PI / segments;

        // Hexagon outline centred in the view
        path.reset();
        path.moveTo((float) CircleMath.xOnCircle(0, radius, centerX), (float) CanvasHelper.yOnCircle(0, radius, centerY));
        for (int i = 1; i < segments; i++) {
            double angle = angleStep * i;
            float x = (float) CircleMath.xOnCircle(angle, radius, centerX);
            float y = (float) CanvasHelper.yOnCircle(angle, radius, centerY);
            path.lineTo(x, y);
        }
        path.close();

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }
    
    @Override public final void setColor(String color) {
        // The colour is stored in text, the field onDraw colours from.
        this.text = color;

        if (attached) {
            invalidate();
        }
    }

    @Override public final void setTypeface(Typeface typeface) {}

    @Override public final void refresh() {}
    
    @Override public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        
        attached = true;
    }
    
    @Override public final void onDetachedFromWindow() {
        attached = false;

        super.onDetachedFromWindow();
    }

    @Override public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The fill uses the "#33" prefix, then the same path is stroked with the "#" prefix, so
        // the outline lies over the fill.
        paint.setStyle(Paint.Style.FILL);
        CanvasHelper.applyColor(new StringBuilder("#33"), text, paint);
        canvas.drawPath(path, paint);
        
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        CanvasHelper.applyColor(new StringBuilder("#"), text, paint);
        canvas.drawPath(path, paint);
    }

}
