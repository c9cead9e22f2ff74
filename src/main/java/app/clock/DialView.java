/*
 * Draws a dial decoration of paired arcs and connecting lines on both sides of a centre point,
 * scaled from the public centerX, centerY, radius and strokeWidth fields. onDraw first lays a
 * thick black band over two 15-degree arc spans. It repaints those spans through
 * CanvasHelper.applyColor with a '#80' prefix, then switches to a '#'-prefixed colour and a
 * thinner stroke to trace outline arcs at three radii and six connecting lines. setColor stores
 * the colour string and asks for a redraw only while the view is attached, which the attach and
 * detach callbacks track. onDraw uses paint and arcBounds directly, so both must be assigned
 * before the first draw.
 */
package app.clock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.widget.RelativeLayout;
import app.adapter.CircleMath;
import drawing.CanvasHelper;
import styling.StyledView;

public final class DialView extends RelativeLayout implements StyledView {

    /**
     * Centre and size inputs, read on every draw; every radius in onDraw is derived from radius
     * and strokeWidth using integer division.
     */
    public int centerY;
    public int centerX;
    public Paint paint;
    public RectF arcBounds;
    /**
     * Scratch state for the line pass: each line drawn in onDraw overwrites angle and the tick
     * coordinates, so after a draw they hold only the last line's values.
     */
    public double angle;
    public float tickStartX;
    public float tickStartY;
    public float tickEndX;
    public String colorHex;
    /**
     * Set in onAttachedToWindow and cleared in onDetachedFromWindow; setColor invalidates only
     * while it is true.
     */
    public boolean attached;
    public int strokeWidth;
    public int radius;

    public DialView(Context context) {
        super(context);
    }

    /**
     * The new colour takes effect at the next onDraw; while detached, the string is just stored
     * and picked up when the view is next drawn.
     */
    @Override
    public final void setColor(String s) {
        this.colorHex = s;
        if (this.attached) {
            this.invalidate();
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
        this.attached = true;
    }

    @Override
    public final void onDetachedFromWindow() {
        // The flag is cleared before super runs, so setColor stops requesting redraws as
        // detachment begins.
        this.attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The thick pass uses the full strokeWidth in black as an underlay for the tinted pass
        // that follows.
        this.paint.setStrokeWidth((float)this.strokeWidth);
        this.paint.setColor(Color.parseColor("#000000"));
        this.paint.setStyle(Style.STROKE);
        // Strokes are centred on the path, so pulling the arc in by half the stroke keeps the
        // band's outer edge on radius. Example: radius 100 and strokeWidth 20 give arcRadius 90, a
        // band spanning 80 to 100.
        final int arcRadius = this.radius - this.strokeWidth / 2;
        this.arcBounds.set((float)(this.centerX - arcRadius), (float)(this.centerY - arcRadius), (float)(this.centerX + arcRadius), (float)(this.centerY + arcRadius));
        // Android arc angles are in degrees, clockwise from the positive x axis, so this span runs
        // 165 to 180 on the left and the next one runs -15 to 0 on the right, the first rotated by
        // 180 degrees.
        canvas.drawArc(this.arcBounds, 165.0f, 15.0f, false, this.paint);
        canvas.drawArc(this.arcBounds, -15.0f, 15.0f, false, this.paint);
        // The same two spans are repainted over the black in the colour that applyColor derives
        // from the '#80' prefix and colorHex.
        CanvasHelper.applyColor(new StringBuilder("#80"), this.colorHex, this.paint);
        canvas.drawArc(this.arcBounds, 165.0f, 15.0f, false, this.paint);
        canvas.drawArc(this.arcBounds, -15.0f, 15.0f, false, this.paint);
        // From here on the paint uses the '#'-prefixed colour with a stroke one fifth as wide,
        // e.g. 4 for strokeWidth 20.
        CanvasHelper.applyColor(new StringBuilder("#"), this.colorHex, this.paint);
        this.paint.setStyle(Style.STROKE);
        this.paint.setStrokeWidth((float)(this.strokeWidth / 5));
        final int r = this.radius;
        // Outline arcs sit at three radii on each side: radius itself, radius - radius/8, and an
        // inner radius/3 + strokeWidth/2. With radius 100 and strokeWidth 20 these are 100, 88 and
        // 43.
        this.arcBounds.set((float)(this.centerX - r), (float)(this.centerY - r), (float)(this.centerX + r), (float)(this.centerY + r));
        canvas.drawArc(this.arcBounds, 165.0f, 15.0f, false, this.paint);
        final int r2 = this.radius - this.radius / 8;
        this.arcBounds.set((float)(this.centerX - r2), (float)(this.centerY - r2), (float)(this.centerX + r2), (float)(this.centerY + r2));
        // The middle arc covers only 185 to 195, inside the 165 to 195 span of the inner arc,
        // while the outer arc stops at 180.
        canvas.drawArc(this.arcBounds, 185.0f, 10.0f, false, this.paint);
        final int r3 = this.radius / 3 + this.strokeWidth / 2;
        this.arcBounds.set((float)(this.centerX - r3), (float)(this.centerY - r3), (float)(this.centerX + r3), (float)(this.centerY + r3));
        canvas.drawArc(this.arcBounds, 165.0f, 30.0f, false, this.paint);
        // The right-hand outlines repeat the left ones rotated by 180 degrees: -15 to 0 outer, 5
        // to 15 middle, -15 to 15 inner.
        final int r4 = this.radius;
        this.arcBounds.set((float)(this.centerX - r4), (float)(this.centerY - r4), (float)(this.centerX + r4), (float)(this.centerY + r4));
        canvas.drawArc(this.arcBounds, -15.0f, 15.0f, false, this.paint);
        final int r5 = this.radius - this.radius / 8;
        this.arcBounds.set((float)(this.centerX - r5), (float)(this.centerY - r5), (float)(this.centerX + r5), (float)(this.centerY + r5));
        canvas.drawArc(this.arcBounds, 5.0f, 10.0f, false, this.paint);
        final int r6 = this.radius / 3 + this.strokeWidth / 2;
        this.arcBounds.set((float)(this.centerX - r6), (float)(this.centerY - r6), (float)(this.centerX + r6), (float)(this.centerY + r6));
        canvas.drawArc(this.arcBounds, -15.0f, 30.0f, false, this.paint);
        // Each endpoint comes from CircleMath.xOnCircle and CanvasHelper.yOnCircle given the same
        // angle and radius. angle is assigned inside the x call and reused by the y calls, so the
        // x call must run first.
        this.tickStartX = (float)CircleMath.xOnCircle(this.angle = 2.8797932657906435, this.radius / 3 + this.strokeWidth / 2, this.centerX);
        this.tickStartY = (float)CanvasHelper.yOnCircle(this.angle, this.radius / 3 + this.strokeWidth / 2, this.centerY);
        this.tickEndX = (float)CircleMath.xOnCircle(this.angle, this.radius, this.centerX);
        final float tickEndY = (float)CanvasHelper.yOnCircle(this.angle, this.radius, this.centerY);
        canvas.drawLine(this.tickStartX, this.tickStartY, this.tickEndX, tickEndY, this.paint);
        this.tickStartX = (float)CircleMath.xOnCircle(this.angle = 3.4033920413889422, this.radius / 3 + this.strokeWidth / 2, this.centerX);
        this.tickStartY = (float)CanvasHelper.yOnCircle(this.angle, this.radius / 3 + this.strokeWidth / 2, this.centerY);
        this.tickEndX = (float)CircleMath.xOnCircle(this.angle, this.radius - this.radius / 8, this.centerX);
        final float tickEndY2 = (float)CanvasHelper.yOnCircle(this.angle, this.radius - this.radius / 8, this.centerY);
        canvas.drawLine(this.tickStartX, this.tickStartY, this.tickEndX, tickEndY2, this.paint);
        // This line joins two angles: the start uses the value assigned here at the middle radius,
        // and the end reassigns angle before computing the outer point. The order of these calls
        // therefore fixes which angle each endpoint gets.
        this.tickStartX = (float)CircleMath.xOnCircle(this.angle = 3.2288591161895095, this.radius - this.radius / 8, this.centerX);
        this.tickStartY = (float)CanvasHelper.yOnCircle(this.angle, this.radius - this.radius / 8, this.centerY);
        this.tickEndX = (float)CircleMath.xOnCircle(this.angle = 3.141592653589793, this.radius, this.centerX);
        final float tickEndY3 = (float)CanvasHelper.yOnCircle(this.angle, this.radius, this.centerY);
        canvas.drawLine(this.tickStartX, this.tickStartY, this.tickEndX, tickEndY3, this.paint);
        // The right-side lines use the same three radius pairings as the left: inner to middle,
        // middle to outer across two angles, and inner to outer.
        this.tickStartX = (float)CircleMath.xOnCircle(this.angle = 0.2617993877991494, this.radius / 3 + this.strokeWidth / 2, this.centerX);
        this.tickStartY = (float)CanvasHelper.yOnCircle(this.angle, this.radius / 3 + this.strokeWidth / 2, this.centerY);
        this.tickEndX = (float)CircleMath.xOnCircle(this.angle, this.radius - this.radius / 8, this.centerX);
        final float tickEndY4 = (float)CanvasHelper.yOnCircle(this.angle, this.radius - this.radius / 8, this.centerY);
        canvas.drawLine(this.tickStartX, this.tickStartY, this.tickEndX, tickEndY4, this.paint);
        this.tickStartX = (float)CircleMath.xOnCircle(this.angle = 0.08726646259971647, this.radius - this.radius / 8, this.centerX);
        this.tickStartY = (float)CanvasHelper.yOnCircle(this.angle, this.radius - this.radius / 8, this.centerY);
        this.tickEndX = (float)CircleMath.xOnCircle(this.angle = 0.0, this.radius, this.centerX);
        final float tickEndY5 = (float)CanvasHelper.yOnCircle(this.angle, this.radius, this.centerY);
        canvas.drawLine(this.tickStartX, this.tickStartY, this.tickEndX, tickEndY5, this.paint);
        this.tickStartX = (float)CircleMath.xOnCircle(this.angle = -0.2617993877991494, this.radius / 3 + this.strokeWidth / 2, this.centerX);
        this.tickStartY = (float)CanvasHelper.yOnCircle(this.angle, this.radius / 3 + this.strokeWidth / 2, this.centerY);
        this.tickEndX = (float)CircleMath.xOnCircle(this.angle, this.radius, this.centerX);
        final float tickEndY6 = (float)CanvasHelper.yOnCircle(this.angle, this.radius, this.centerY);
        canvas.drawLine(this.tickStartX, this.tickStartY, this.tickEndX, tickEndY6, this.paint);
    }
}
