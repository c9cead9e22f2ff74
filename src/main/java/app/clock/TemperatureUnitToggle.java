/*
 * Draws a two-choice C/F selector: two small rings, the letters "C" and "F", and a filled dot in
 * the ring that matches the unit stored in `reading`. The unit is read from `reading` on refresh
 * or reloadData, and also 350 ms after the view is attached; a redraw follows only while
 * `attached` is true. Touches go to a WidgetActionHandler built with the view's size and height
 * and the value 11.
 */
package app.clock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.widget.RelativeLayout;

import common.Preferences;
import widget.Updatable;
import geometry.Geometry;

public final class TemperatureUnitToggle extends RelativeLayout implements Updatable {

    public final static int DEFAULT_MODE = 0;
    public final int size;
    public final int height;
    public final int strokeWidth;
    public final Paint paint;
    public final Preferences reading;

    public String unit = "";

    public String color;
    public Typeface typeface;

    public float touchX;

    public boolean attached = false;

    public TemperatureUnitToggle(int size, int height, Context context, Typeface typeface, Preferences reading, String color) {
        super(context);

        this.color = color;
        this.typeface = typeface;
        this.size = size;
        this.height = height;
        // Integer division, so a size of 350 gives 10, and any size below 35 gives 0, which makes
        // every ring and dot vanish.
        strokeWidth = size / 35;
        this.reading = reading;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // onDraw sets the stroke width and style again every time, because the label and dot
        // drawing later in each pass changes them.
        paint.setStrokeWidth(strokeWidth / 4);
        paint.setStyle(Paint.Style.STROKE);

        setOnTouchListener(new WidgetActionHandler(this, context, size, height, 11));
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
        unit = reading.getUnit();
        if (attached) invalidate();
    }

    @Override
    public final void reloadData() {
        unit = reading.getUnit();
        if (attached) invalidate();
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        // If the view detaches within the 350 ms, the reload only stores the unit, because
        // `attached` is then false.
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

        paint.setStrokeWidth(strokeWidth / 4);
        paint.setStyle(Paint.Style.STROKE);
        paint.setTypeface(typeface);
        paint.setColor(Color.parseColor("#" + color));
        // For size 350 the left ring is centered at x = 40 and the right ring at x = 215, both
        // with radius 30, at the vertical center.
        canvas.drawCircle((strokeWidth * 4), height / 2, ((float) strokeWidth * 3), paint);
        canvas.drawCircle((size / 2) + (strokeWidth * 4), height / 2, ((float) strokeWidth * 3), paint);

        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        paint.setTypeface(typeface);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(size / 6);
        // For size 350 the "C" is centered at x = 116 and the "F" at x = 280, each at text size
        // 58.
        canvas.drawText("C", size / 3, Geometry.fit(strokeWidth, 3, 2, (height*3)/4), paint);
        canvas.drawText("F", (size - (size/5)), Geometry.fit(strokeWidth, 3, 2, (height*3)/4), paint);

        // Every unit other than a case-insensitive "C" selects the second branch, including the
        // empty string held before the first reload.
        if ("C".equalsIgnoreCase(unit)) {
            // The paint is still white with FILL style from the labels, so the selected "C" dot is
            // solid white with radius strokeWidth*2.
            canvas.drawCircle((strokeWidth * 4), height / 2, ((float) strokeWidth * 2), paint);
            // With a six-digit color, the "#00" prefix forms an eight-digit ARGB value with alpha
            // zero, so this outline draws fully transparent.
            paint.setColor(Color.parseColor("#00" + color));
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawCircle((size / 2) + (strokeWidth * 4), height / 2, ((float) strokeWidth * 2), paint);
        } else {
            paint.setColor(Color.parseColor("#00" + color));
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawCircle((strokeWidth * 4), height / 2, ((float) strokeWidth * 2), paint);
            // When "F" is selected its dot is filled with the view's color rather than white,
            // unlike the "C" case.
            paint.setStrokeWidth(strokeWidth / 4);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.parseColor("#" + color));
            canvas.drawCircle((size / 2) + (strokeWidth * 4), height / 2, ((float) strokeWidth * 2), paint);
        }
    }
}
