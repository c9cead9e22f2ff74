/*
 * Draws a battery gauge as concentric arcs across the top of a circle whose center lies below the
 * view, filling one arc in proportion to the battery level and adding a label, the percentage and
 * 0 and 100 end marks. The constructor fixes the sizes from the given width; updateLevel turns the
 * BatteryStatus level into a sweep angle and text, and attaching runs it once before a redraw.
 * onDraw reuses one Paint, RectF and Path for every shape, so each step sets its own color, width
 * and bounds first.
 */
package app.clock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.widget.RelativeLayout;

import app.adapter.CircleMath;
import common.BatteryStatus;
import drawing.CanvasHelper;
import shapes.PathHelper;
import app.widget.Refreshable;
import com.alvaria.hitech.productive.launcher.R;

public final class BatteryGaugeView extends RelativeLayout implements Refreshable {
    public Paint paint;
    public int arcRadius;
    public float tickStartY;
    public float tickStartX;
    public float tickEndY;
    public float tickEndX;
    public double tickAngle;
    public int width;
    public int height;
    public int strokeUnit;
    public float centerX, centerY;
    public int radius;
    public RectF bound;
    public float touchX;
    public Path textPath;
    public TextPaint textPaint;
    public Typeface typeFace;
    public final Context context;
    public String label = "";
    public final int parentWidth;
    public boolean isAttachedToWindow = false;
    public String theme = "";
    public float sweepAngle;
    public String levelText = "";

    public BatteryGaugeView(Context context, int w, int h, String theme, Typeface typeFace, int parentWidth) {
        super(context);
        this.context = context;
        this.parentWidth = parentWidth;
        this.typeFace = typeFace;
        // The paints, paths, bounds, theme and label are set only when w or h is nonzero; with
        // both zero they stay null or empty, so onDraw needs a nonzero size.
        if (w != 0 || h != 0) {
            this.width = w;
            this.height = h;
            this.theme = theme;
            // w = 400 gives strokeUnit 10 and radius 190, the figures used in the examples below.
            strokeUnit = w / 40;
            radius = w / 2 - strokeUnit;
            bound = new RectF();
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            textPath = new Path();
            textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            label = context.getResources().getString(R.string.battery);
        }
        setOnTouchListener(new WidgetActionHandler(this, context, w, h, 0));
    }

    public final void updateLevel() {
        // A level of 100 gives an 80-degree sweep, exactly the background arc that onDraw draws
        // from 230 degrees; 50 gives 40. The int cast drops any fraction from the text.
        this.sweepAngle = (float) (BatteryStatus.getBatteryLevel() * 0.80);
        this.levelText = (int) BatteryStatus.getBatteryLevel() + "%";
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        isAttachedToWindow = true;

        // The level is read once, 350 ms after attach, and the gauge redrawn with it.
        new Handler().postDelayed(() -> { updateLevel(); invalidate(); }, 350);
    }

    @Override
    public final void onDetachedFromWindow() {
        isAttachedToWindow = false;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeUnit * 2 + strokeUnit / 2);
        // theme must be six hex digits: "#80" adds a half-opacity alpha to form the #AARRGGBB
        // string that Color.parseColor reads, and a malformed theme makes it throw.
        paint.setColor(Color.parseColor("#80" + theme));
        paint.setTypeface(typeFace);

        centerX = width / 2;
        // Integer division floors each half first; height 200 and parentWidth 1080 give centerY
        // 200 + 180 = 380, below the bottom edge, so only the tops of the circles show.
        centerY = height + parentWidth / 3 / 2;

        arcRadius = radius + radius / 4 + strokeUnit / 3;
        bound.set(centerX - arcRadius, centerY - arcRadius, centerX + arcRadius, centerY + arcRadius);
        // Canvas angles start at 3 o'clock and run clockwise, so 230 to 310 is an 80-degree span
        // centered on straight up; in the example this 25-wide track sits at radius 240.
        canvas.drawArc(bound, 230, 80, false, paint);

        // Battery Level
        paint.setColor(Color.parseColor("#E6" + theme));
        canvas.drawArc(bound, 230, sweepAngle, false, paint);

        paint.setStrokeWidth(strokeUnit / 3);
        paint.setColor(Color.parseColor("#" + theme));

        // Thin borders at 253 and 228 in the example sit just outside the track's edges.
        arcRadius = radius + radius / 3;
        bound.set(centerX - arcRadius, centerY - arcRadius, centerX + arcRadius, centerY + arcRadius);
        canvas.drawArc(bound, 230, 80, false, paint);

        arcRadius = radius + radius / 5;
        bound.set(centerX - arcRadius, centerY - arcRadius, centerX + arcRadius, centerY + arcRadius);
        canvas.drawArc(bound, 230, 80, false, paint);

        // LEFT TICK
        tickAngle = 230 * (Math.PI / 180);
        // The end ticks start at arcRadius as left by the last border (228), so reordering the
        // arcs above moves them; they reach 304 and end in a dot.
        tickStartX = (float) CircleMath.xOnCircle(tickAngle, arcRadius, centerX);
        tickStartY = (float) CanvasHelper.yOnCircle(tickAngle, arcRadius, centerY);
        tickEndX = (float) CircleMath.xOnCircle(tickAngle, radius * 3 / 2 + radius / 10, centerX);
        tickEndY = (float) CanvasHelper.yOnCircle(tickAngle, radius * 3 / 2 + radius / 10, centerY);
        canvas.drawLine(tickStartX, tickStartY, tickEndX, tickEndY, paint);
        canvas.drawCircle(tickEndX, tickEndY, strokeUnit / 3, paint);

        // RIGHT TICK
        tickAngle = 310 * (Math.PI / 180);
        tickStartX = (float) CircleMath.xOnCircle(tickAngle, arcRadius, centerX);
        tickStartY = (float) CanvasHelper.yOnCircle(tickAngle, arcRadius, centerY);
        tickEndX = (float) CircleMath.xOnCircle(tickAngle, radius * 3 / 2 + radius / 10, centerX);
        tickEndY = (float) CanvasHelper.yOnCircle(tickAngle, radius * 3 / 2 + radius / 10, centerY);
        canvas.drawLine(tickStartX, tickStartY, tickEndX, tickEndY, paint);
        canvas.drawCircle(tickEndX, tickEndY, strokeUnit / 3, paint);

        paint.setStrokeWidth(strokeUnit * 3 / 2 + strokeUnit / 4);
        paint.setColor(Color.parseColor("#80" + theme));
        // Inner band, 17 wide at radius 161 in the example; the negative sweep runs
        // counterclockwise from 300 to 285, so the two pieces mirror each other and leave 255 to
        // 285 open.
        arcRadius = radius - radius / 7 - strokeUnit / 4;
        bound.set(centerX - arcRadius, centerY - arcRadius, centerX + arcRadius, centerY + arcRadius);
        canvas.drawArc(bound, 240, 15, false, paint);
        canvas.drawArc(bound, 300, -15, false, paint);

        paint.setStrokeWidth(strokeUnit / 3);
        paint.setColor(Color.parseColor("#" + theme));

        arcRadius = radius - radius / 5;
        bound.set(centerX - arcRadius, centerY - arcRadius, centerX + arcRadius, centerY + arcRadius);
        canvas.drawArc(bound, 240, 60, false, paint);

        arcRadius = radius - radius / 10;
        bound.set(centerX - arcRadius, centerY - arcRadius, centerX + arcRadius, centerY + arcRadius);
        canvas.drawArc(bound, 240, 15, false, paint);
        canvas.drawArc(bound, 300, -15, false, paint);

        // LEFT TICK
        tickAngle = 240 * (Math.PI / 180);
        // These join the line at 171 (the current arcRadius) to the one at 152, closing the inner
        // frame at both ends.
        tickStartX = (float) CircleMath.xOnCircle(tickAngle, arcRadius, centerX);
        tickStartY = (float) CanvasHelper.yOnCircle(tickAngle, arcRadius, centerY);
        tickEndX = (float) CircleMath.xOnCircle(tickAngle, radius - radius / 5, centerX);
        tickEndY = (float) CanvasHelper.yOnCircle(tickAngle, radius - radius / 5, centerY);
        canvas.drawLine(tickStartX, tickStartY, tickEndX, tickEndY, paint);

        // RIGHT TICK
        tickAngle = 300 * (Math.PI / 180);
        tickStartX = (float) CircleMath.xOnCircle(tickAngle, arcRadius, centerX);
        tickStartY = (float) CanvasHelper.yOnCircle(tickAngle, arcRadius, centerY);
        tickEndX = (float) CircleMath.xOnCircle(tickAngle, radius - radius / 5, centerX);
        tickEndY = (float) CanvasHelper.yOnCircle(tickAngle, radius - radius / 5, centerY);
        canvas.drawLine(tickStartX, tickStartY, tickEndX, tickEndY, paint);

        // RADIAL TICK
        tickAngle = 255 * (Math.PI / 180);
        // The radial ticks at 255 and 285 run from 152 out to 228, framing the opening where the
        // level text goes.
        tickStartX = (float) CircleMath.xOnCircle(tickAngle, radius - radius / 5, centerX);
        tickStartY = (float) CanvasHelper.yOnCircle(tickAngle, radius - radius / 5, centerY);
        tickEndX = (float) CircleMath.xOnCircle(tickAngle, radius / 5 + radius, centerX);
        tickEndY = (float) CanvasHelper.yOnCircle(tickAngle, radius / 5 + radius, centerY);
        canvas.drawLine(tickStartX, tickStartY, tickEndX, tickEndY, paint);

        // RADIAL TICK
        tickAngle = 285 * (Math.PI / 180);
        tickStartX = (float) CircleMath.xOnCircle(tickAngle, radius - radius / 5, centerX);
        tickStartY = (float) CanvasHelper.yOnCircle(tickAngle, radius - radius / 5, centerY);
        tickEndX = (float) CircleMath.xOnCircle(tickAngle, radius / 5 + radius, centerX);
        tickEndY = (float) CanvasHelper.yOnCircle(tickAngle, radius / 5 + radius, centerY);
        canvas.drawLine(tickStartX, tickStartY, tickEndX, tickEndY, paint);

        // LABEL TEXT
        textPaint.setTextSize(width / 15);
        textPaint.setStrokeWidth(strokeUnit / 3);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.WHITE);
        textPaint.setTypeface(typeFace);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // With CENTER alignment the label sits at 270 degrees, the top of a radius-127 arc; text
        // size is 26 for a 400-wide view.
        arcRadius = radius - radius / 3;
        bound.set(centerX - arcRadius, centerY - arcRadius, centerX + arcRadius, centerY + arcRadius);
        textPath.reset();
        textPath.addArc(bound, 240, 60);
        canvas.drawTextOnPath(label, textPath, 0, 0, textPaint);

        arcRadius = radius - radius / 12;
        bound.set(centerX - arcRadius, centerY - arcRadius, centerX + arcRadius, centerY + arcRadius);
        textPath.reset();
        // The percentage is centered on the 30-degree opening between the inner band pieces, at
        // radius 175.
        textPath.addArc(bound, 255, 30);
        canvas.drawTextOnPath(levelText, textPath, 0, 0, textPaint);

        // MINIMUM
        textPath.reset();
        // The "0" and "100" end labels are laid on straight paths whose positions come from
        // PathHelper.
        PathHelper.moveToDifference(height, 40.0F, height / 5.0F + height / 2.0F, textPath, strokeUnit);
        PathHelper.lineToDifference(height, 40.0F, height / 5.0F + height / 4.0F, textPath, width / 10.0F + strokeUnit);
        canvas.drawTextOnPath("0", textPath, 0, 0, textPaint);

        // MAXIMUM
        textPath.reset();
        // textPaint still holds the size, color and centering set for the label, since nothing
        // changes them after that.
        PathHelper.moveToDifference(height, 5.0F, height / 2.0F, textPath, width - width / 9.0F + strokeUnit);
        PathHelper.lineToDifference(height, 5.0F, height / 4.0F, textPath, width);
        canvas.drawTextOnPath("100", textPath, 0, 0, textPaint);
    }
}
