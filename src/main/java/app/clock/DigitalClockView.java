/*
 * Shows the current time as one line of white text, made of hours, minutes and an optional AM/PM
 * marker, along a horizontal path across the middle of the view. updateTime reads the clock and
 * the system 12/24-hour setting into three strings that onDraw joins, while the constructor builds
 * the paint and path once. Attaching schedules a single update and redraw after 350 ms, guarded by
 * the attached flag.
 */
package app.clock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.format.DateFormat;
import android.widget.RelativeLayout;

import app.time.TickListener;

import java.util.Calendar;

public final class DigitalClockView extends RelativeLayout implements TickListener {

    public static final int ZERO = 0;
    /**
     * Kept for the DateFormat.is24HourFormat check on every update.
     */
    public final Context context;
    /**
     * A single Calendar, reset to the current time at the start of each updateTime.
     */
    public final Calendar calendar;
    public int unit, strokeWidth;
    public Paint paint;
    public Path textPath;
    public float touchX;
    public String hourText = "";
    public String minuteText = "";
    public String timeFormat;
    public String amPmSuffix = "";
    public Typeface typeface;
    /**
     * Starts false; the delayed refresh on attach runs only while this is true.
     */
    public boolean attached = ZERO != 0;

    /**
     * When size and height are both 0 no paint or path is created, so onDraw must not run in that
     * state. The text size is size / 7, for example about 57 for size 400.
     */
    public DigitalClockView(final int size, final int height, final Context context, Typeface typeface) {
        super(context);
        this.context = context;
        calendar = Calendar.getInstance();
        this.typeface = typeface;
        if (size != ZERO || height != ZERO) {
            // For size 400, unit is 10 and the stroke is 5.
            unit = size / 40;
            strokeWidth = unit / 2;
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStrokeWidth(strokeWidth);
            paint.setTextSize(size / 7f);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.WHITE);
            paint.setTextAlign(Paint.Align.CENTER);
            textPath = new Path();
            // The path runs along half the height, inset by strokeWidth at both ends.
            textPath.moveTo(strokeWidth, height / 2f);
            textPath.lineTo(size - strokeWidth, height / 2f);
        }
        setOnTouchListener(new WidgetActionHandler(DigitalClockView.this, context, size, height, 3));
    }

    public final void updateTime() {
        calendar.setTimeInMillis(System.currentTimeMillis());
        // The system 24-hour setting is read on every update, so a change shows at the next
        // refresh. HH gives 00 to 23 with no suffix, and hh gives 01 to 12 followed by a space and
        // the AM/PM marker.
        if (DateFormat.is24HourFormat(context)) {
            timeFormat = "HH";
            amPmSuffix = "";
        } else {
            timeFormat = "hh";
            amPmSuffix = " " + (String) DateFormat.format("aa", calendar);
        }

        hourText = (String) DateFormat.format(timeFormat, calendar);
        // At 13:05 in 12-hour mode, for example, the fields become 01, 05 and a suffix such as "
        // PM".
        minuteText = (String) DateFormat.format("mm", calendar);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        // The single refresh runs 350 ms after attach on the calling thread's looper and is
        // skipped if the view was detached meanwhile.
        new Handler().postDelayed(() -> {
            if (attached) {
                updateTime();
                invalidate();
            }
        }, 350);
    }

    @Override
    public final void onDetachedFromWindow() {
        attached = ZERO != 0;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setTypeface(typeface);
        String time = hourText + " : " + minuteText + amPmSuffix;
        // Joins to text such as "01 : 05 PM"; the vertical offset unit * 3 (30 for size 400) moves
        // the text below the path line.
        canvas.drawTextOnPath(time, textPath, ZERO, unit * 3, paint);
    }
}
