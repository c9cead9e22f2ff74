/*
 * Draws a frame made of four corner pieces, one per corner of the view, each traced into one
 * shared Path and painted twice with one shared Paint. Each piece is first filled with the hex
 * text behind a "#4D" prefix, then stroked with the same text behind a plain "#". setColor stores
 * the hex text used by every later draw and redraws only while attached. path, strokePaint, width,
 * height and unit are public fields that the caller must assign before the first draw, since the
 * constructor sets none of them. Typeface and refresh calls have no effect.
 */
package app.clock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import styling.StyledView;
import drawing.CanvasHelper;
import shapes.PathHelper;
import geometry.Geometry;

public final class OutlineIconView extends RelativeLayout implements StyledView
{
    /**
     * Reused by all four corner pieces; each piece resets it before tracing, so the pieces never
     * join into one shape.
     */
    public Path path;
    /**
     * View size in pixels and a base step; unit offsets the corner points and sets the outline
     * width as unit / 6, so a unit of 12 gives 2.
     */
    public float width, height, unit;
    // hex color without the leading '#'
    public String text;
    /**
     * One paint serves both fill and stroke, so its style and color are set again before every
     * drawPath call in onDraw.
     */
    public Paint strokePaint;

    public OutlineIconView(Context context)
    {
        super(context);
    }


    @Override
    public final void setColor(String text) {
        // Kept for later draws even while detached; the first draw after attach picks it up.
        this.text = text;
        // Redraws only while on a window.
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



    /**
     * Set after the superclass attach and cleared before the superclass detach, so setColor only
     * invalidates while the view is on a window.
     */
    public boolean attached;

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

    // Draws four mirrored corner frames, each filled with a translucent ("#4D" alpha) color and then outlined.
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke width only matters for the STROKE passes; it is set once because every corner
        // uses the same value.
        this.strokePaint.setStrokeWidth(this.unit / 6.0f);
        this.strokePaint.setStyle(Paint.Style.FILL);
        CanvasHelper.applyColor(new StringBuilder("#4D"), this.text, this.strokePaint);
        this.path.reset();
        // Top-right piece, starting at the top centre. With width 400, height 200 and unit 12 the
        // first points are (200, 4), (300, 4), (312, 12), (350, 12), (388, 20) and (388, 40).
        this.path.moveTo(this.width / 2.0f, this.unit / 3.0f);
        this.path.lineTo(this.width - (this.width / 4.0f), this.unit / 3.0f);
        this.path.lineTo((this.width - (this.width / 4.0f)) + this.unit, this.unit);
        this.path.lineTo(this.width - (this.width / 8.0f), this.unit);
        this.path.lineTo(this.width - (this.unit / 3.0f), this.height / 10.0f);
        this.path.lineTo(this.width - (this.unit / 3.0f), this.height / 5.0f);
        // The PathHelper and Geometry calls add points built from the arguments shown; the
        // explicit lineTo calls take the outline out to (width, height / 2) on the right edge and
        // back toward the top centre.
        PathHelper.lineToSum(this.height, 5.0f, this.unit, this.path, this.width - this.unit);
        this.path.lineTo(this.width - this.unit, this.height / 3.0f);
        PathHelper.lineToSum(this.height, 3.0f, this.unit, this.path, this.width - (this.unit / 3.0f));
        PathHelper.lineToOffset(this.height, 2.0f, this.unit, this.path, this.width - (this.unit / 3.0f));
        this.path.lineTo(this.width, this.height / 2.0f);
        PathHelper.lineToOffset(this.height, 2.0f, this.unit, this.path, this.width - (this.unit / 3.0f));
        PathHelper.lineToDifference(this.height, 12.0f, this.height / 2.0f, this.path, this.width - (this.unit / 3.0f));
        PathHelper.lineToDifference(this.height, 8.0f, this.height / 2.0f, this.path, Geometry.fit(this.unit, 3.0f, 2.0f, this.width));
        this.path.lineTo(Geometry.fit(this.unit, 3.0f, 2.0f, this.width), this.height / 10.0f);
        this.path.lineTo(this.width - (this.width / 8.0f), this.height / 25.0f);
        this.path.lineTo(this.width - (this.width / 3.0f), this.height / 25.0f);
        this.path.lineTo((this.width - (this.width / 3.0f)) - this.unit, this.height / 18.0f);
        this.path.lineTo(this.width / 2.0f, this.height / 18.0f);
        // Fill first and stroke the same path second, so the opaque outline is drawn over the edge
        // of the translucent fill.
        canvas.drawPath(this.path, this.strokePaint);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        // The stroke passes the text with "#" alone, while every fill puts "#4D" in front of it.
        CanvasHelper.applyColor(new StringBuilder("#"), this.text, this.strokePaint);
        canvas.drawPath(this.path, this.strokePaint);
        // The previous stroke pass left the paint in STROKE style with the stroke color, so each
        // piece restores FILL and the "#4D" color before tracing.
        this.strokePaint.setStyle(Paint.Style.FILL);
        CanvasHelper.applyColor(new StringBuilder("#4D"), this.text, this.strokePaint);
        // Top-left piece: each explicit x is width minus the matching x of the top-right piece.
        // For example, (width - width / 4) + unit becomes 400 - 312 = 88 with the sample numbers,
        // so this piece mirrors the first across the vertical centre line.
        this.path.reset();
        this.path.moveTo(this.width - (this.width / 2.0f), this.unit / 3.0f);
        this.path.lineTo(Geometry.mirror(this.width, 4.0f, this.width, this.width), this.unit / 3.0f);
        this.path.lineTo(this.width - ((this.width - (this.width / 4.0f)) + this.unit), this.unit);
        this.path.lineTo(Geometry.mirror(this.width, 8.0f, this.width, this.width), this.unit);
        this.path.lineTo(Geometry.mirror(this.unit, 3.0f, this.width, this.width), this.height / 10.0f);
        this.path.lineTo(Geometry.mirror(this.unit, 3.0f, this.width, this.width), this.height / 5.0f);
        PathHelper.lineToSum(this.height, 5.0f, this.unit, this.path, this.width - (this.width - this.unit));
        this.path.lineTo(this.width - (this.width - this.unit), this.height / 3.0f);
        PathHelper.lineToSum(this.height, 3.0f, this.unit, this.path, Geometry.mirror(this.unit, 3.0f, this.width, this.width));
        PathHelper.lineToOffset(this.height, 2.0f, this.unit, this.path, Geometry.mirror(this.unit, 3.0f, this.width, this.width));
        // Mirror of (width, height / 2): the outline touches the left edge at mid-height.
        this.path.lineTo(this.width - this.width, this.height / 2.0f);
        PathHelper.lineToOffset(this.height, 2.0f, this.unit, this.path, Geometry.mirror(this.unit, 3.0f, this.width, this.width));
        PathHelper.lineToDifference(this.height, 12.0f, this.height / 2.0f, this.path, Geometry.mirror(this.unit, 3.0f, this.width, this.width));
        PathHelper.lineToDifference(this.height, 8.0f, this.height / 2.0f, this.path, this.width - (this.width - ((this.unit * 3.0f) / 2.0f)));
        this.path.lineTo(this.width - (this.width - ((this.unit * 3.0f) / 2.0f)), this.height / 10.0f);
        this.path.lineTo(Geometry.mirror(this.width, 8.0f, this.width, this.width), this.height / 25.0f);
        this.path.lineTo(Geometry.mirror(this.width, 3.0f, this.width, this.width), this.height / 25.0f);
        this.path.lineTo(this.width - (this.width - (this.width / 3.0f) - this.unit), this.height / 18.0f);
        this.path.lineTo(this.width - (this.width / 2.0f), this.height / 18.0f);
        canvas.drawPath(this.path, this.strokePaint);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        CanvasHelper.applyColor(new StringBuilder("#"), this.text, this.strokePaint);
        canvas.drawPath(this.path, this.strokePaint);
        this.strokePaint.setStyle(Paint.Style.FILL);
        CanvasHelper.applyColor(new StringBuilder("#4D"), this.text, this.strokePaint);
        // Bottom-left piece: x values follow the top-left piece, and y values are measured from
        // the bottom, such as height - unit in place of unit (188 in place of 12 at height 200).
        this.path.reset();
        PathHelper.moveToDifference(this.unit, 3.0f, this.height, this.path, this.width - (this.width / 2.0f));
        PathHelper.lineToDifference(this.unit, 3.0f, this.height, this.path, Geometry.mirror(this.width, 4.0f, this.width, this.width));
        this.path.lineTo(this.width - ((this.width - (this.width / 4.0f)) + this.unit), this.height - this.unit);
        this.path.lineTo(Geometry.mirror(this.width, 8.0f, this.width, this.width), this.height - this.unit);
        PathHelper.lineToDifference(this.height, 10.0f, this.height, this.path, Geometry.mirror(this.unit, 3.0f, this.width, this.width));
        PathHelper.lineToDifference(this.height, 5.0f, this.height, this.path, Geometry.mirror(this.unit, 3.0f, this.width, this.width));
        // Mirror of the top piece's height / 5 + unit step, measured up from the bottom edge.
        this.path.lineTo(this.width - (this.width - this.unit), this.height - ((this.height / 5.0f) + this.unit));
        PathHelper.lineToDifference(this.height, 3.0f, this.height, this.path, this.width - (this.width - this.unit));
        this.path.lineTo(Geometry.mirror(this.unit, 3.0f, this.width, this.width), this.height - ((this.height / 3.0f) + this.unit));
        this.path.lineTo(Geometry.mirror(this.unit, 3.0f, this.width, this.width), this.height - ((this.height / 2.0f) - this.unit));
        PathHelper.lineToDifference(this.height, 2.0f, this.height, this.path, this.width - this.width);
        this.path.lineTo(Geometry.mirror(this.unit, 3.0f, this.width, this.width), this.height - ((this.height / 2.0f) - this.unit));
        this.path.lineTo(Geometry.mirror(this.unit, 3.0f, this.width, this.width), Geometry.mirror(this.height, 12.0f, this.height / 2.0f, this.height));
        this.path.lineTo(this.width - (this.width - ((this.unit * 3.0f) / 2.0f)), Geometry.mirror(this.height, 8.0f, this.height / 2.0f, this.height));
        PathHelper.lineToDifference(this.height, 10.0f, this.height, this.path, this.width - (this.width - ((this.unit * 3.0f) / 2.0f)));
        PathHelper.lineToDifference(this.height, 25.0f, this.height, this.path, Geometry.mirror(this.width, 8.0f, this.width, this.width));
        PathHelper.lineToDifference(this.height, 25.0f, this.height, this.path, Geometry.mirror(this.width, 3.0f, this.width, this.width));
        PathHelper.lineToDifference(this.height, 18.0f, this.height, this.path, this.width - (this.width - (this.width / 3.0f) - this.unit));
        PathHelper.lineToDifference(this.height, 18.0f, this.height, this.path, this.width - (this.width / 2.0f));
        canvas.drawPath(this.path, this.strokePaint);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        CanvasHelper.applyColor(new StringBuilder("#"), this.text, this.strokePaint);
        canvas.drawPath(this.path, this.strokePaint);
        this.strokePaint.setStyle(Paint.Style.FILL);
        CanvasHelper.applyColor(new StringBuilder("#4D"), this.text, this.strokePaint);
        // Bottom-right piece: same x values as the top-right piece, with y measured from the
        // bottom, as at (312, 188) for the sample numbers.
        this.path.reset();
        PathHelper.moveToDifference(this.unit, 3.0f, this.height, this.path, this.width / 2.0f);
        PathHelper.lineToDifference(this.unit, 3.0f, this.height, this.path, this.width - (this.width / 4.0f));
        this.path.lineTo((this.width - (this.width / 4.0f)) + this.unit, this.height - this.unit);
        this.path.lineTo(this.width - (this.width / 8.0f), this.height - this.unit);
        PathHelper.lineToDifference(this.height, 10.0f, this.height, this.path, this.width - (this.unit / 3.0f));
        PathHelper.lineToDifference(this.height, 5.0f, this.height, this.path, this.width - (this.unit / 3.0f));
        this.path.lineTo(this.width - this.unit, this.height - ((this.height / 5.0f) + this.unit));
        PathHelper.lineToDifference(this.height, 3.0f, this.height, this.path, this.width - this.unit);
        this.path.lineTo(this.width - (this.unit / 3.0f), this.height - ((this.height / 3.0f) + this.unit));
        this.path.lineTo(this.width - (this.unit / 3.0f), this.height - ((this.height / 2.0f) - this.unit));
        // Passes width as the x, matching the top-right piece's touch point on the right edge at
        // mid-height.
        PathHelper.lineToDifference(this.height, 2.0f, this.height, this.path, this.width);
        this.path.lineTo(this.width - (this.unit / 3.0f), this.height - ((this.height / 2.0f) - this.unit));
        this.path.lineTo(this.width - (this.unit / 3.0f), Geometry.mirror(this.height, 12.0f, this.height / 2.0f, this.height));
        this.path.lineTo(Geometry.fit(this.unit, 3.0f, 2.0f, this.width), Geometry.mirror(this.height, 8.0f, this.height / 2.0f, this.height));
        PathHelper.lineToDifference(this.height, 10.0f, this.height, this.path, Geometry.fit(this.unit, 3.0f, 2.0f, this.width));
        PathHelper.lineToDifference(this.height, 25.0f, this.height, this.path, this.width - (this.width / 8.0f));
        PathHelper.lineToDifference(this.height, 25.0f, this.height, this.path, this.width - (this.width / 3.0f));
        PathHelper.lineToDifference(this.height, 18.0f, this.height, this.path, (this.width - (this.width / 3.0f)) - this.unit);
        PathHelper.lineToDifference(this.height, 18.0f, this.height, this.path, this.width / 2.0f);
        canvas.drawPath(this.path, this.strokePaint);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        CanvasHelper.applyColor(new StringBuilder("#"), this.text, this.strokePaint);
        // The paint is left in STROKE style with the full color; the next draw resets both before
        // the first fill.
        canvas.drawPath(this.path, this.strokePaint);
    }
}
