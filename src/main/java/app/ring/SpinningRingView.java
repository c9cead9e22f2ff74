package app.ring;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.animation.Animation;

import drawing.CanvasHelper;

/**
 * Two opposite arcs inside the disc's dashed ring. While attached it runs spin, if animating (the
 * animation preference) is on. The creator sets the fields.
 */
public final class SpinningRingView extends DashedRingView {
    public boolean animating;
    public Animation spin;

    public SpinningRingView(Context context) {
        super(context);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (animating) {
            // The animation starts only on attach and only if animating was set before it. Each
            // new attach starts it again.
            startAnimation(spin);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        // Stops spin so that a detached view keeps no running animation.
        clearAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // There is no super.onDraw here, so this view draws only the two arcs and not the dashed
        // circle.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        // The "80" alpha draws the arcs at about half opacity.
        CanvasHelper.applyColor(new StringBuilder("#80"), colorHex, paint);
        // Two stroke widths inside the dashed ring.
        int radius = centerX - stroke * 2;
        // The radius follows centerX. For example, centerX 200 with stroke 10 gives radius 160.
        bounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        // These are two quarter arcs starting at 0° and 180°, so they face each other across the
        // centre.
        canvas.drawArc(bounds, 0, 90, false, paint);
        canvas.drawArc(bounds, 180, 90, false, paint);
    }
}
