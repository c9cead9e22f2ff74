/*
 * Draws one of several small outline icons chosen by iconType, scaled from a width and height
 * given at construction. The size constructor hands these to configure, which sets width, height,
 * colorHex and a stroke unit, creates the Paint and Path, and for iconType 0 also builds a fixed
 * closed outline once. onDraw then branches on iconType: type 0 paints the stored path in three
 * layers, types 1 and 2 trace their shapes on each draw, and other types stroke a rectangle around
 * the view's current bounds. setColor and the attach callbacks share the attached flag, so a
 * colour change repaints only a view that is attached.
 */
package app.clock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;
import drawing.CanvasHelper;
import shapes.PathHelper;
import styling.StyledView;

public final class ShapeIconView extends RelativeLayout implements StyledView {

    /**
     * Selects the branch in configure and onDraw and never changes after construction. configure
     * handles only 0 and 1 specially, so 2 and other values get the default setup, while onDraw
     * has separate branches for 0, 1 and 2.
     */
    public final int iconType;
    public boolean attached = false;
    public String colorHex;
    public Paint paint;
    public Path path;
    public int width;
    public int height;
    /**
     * Scale step for strokes and offsets, an integer fraction of width: width/29 for type 0,
     * width/60 for type 1, width/40 otherwise.
     */
    public int unit;

    /**
     * Only type 1 copies colorHex before configure. configure then overwrites colorHex unless both
     * sizes are 0, so with zero sizes type 1 keeps the given colour and the other types keep an
     * empty string.
     */
    public ShapeIconView(int width, int height, int iconType, Context context, String colorHex) {
        super(context);
        this.attached = false;
        this.colorHex = "";
        this.iconType = iconType;
        switch (this.iconType) {
            case 0: {
                configure(width, height, colorHex);
                break;
            }
            case 1: {
                this.colorHex = colorHex;
                configure(width, height, colorHex);
                break;
            }
            default: {
                configure(width, height, colorHex);
                break;
            }
        }
    }

    /**
     * Creates a type 3 view, which always takes the default branches; flag 1 is
     * Paint.ANTI_ALIAS_FLAG. width is not set here, so the default onDraw stroke is width/5 of
     * whatever the public field holds, 0 unless assigned.
     */
    public ShapeIconView(Context context, String colorHex) {
        super(context);
        this.attached = false;
        this.colorHex = "";
        this.iconType = 3;
        this.colorHex = colorHex;
        this.paint = new Paint(1);
        this.path = new Path();
    }

    /**
     * Each branch skips all setup only when both w and h are 0. width, height, unit, colorHex,
     * paint and path then keep their earlier values, and paint and path are null when this is
     * called from the size constructor. A single zero dimension still goes through setup.
     */
    public final void configure(int w, int h, String colorHex) {
        switch (this.iconType) {
            case 0: {
                if (w == 0) {
                    if (h == 0) {
                        break;
                    }
                }
                this.width = w;
                this.height = h;
                this.colorHex = colorHex;
                // Example: width 290 gives unit 10 and a stroke width of 10/4 = 2 after integer
                // division.
                this.unit = this.width / 29;
                this.paint = new Paint(1);
                this.path = new Path();
                this.paint.setStrokeWidth((float)(this.unit / 4));
                // The outline is built once and never reset, so type 0's onDraw only repaints it,
                // and a new size needs another configure call. The polygon runs along the top and
                // down the right edge, then back up an inner line to close at the left.
                this.path.moveTo(0.0f, (float)(this.unit / 3));
                this.path.lineTo((float)(this.width / 2), (float)(this.unit / 3));
                this.path.lineTo((float)(this.width / 2 + this.unit), (float)this.unit);
                this.path.lineTo((float)(this.width - this.width / 8), (float)this.unit);
                this.path.lineTo((float)(this.width - this.unit / 3), (float)(this.height / 6));
                this.path.lineTo((float)(this.width - this.unit / 3), (float)(this.height / 3));
                this.path.lineTo((float)(this.width - this.unit), (float)(this.unit + this.height / 3));
                this.path.lineTo((float)(this.width - this.unit), (float)(this.height - (this.unit + this.height / 3)));
                this.path.lineTo((float)(this.width - this.unit / 3), (float)(this.height - this.height / 3));
                this.path.lineTo((float)(this.width - this.unit / 3), (float)(this.height - this.height / 8));
                this.path.lineTo((float)this.width, (float)(this.height - (this.height / 8 - this.unit)));
                this.path.lineTo((float)(this.width - this.unit / 3), (float)(this.height - this.height / 8));
                this.path.lineTo((float)(this.width - this.unit / 3), (float)(this.height - this.height / 4));
                this.path.lineTo((float)(this.width - this.unit * 3), (float)(this.height - (this.height / 4 + this.unit * 2)));
                this.path.lineTo((float)(this.width - this.unit * 3), (float)(this.height / 6));
                this.path.lineTo((float)(this.width - this.width / 5 + this.unit / 3), (float)(this.unit * 2));
                this.path.lineTo((float)(this.width / 2 - this.unit), (float)(this.unit * 2));
                this.path.lineTo((float)(this.width / 2 - this.unit * 2), (float)(this.unit * 3));
                this.path.lineTo(0.0f, (float)(this.unit * 3));
                this.path.close();
                break;
            }
            case 1: {
                if (w == 0) {
                    if (h == 0) {
                        break;
                    }
                }
                this.width = w;
                this.height = h;
                this.colorHex = colorHex;
                // Example: width 120 gives unit 2 and a stroke width of 6; STROKE style means the
                // chevrons drawn in onDraw are outlined, not filled.
                this.unit = this.width / 60;
                this.path = new Path();
                (this.paint = new Paint(1)).setStrokeWidth((float)(this.unit * 3));
                this.paint.setStyle(Style.STROKE);
                break;
            }
            default: {
                if (w == 0) {
                    if (h == 0) {
                        break;
                    }
                }
                this.width = w;
                this.height = h;
                this.colorHex = colorHex;
                // Example: width 200 gives unit 5 and a stroke width of 5/4 = 1.
                this.unit = this.width / 40;
                (this.paint = new Paint(1)).setStrokeWidth((float)(this.unit / 4));
                this.paint.setStyle(Style.STROKE);
                this.path = new Path();
                break;
            }
        }
    }

    @Override
    public final void setColor(String s) {
        // Every branch stores the string and invalidates only while attached, so the outcome does
        // not depend on iconType; the colour is applied at the next onDraw through
        // CanvasHelper.applyColor.
        switch (this.iconType) {
            case 0: {
                this.colorHex = s;
                if (this.attached) {
                    this.invalidate();
                }
                break;
            }
            case 1: {
                this.colorHex = s;
                if (this.attached) {
                    this.invalidate();
                }
                break;
            }
            case 2: {
                this.colorHex = s;
                if (this.attached) {
                    this.invalidate();
                }
                break;
            }
            default: {
                this.colorHex = s;
                if (this.attached) {
                    this.invalidate();
                }
                break;
            }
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
        // Each branch calls super first and then marks the view attached, so setColor requests
        // redraws from this point on.
        switch (this.iconType) {
            case 0: {
                super.onAttachedToWindow();
                this.attached = true;
                break;
            }
            case 1: {
                super.onAttachedToWindow();
                this.attached = true;
                break;
            }
            case 2: {
                super.onAttachedToWindow();
                this.attached = true;
                break;
            }
            default: {
                super.onAttachedToWindow();
                this.attached = true;
                break;
            }
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        // The flag is cleared before super runs, so setColor stops invalidating as detachment
        // begins.
        switch (this.iconType) {
            case 0: {
                this.attached = false;
                super.onDetachedFromWindow();
                break;
            }
            case 1: {
                this.attached = false;
                super.onDetachedFromWindow();
                break;
            }
            case 2: {
                this.attached = false;
                super.onDetachedFromWindow();
                break;
            }
            default: {
                this.attached = false;
                super.onDetachedFromWindow();
                break;
            }
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        switch (this.iconType) {
            case 0: {
                // Three passes over the path built in configure: a black fill as an underlay, a
                // fill with the '#80'-prefixed colour on top, then an outline in the '#'-prefixed
                // colour at the stroke width set in configure.
                super.onDraw(canvas);
                this.paint.setStyle(Style.FILL);
                this.paint.setColor(Color.parseColor("#000000"));
                canvas.drawPath(this.path, this.paint);
                CanvasHelper.applyColor(new StringBuilder("#80"), this.colorHex, this.paint);
                canvas.drawPath(this.path, this.paint);
                this.paint.setStyle(Style.STROKE);
                CanvasHelper.applyColor(new StringBuilder("#"), this.colorHex, this.paint);
                canvas.drawPath(this.path, this.paint);
                break;
            }
            case 1: {
                super.onDraw(canvas);
                CanvasHelper.applyColor(new StringBuilder("#"), this.colorHex, this.paint);
                // The path is reset before each chevron, so nothing accumulates between draws.
                // Example: width and height 120 with unit 2 give an outer chevron (30,8) to
                // (118,60) to (30,112) and an inner one (40,46) to (80,60) to (40,74).
                this.path.reset();
                this.path.moveTo((float)(this.width / 4), (float)(this.unit * 4));
                this.path.lineTo((float)(this.width - this.unit), (float)(this.height / 2));
                this.path.lineTo((float)(this.width / 4), (float)(this.height - this.unit * 4));
                canvas.drawPath(this.path, this.paint);
                this.path.reset();
                // The inner chevron's vertical offset uses width/3, so in a non-square view its
                // spread follows width, not height.
                this.path.moveTo((float)(this.width / 3), (float)(this.width / 3 + this.unit * 3));
                this.path.lineTo((float)(this.width - this.width / 3), (float)(this.height / 2));
                this.path.lineTo((float)(this.width / 3), (float)(this.height - (this.width / 3 + this.unit * 3)));
                canvas.drawPath(this.path, this.paint);
                break;
            }
            case 2: {
                super.onDraw(canvas);
                CanvasHelper.applyColor(new StringBuilder("#"), this.colorHex, this.paint);
                // The first part is an open polyline from the top-left corner to the top-right
                // corner. Its middle points are placed by PathHelper.lineToDifference from unit,
                // height and x positions at a quarter and three quarters of width.
                this.path.moveTo(0.0f, 0.0f);
                PathHelper.lineToDifference((float)this.unit, 2.0f, (float)this.height, this.path, (float)this.width / 4.0f);
                PathHelper.lineToDifference((float)this.unit, 2.0f, (float)this.height, this.path, (float)this.width - (float)this.width / 4.0f);
                this.path.lineTo((float)this.width, 0.0f);
                canvas.drawPath(this.path, this.paint);
                // The second part is a closed outline. Its first points go through
                // lineToDifference at x positions symmetric about the centre (width/4, width/3,
                // width/3 + unit and their mirrors), and the rest return along y = unit and 2*unit
                // before close joins them to the start.
                this.path.reset();
                this.path.moveTo((float)this.width / 8.0f, (float)this.height / 3.0f);
                PathHelper.lineToDifference((float)this.height, 6.0f, (float)this.height, this.path, (float)this.width / 4.0f);
                PathHelper.lineToDifference((float)this.height, 6.0f, (float)this.height, this.path, (float)this.width / 3.0f);
                PathHelper.lineToDifference((float)this.height, 8.0f, (float)this.height, this.path, (float)this.width / 3.0f + (float)this.unit);
                PathHelper.lineToDifference((float)this.height, 8.0f, (float)this.height, this.path, (float)this.width - ((float)this.width / 3.0f + (float)this.unit));
                PathHelper.lineToDifference((float)this.height, 6.0f, (float)this.height, this.path, (float)this.width - (float)this.width / 3.0f);
                PathHelper.lineToDifference((float)this.height, 6.0f, (float)this.height, this.path, (float)this.width - (float)this.width / 4.0f);
                this.path.lineTo((float)this.width - (float)this.width / 8.0f, (float)this.height / 3.0f);
                this.path.lineTo((float)this.width - (float)this.width / 6.0f, (float)this.unit);
                this.path.lineTo((float)this.width - (float)this.width / 3.0f, (float)this.unit);
                this.path.lineTo((float)this.width - ((float)this.width / 3.0f + (float)this.unit), (float)(this.unit * 2));
                this.path.lineTo((float)this.width / 3.0f + (float)this.unit, (float)(this.unit * 2));
                this.path.lineTo((float)this.width / 3.0f, (float)this.unit);
                this.path.lineTo((float)this.width / 6.0f, (float)this.unit);
                this.path.close();
                canvas.drawPath(this.path, this.paint);
                break;
            }
            default: {
                super.onDraw(canvas);
                // Outlines the whole view; height and unit hold the view's width and height here
                this.height = this.getWidth();
                this.unit = this.getHeight();
                // The rectangle is closed by an explicit line back to the origin rather than
                // close(). Its stroke is a fifth of the width field, not the current view width,
                // and strokes are centred on the path, so only the inner half of each edge's
                // stroke lies inside the view's bounds.
                this.path.reset();
                this.path.moveTo(0.0f, 0.0f);
                this.path.lineTo((float)this.height, 0.0f);
                this.path.lineTo((float)this.height, (float)this.unit);
                this.path.lineTo(0.0f, (float)this.unit);
                this.path.lineTo(0.0f, 0.0f);
                CanvasHelper.applyColor(new StringBuilder("#"), this.colorHex, this.paint);
                this.paint.setStyle(Style.STROKE);
                this.paint.setStrokeWidth((float)(this.width / 5));
                canvas.drawPath(this.path, this.paint);
                break;
            }
        }
    }
}
