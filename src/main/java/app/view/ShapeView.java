/*
 * Draws a decorative frame on a black background as four polygons, one per quarter of the view,
 * each filled and then outlined in colors derived from the text string. The constructor fixes the
 * pixel size and derives a scale step, unit, from the width. onDraw then rebuilds one shared Path
 * four times, filling and stroking it each time with one shared Paint. The second outline repeats
 * the first's proportions against the left edge, and the last two repeat the top pair with y
 * measured up from the bottom edge. setText swaps the color source and redraws, while the other
 * two interface methods do nothing.
 */
package app.view;

import math.MathUtils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import graphics.CanvasHelper;

import ui.StyledView;

import shapes.CurveShapes;
import shapes.PathHelper;

import geometry.Geometry;

/**
 * Sizes are fixed at construction, so the shapes follow the width and height passed in rather than
 * any later layout size.
 */
public final class ShapeView extends RelativeLayout implements StyledView {
    /**
     * Height in pixels, taken from the second constructor argument; it sets the vertical positions
     * as fractions such as height/10 and height/2.
     */
    public float height;
    public Paint paint;
    public Path path;
    public String text;
    /**
     * One fortieth of the width, for example 10 when the width is 400. It is the step for small
     * insets and for the stroke width, and it is not recomputed if width is changed later.
     */
    public float unit;
    public float width;

    /**
     * Arguments are width, height, context and color text, in that order. The fields are set only
     * when at least one dimension is nonzero; with both zero they keep their default values.
     */
    public ShapeView(int i, int i2, Context context, String str) {
        super(context);
        float f = (float) i;
        if (f != 0 || ((float) i2) != 0) {
            this.width = f;
            this.height = (float) i2;
            this.unit = this.width / 40.0f;
            this.text = str;
            // Flag 1 is Paint.ANTI_ALIAS_FLAG, which smooths the many diagonal edges of the
            // outlines.
            this.paint = new Paint(1);
            this.path = new Path();
        }
    }

    @Override
    public void setText(String str) {
        this.text = str;
        // Schedules a redraw so the next onDraw picks up the new colors; the geometry does not
        // depend on the text.
        invalidate();
    }

    /**
     * Required by StyledView, but there is no state here to reset.
     */
    @Override
    public void reset() {
    }

    /**
     * Ignored because the view draws no text; the string is used only as color input.
     */
    @Override
    public void setTypeface(Typeface typeface) {
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The int is opaque black in ARGB form, painted first so each frame starts from a uniform
        // background under all four outlines.
        canvas.drawColor(-16777216);
        // Stroke width is unit/6, about 1.67 px for a width of 400. Only style and color change
        // afterwards, so all four outline passes share this width.
        this.paint.setStrokeWidth(this.unit / 6.0f);
        this.paint.setStyle(Paint.Style.FILL);
        // Fill and outline passes hand the same text to applyColor and differ only in the prefix,
        // "#4D" here and "#" for the strokes.
        CanvasHelper.applyColor(new StringBuilder("#4D"), this.text, this.paint);
        // The one Path object is reused for every outline, so it must be cleared or earlier
        // segments would be filled again.
        this.path.reset();
        // The first outline hugs the top-right quarter. With width 400 (unit 10), it starts at
        // (200, 3.33), runs right to (300, 3.33), then steps to (310, 10) and (350, 10).
        this.path.moveTo(this.width / 2.0f, this.unit / 3.0f);
        this.path.lineTo(this.width - (this.width / 4.0f), this.unit / 3.0f);
        this.path.lineTo((this.width - (this.width / 4.0f)) + this.unit, this.unit);
        this.path.lineTo(this.width - (this.width / 8.0f), this.unit);
        // This turns down the right edge, inset by unit/3, at 396.67 for a width of 400.
        this.path.lineTo(this.width - (this.unit / 3.0f), this.height / 10.0f);
        this.path.lineTo(this.width - (this.unit / 3.0f), this.height / 5.0f);
        CurveShapes.lineToSum(this.height, 5.0f, this.unit, this.path, this.width - this.unit);
        this.path.lineTo(this.width - this.unit, this.height / 3.0f);
        CurveShapes.lineToSum(this.height, 3.0f, this.unit, this.path, this.width - (this.unit / 3.0f));
        PathHelper.lineToOffset(this.height, 2.0f, this.unit, this.path, this.width - (this.unit / 3.0f));
        // This is the outermost point of the outline, touching the right edge exactly at half the
        // height.
        this.path.lineTo(this.width, this.height / 2.0f);
        PathHelper.lineToOffset(this.height, 2.0f, this.unit, this.path, this.width - (this.unit / 3.0f));
        // The helpers from here on trace back up an inner line toward the top, closing the band at
        // height/25 and height/18.
        CurveShapes.lineToDifference(this.height, 12.0f, this.height / 2.0f, this.path, this.width - (this.unit / 3.0f));
        CurveShapes.lineToDifference(this.height, 8.0f, this.height / 2.0f, this.path, MathUtils.subtractScaled(this.unit, 3.0f, 2.0f, this.width));
        this.path.lineTo(MathUtils.subtractScaled(this.unit, 3.0f, 2.0f, this.width), this.height / 10.0f);
        this.path.lineTo(this.width - (this.width / 8.0f), this.height / 25.0f);
        this.path.lineTo(this.width - (this.width / 3.0f), this.height / 25.0f);
        this.path.lineTo((this.width - (this.width / 3.0f)) - this.unit, this.height / 18.0f);
        this.path.lineTo(this.width / 2.0f, this.height / 18.0f);
        // The fill goes first and the stroke second, so the outline is drawn over the fill's edge
        // rather than under it.
        canvas.drawPath(this.path, this.paint);
        this.paint.setStyle(Paint.Style.STROKE);
        CanvasHelper.applyColor(new StringBuilder("#"), this.text, this.paint);
        canvas.drawPath(this.path, this.paint);
        this.paint.setStyle(Paint.Style.FILL);
        CanvasHelper.applyColor(new StringBuilder("#4D"), this.text, this.paint);
        this.path.reset();
        // Where the x values are written out, they are width minus the matching x of the first
        // outline, placing this shape against the left edge.
        this.path.moveTo(this.width - (this.width / 2.0f), this.unit / 3.0f);
        this.path.lineTo(Geometry.mirror(this.width, 4.0f, this.width, this.width), this.unit / 3.0f);
        this.path.lineTo(this.width - ((this.width - (this.width / 4.0f)) + this.unit), this.unit);
        this.path.lineTo(Geometry.mirror(this.width, 8.0f, this.width, this.width), this.unit);
        this.path.lineTo(Geometry.mirror(this.unit, 3.0f, this.width, this.width), this.height / 10.0f);
        this.path.lineTo(Geometry.mirror(this.unit, 3.0f, this.width, this.width), this.height / 5.0f);
        CurveShapes.lineToSum(this.height, 5.0f, this.unit, this.path, this.width - (this.width - this.unit));
        this.path.lineTo(this.width - (this.width - this.unit), this.height / 3.0f);
        CurveShapes.lineToSum(this.height, 3.0f, this.unit, this.path, Geometry.mirror(this.unit, 3.0f, this.width, this.width));
        PathHelper.lineToOffset(this.height, 2.0f, this.unit, this.path, Geometry.mirror(this.unit, 3.0f, this.width, this.width));
        // width - width is 0, so this point sits on the left edge at half the height, mirroring
        // the first outline's widest point.
        this.path.lineTo(this.width - this.width, this.height / 2.0f);
        PathHelper.lineToOffset(this.height, 2.0f, this.unit, this.path, Geometry.mirror(this.unit, 3.0f, this.width, this.width));
        CurveShapes.lineToDifference(this.height, 12.0f, this.height / 2.0f, this.path, Geometry.mirror(this.unit, 3.0f, this.width, this.width));
        CurveShapes.lineToDifference(this.height, 8.0f, this.height / 2.0f, this.path, this.width - (this.width - ((this.unit * 3.0f) / 2.0f)));
        this.path.lineTo(this.width - (this.width - ((this.unit * 3.0f) / 2.0f)), this.height / 10.0f);
        this.path.lineTo(Geometry.mirror(this.width, 8.0f, this.width, this.width), this.height / 25.0f);
        this.path.lineTo(Geometry.mirror(this.width, 3.0f, this.width, this.width), this.height / 25.0f);
        this.path.lineTo(this.width - ((this.width - (this.width / 3.0f)) - this.unit), this.height / 18.0f);
        this.path.lineTo(this.width - (this.width / 2.0f), this.height / 18.0f);
        canvas.drawPath(this.path, this.paint);
        this.paint.setStyle(Paint.Style.STROKE);
        CanvasHelper.applyColor(new StringBuilder("#"), this.text, this.paint);
        canvas.drawPath(this.path, this.paint);
        this.paint.setStyle(Paint.Style.FILL);
        CanvasHelper.applyColor(new StringBuilder("#4D"), this.text, this.paint);
        this.path.reset();
        // The third outline takes the bottom-left quarter. Its written-out y values are measured
        // up from the bottom, for example height - unit in place of unit.
        CurveShapes.moveToDifference(this.unit, 3.0f, this.height, this.path, this.width - (this.width / 2.0f));
        CurveShapes.lineToDifference(this.unit, 3.0f, this.height, this.path, Geometry.mirror(this.width, 4.0f, this.width, this.width));
        this.path.lineTo(this.width - ((this.width - (this.width / 4.0f)) + this.unit), this.height - this.unit);
        this.path.lineTo(Geometry.mirror(this.width, 8.0f, this.width, this.width), this.height - this.unit);
        CurveShapes.lineToDifference(this.height, 10.0f, this.height, this.path, Geometry.mirror(this.unit, 3.0f, this.width, this.width));
        CurveShapes.lineToDifference(this.height, 5.0f, this.height, this.path, Geometry.mirror(this.unit, 3.0f, this.width, this.width));
        this.path.lineTo(this.width - (this.width - this.unit), this.height - ((this.height / 5.0f) + this.unit));
        CurveShapes.lineToDifference(this.height, 3.0f, this.height, this.path, this.width - (this.width - this.unit));
        this.path.lineTo(Geometry.mirror(this.unit, 3.0f, this.width, this.width), this.height - ((this.height / 3.0f) + this.unit));
        this.path.lineTo(Geometry.mirror(this.unit, 3.0f, this.width, this.width), this.height - ((this.height / 2.0f) - this.unit));
        // x is 0 here, the left-edge point at half the height, reached from below.
        CurveShapes.lineToDifference(this.height, 2.0f, this.height, this.path, this.width - this.width);
        this.path.lineTo(Geometry.mirror(this.unit, 3.0f, this.width, this.width), this.height - ((this.height / 2.0f) - this.unit));
        this.path.lineTo(Geometry.mirror(this.unit, 3.0f, this.width, this.width), Geometry.mirror(this.height, 12.0f, this.height / 2.0f, this.height));
        this.path.lineTo(this.width - (this.width - ((this.unit * 3.0f) / 2.0f)), Geometry.mirror(this.height, 8.0f, this.height / 2.0f, this.height));
        CurveShapes.lineToDifference(this.height, 10.0f, this.height, this.path, this.width - (this.width - ((this.unit * 3.0f) / 2.0f)));
        CurveShapes.lineToDifference(this.height, 25.0f, this.height, this.path, Geometry.mirror(this.width, 8.0f, this.width, this.width));
        CurveShapes.lineToDifference(this.height, 25.0f, this.height, this.path, Geometry.mirror(this.width, 3.0f, this.width, this.width));
        CurveShapes.lineToDifference(this.height, 18.0f, this.height, this.path, this.width - ((this.width - (this.width / 3.0f)) - this.unit));
        CurveShapes.lineToDifference(this.height, 18.0f, this.height, this.path, this.width - (this.width / 2.0f));
        canvas.drawPath(this.path, this.paint);
        this.paint.setStyle(Paint.Style.STROKE);
        CanvasHelper.applyColor(new StringBuilder("#"), this.text, this.paint);
        canvas.drawPath(this.path, this.paint);
        this.paint.setStyle(Paint.Style.FILL);
        CanvasHelper.applyColor(new StringBuilder("#4D"), this.text, this.paint);
        this.path.reset();
        // The fourth outline uses the first outline's x positions together with the
        // bottom-measured y values, filling the bottom-right quarter.
        CurveShapes.moveToDifference(this.unit, 3.0f, this.height, this.path, this.width / 2.0f);
        CurveShapes.lineToDifference(this.unit, 3.0f, this.height, this.path, this.width - (this.width / 4.0f));
        this.path.lineTo((this.width - (this.width / 4.0f)) + this.unit, this.height - this.unit);
        this.path.lineTo(this.width - (this.width / 8.0f), this.height - this.unit);
        CurveShapes.lineToDifference(this.height, 10.0f, this.height, this.path, this.width - (this.unit / 3.0f));
        CurveShapes.lineToDifference(this.height, 5.0f, this.height, this.path, this.width - (this.unit / 3.0f));
        this.path.lineTo(this.width - this.unit, this.height - ((this.height / 5.0f) + this.unit));
        CurveShapes.lineToDifference(this.height, 3.0f, this.height, this.path, this.width - this.unit);
        this.path.lineTo(this.width - (this.unit / 3.0f), this.height - ((this.height / 3.0f) + this.unit));
        this.path.lineTo(this.width - (this.unit / 3.0f), this.height - ((this.height / 2.0f) - this.unit));
        // This reaches x = width, the right-edge point at half the height, as in the first
        // outline.
        CurveShapes.lineToDifference(this.height, 2.0f, this.height, this.path, this.width);
        this.path.lineTo(this.width - (this.unit / 3.0f), this.height - ((this.height / 2.0f) - this.unit));
        this.path.lineTo(this.width - (this.unit / 3.0f), Geometry.mirror(this.height, 12.0f, this.height / 2.0f, this.height));
        this.path.lineTo(MathUtils.subtractScaled(this.unit, 3.0f, 2.0f, this.width), Geometry.mirror(this.height, 8.0f, this.height / 2.0f, this.height));
        CurveShapes.lineToDifference(this.height, 10.0f, this.height, this.path, MathUtils.subtractScaled(this.unit, 3.0f, 2.0f, this.width));
        CurveShapes.lineToDifference(this.height, 25.0f, this.height, this.path, this.width - (this.width / 8.0f));
        CurveShapes.lineToDifference(this.height, 25.0f, this.height, this.path, this.width - (this.width / 3.0f));
        CurveShapes.lineToDifference(this.height, 18.0f, this.height, this.path, (this.width - (this.width / 3.0f)) - this.unit);
        CurveShapes.lineToDifference(this.height, 18.0f, this.height, this.path, this.width / 2.0f);
        canvas.drawPath(this.path, this.paint);
        this.paint.setStyle(Paint.Style.STROKE);
        CanvasHelper.applyColor(new StringBuilder("#"), this.text, this.paint);
        canvas.drawPath(this.path, this.paint);
    }
}
