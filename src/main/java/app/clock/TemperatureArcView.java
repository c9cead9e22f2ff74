/*
 * Draws the same ring as the clock ring view and adds the current temperature as white text across
 * its middle. updateText reads the temperature and unit from `reading` into `text`, and both
 * refresh and reloadData call it before an optional redraw. onAttachedToWindow also schedules a
 * reloadData 350 ms later, so the text is filled once the view is on screen. Touches go to a
 * WidgetActionHandler built with this view's size and height and the value 10.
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
import android.widget.RelativeLayout;

import common.BatteryStatus;
import common.Preferences;
import drawing.CanvasHelper;
import app.adapter.CircleMath;
import widget.Updatable;

public final class TemperatureArcView extends RelativeLayout implements Updatable {

    public final int size;
    public final int height;
    public final int strokeWidth;
    public final RectF arcBounds;
    public final Paint paint;
    public final Path textPath;
    public final Preferences reading;

    public int innerRadius;
    public int temperature;
    /**
     * Starts empty and `text` starts empty, so any draw before the first updateText shows no
     * label.
     */
    public String unit = "";

    public String color;
    public Typeface typeface;

    public float touchX;
    public String text = "";

    public boolean attached = false;

    public TemperatureArcView(int size, int height, Context context, Typeface typeface, Preferences reading, String color) {
        super(context);

        this.color = color;
        this.typeface = typeface;
        this.size = size;
        this.height = height;
        strokeWidth = size / 35;
        this.reading = reading;

        arcBounds = new RectF();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPath = new Path();

        // The handler is built once, with the size and height fixed at construction.
        setOnTouchListener(new WidgetActionHandler(this, context, size, height, 10));
    }

    @Override
    public final void setLabel(String color) {
        this.color = color;
        if (attached) invalidate();
    }

    @Override
    public final void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        if (attached) invalidate();
    }

    @Override
    public final void refresh() {
        updateText();
        if (attached) invalidate();
    }

    @Override
    public final void reloadData() {
        updateText();
        if (attached) invalidate();
    }

    public final void updateText() {
        temperature = reading.getTemperature();
        // The unit string is compared directly against "C" below, so a null unit reaches the
        // Fahrenheit branch and produces the text "null".
        unit = reading.getUnit();
        // Only a unit of "C", in any case, shows the raw reading; every other unit shows the value
        // from BatteryStatus.toFahrenheit.
        if ("C".equalsIgnoreCase(unit))
            text = "" + temperature + "°" + unit;
        else
            text = "" + BatteryStatus.toFahrenheit(temperature) + "°" + unit;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        // A Handler built with no arguments posts to the looper of the calling thread, here the UI
        // thread. The reload still runs if the view detaches within the 350 ms, but then it only
        // updates `text` without invalidating.
        new Handler().postDelayed(() -> reloadData(), 350L);
    }

    @Override
    public final void onDetachedFromWindow() {
        attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Unlike the ring view this is integer division, so a strokeWidth of 20 gives 6, not 6.67.
        paint.setStrokeWidth(strokeWidth / 3);
        CanvasHelper.applyColor(CircleMath.setStyleWithColorPrefix(paint, Paint.Style.STROKE, "#99"), color, paint);
        paint.setTypeface(typeface);
        // The center coordinates are also integer halves, so a size of 701 puts the center at 350.
        canvas.drawCircle(size / 2, height / 2, (size / 2) - strokeWidth, paint);

        // Color.parseColor throws IllegalArgumentException unless "#" + color forms a valid 6- or
        // 8-digit hex color.
        paint.setColor(Color.parseColor("#" + color));
        canvas.drawCircle(size / 2, height / 2, ((size / 3) + (strokeWidth * 3)), paint);

        innerRadius = (size / 2) - strokeWidth;
        paint.setStrokeWidth(strokeWidth);
        arcBounds.set((size / 2) - innerRadius, (height / 2) - innerRadius,
                (size / 2) + innerRadius, (height / 2) + innerRadius);
        canvas.drawArc(arcBounds, 20, 50, false, paint);
        canvas.drawArc(arcBounds, 110, 50, false, paint);
        canvas.drawArc(arcBounds, 200, 50, false, paint);
        canvas.drawArc(arcBounds, 290, 50, false, paint);

        textPath.reset();
        // The path is a horizontal line at the vertical center spanning the inner circle's
        // diameter; for size 700 it runs from x = 57 to x = 643.
        textPath.moveTo(size / 2 - ((size / 3) + (strokeWidth * 3)), height / 2);
        textPath.lineTo((size / 2) + (size / 3) + (strokeWidth * 3), height / 2);

        paint.setStrokeWidth(strokeWidth);
        // These settings stay on the shared paint afterwards, so the next onDraw must set its
        // stroke style and color again before drawing the circles.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(size / 4);
        // With CENTER alignment the text is centered along the path, and the vertical offset of
        // size/8 (87 for size 700) moves the baseline below the line, so text of size/4 (175) sits
        // roughly centered on it.
        canvas.drawTextOnPath(text, textPath, 0, size / 8, paint);
    }
}
