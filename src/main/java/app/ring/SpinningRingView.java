package app.ring;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import drawing.CanvasHelper;
import styling.StyledView;

/**
 * Two opposite arcs inside the disc's dashed ring. While attached it runs spin, if animating (the
 * animation preference) is on. The creator sets the fields.
 */
public final class SpinningRingView extends RelativeLayout implements StyledView {
    public boolean attached;
    public boolean animating;
    public Animation spin;
    public int size;
    public String colorHex;
    public int stroke;
    public int centerX, centerY;
    public Paint paint;
    public RectF bounds;

    public SpinningRingView(Context context) {
        super(context);
    }

    @Override
    public final void setColor(String colorHex) {
        this.colorHex = colorHex;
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
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        if (animating) {
            startAnimation(spin);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        attached = false;
        clearAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        CanvasHelper.applyColor(new StringBuilder("#80"), colorHex, paint);
        // Two stroke widths inside the dashed ring.
        int radius = centerX - stroke * 2;
        bounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        canvas.drawArc(bounds, 0, 90, false, paint);
        canvas.drawArc(bounds, 180, 90, false, paint);
    }
}
