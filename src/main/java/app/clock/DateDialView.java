/*
 * Draws a date dial around a centre that sits above the top edge of the view. It draws outer arcs
 * and ticks, a band of seven weekday segments lettered S F T W T M S, and a thicker arc over the
 * current weekday. It also sets the day number and month name along curved paths. The constructor
 * fixes every radius from size, updateDate fills the three text fields, and onDraw only reads
 * them, so text shows only after updateDate has run. Attaching the view schedules one such update
 * followed by a redraw, and touches go to a WidgetActionHandler built with the same size and
 * height.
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

import com.alvaria.hitech.productive.launcher.R;

import app.adapter.CircleMath;
import drawing.CanvasHelper;
import geometry.Geometry;
import common.BatteryStatus;
import common.Preferences;
import app.widget.Refreshable;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class DateDialView extends RelativeLayout implements Refreshable {

    /**
     * ZERO != 0 serves throughout as the literal false, for example as the useCenter argument of
     * drawArc, so every arc is drawn open with no lines to the centre.
     */
    public static final int ZERO = 0;
    /**
     * unit is size / 40 and is the step for every stroke width and small offset; for size 400 it
     * is 10.
     */
    public int size, unit;
    /**
     * radius is size / 2 - unit, 190 for size 400, and every ring radius in onDraw is derived from
     * it.
     */
    public int radius;
    /**
     * bounds and arcPath are reset and reused for each arc and text path in onDraw instead of
     * being allocated on each draw call.
     */
    public RectF bounds;
    public Paint paint;
    public Path arcPath;
    public TextPaint textPaint;
    /**
     * Scratch value that onDraw reassigns before each ring, so its value between draw calls
     * carries no meaning.
     */
    public int tickRadius;
    /**
     * centerX is half the width; centerY is negative, so only the lower part of each circle,
     * around 90 degrees, falls inside the view.
     */
    public float centerX, centerY;
    /**
     * Scratch endpoints and angle of the current radial line, overwritten for every line that
     * onDraw draws.
     */
    public float startX, startY, endX, endY;
    public double angle;
    public float touchX;
    /**
     * Accent colour passed to CanvasHelper.applyColor after a prefix; it stays empty when the
     * constructor skips setup.
     */
    public String colorHex = "";
    public Typeface typeface;
    /**
     * Filled by updateDate; while these are empty, onDraw draws no text and highlights no weekday.
     */
    public String dayNumber = "";
    public String monthName = "";
    public String weekdayName = "";
    /**
     * Starts false; the delayed refresh posted on attach checks it, so a view detached within the
     * delay is not updated.
     */
    public boolean attached = ZERO != 0;

    /**
     * size sets every radius and stroke, and left sets the vertical offset of the centre. When
     * size and height are both 0 no paints or paths are created, so onDraw must not run in that
     * state.
     */
    public DateDialView(final int size, final int height, final int left, final Context context, Typeface typeface, String accentTextColor) {
        super(context);

        this.typeface = typeface;

        if (size != ZERO || height != ZERO) {
            this.size = size;
            this.colorHex = accentTextColor;

            // Integer division: size 400 gives unit 10 and radius 400 / 2 - 10 = 190, while any
            // size below 40 gives unit 0 and so zero for every unit-based width.
            unit = this.size / 40;
            radius = this.size / 2 - unit;

            bounds = new RectF();
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            arcPath = new Path();
            textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

            // Integer halves: size 400 gives centerX 200, and left 300 gives centerY -(100 / 2) =
            // -50, which lifts the centre above the top edge.
            centerX = (size) / 2;
            centerY = -(left / 3) / 2;
        }
        // The touch listener is set even when the drawing objects were skipped.
        setOnTouchListener(new WidgetActionHandler(DateDialView.this, context, size, height, 2));
    }

    public final void updateDate() {
        // Month and weekday names use Locale.ENGLISH whatever language preference is set; onDraw
        // compares weekdayName with English day names, so changing this locale would stop the
        // highlight from matching.
        Date date = Calendar.getInstance().getTime();
        Preferences prefs = Preferences.instance;

        if (prefs.getString(R.string.pref_key__language_code, "").equals("en")) {
            monthName = BatteryStatus.formatName(new SimpleDateFormat("MMMM", Locale.ENGLISH).format(date.getTime()));
        } else {
            monthName = BatteryStatus.formatName(new SimpleDateFormat("MMMM", Locale.ENGLISH).format(date.getTime()));
        }

        date = Calendar.getInstance().getTime();
        // The dd pattern gives a two-digit day in the default locale, for example 07 on the
        // seventh.
        dayNumber = new SimpleDateFormat("dd", Locale.getDefault()).format(date.getTime());

        date = Calendar.getInstance().getTime();
        if (prefs.getString(R.string.pref_key__language_code, "").equals("en")) {
            weekdayName = BatteryStatus.formatName(new SimpleDateFormat("EEEE", Locale.ENGLISH).format(date.getTime()));
        } else {
            weekdayName = BatteryStatus.formatName(new SimpleDateFormat("EEEE", Locale.ENGLISH).format(date.getTime()));
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        // Handler() binds to the looper of the calling thread, here the UI thread; the single
        // refresh runs 350 ms later, and only if the view is still attached, then invalidates so
        // onDraw repaints with the new text.
        new Handler().postDelayed(() -> {
            if (attached) {
                updateDate();
                invalidate();
            }
        }, 350);
    }

    @Override
    public final void onDetachedFromWindow() {
        // Clearing the flag before detaching makes any refresh still pending from
        // onAttachedToWindow do nothing.
        attached = ZERO != 0;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {

        super.onDraw(canvas);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * unit + unit / 2);
        CanvasHelper.applyColor(new StringBuilder("#80"), colorHex, paint);

        tickRadius = (radius + radius / 4) + unit / 3;
        bounds.set(centerX - tickRadius, centerY - tickRadius, centerX + tickRadius, centerY + tickRadius);
        CanvasHelper.applyColor(new StringBuilder("#E6"), colorHex, paint);

        paint.setStrokeWidth(unit / 4);
        CanvasHelper.applyColor(new StringBuilder("#"), colorHex, paint);

        // Outer arc at radius + radius / 4, which is 237 for size 400, sweeping 80 degrees
        // clockwise from 50 to 130 across the bottom of the circle.
        tickRadius = (radius + radius / 4);

        bounds.set(centerX - tickRadius, centerY - tickRadius, centerX + tickRadius, centerY + tickRadius);
        canvas.drawArc(bounds, 50, 80, ZERO != 0, paint);

        // 0.8726646259971648 and 2.2689280275926285 are 50 and 130 degrees in radians, the two
        // ends of that arc. A line runs from each end out to radius * 3 / 2 + radius / 10 (304 for
        // size 400) and finishes in a small circle of radius unit / 3.
        angle = 0.8726646259971648;
        startX = (float) CircleMath.xOnCircle(angle, tickRadius, centerX);
        startY = (float) CanvasHelper.yOnCircle(angle, tickRadius, centerY);
        endX = (float) CircleMath.xOnCircle(angle, radius * 3 / 2 + radius / 10, centerX);
        endY = (float) CanvasHelper.yOnCircle(angle, (radius * 3 / 2 + radius / 10), centerY);

        canvas.drawLine(startX, startY, endX, endY, paint);
        canvas.drawCircle(endX, endY, unit / 3, paint);

        angle = 2.2689280275926285;
        startX = (float) CircleMath.xOnCircle(angle, tickRadius, centerX);
        startY = (float) CanvasHelper.yOnCircle(angle, tickRadius, centerY);
        endX = (float) CircleMath.xOnCircle(angle, (radius * 3 / 2 + radius / 10), centerX);
        endY = (float) CanvasHelper.yOnCircle(angle, (radius * 3 / 2 + radius / 10), centerY);

        canvas.drawLine(startX, startY, endX, endY, paint);
        canvas.drawCircle(endX, endY, unit / 3, paint);

        // weekRadius is 285 - 19 = 266 for size 400; the seven weekday segments are short arcs on
        // this ring between radial lines that start on the outer arc at tickRadius.
        int weekRadius = (radius * 3 / 2) - (radius / 10);
        bounds.set(centerX - weekRadius, centerY - weekRadius, centerX + weekRadius, centerY + weekRadius);

        // Each pair of lines marks the two edges of one segment. 0.9250245035569946 and
        // 1.064650843716541 are 53 and 61 degrees, bounding the 53-degree, 8-degree arc. Later
        // pairs bound the 7-degree segments starting at 65, 76, 87, 98, 109 and 120.
        angle = 0.9250245035569946;
        startX = (float) CircleMath.xOnCircle(angle, tickRadius, centerX);
        startY = (float) CanvasHelper.yOnCircle(angle, tickRadius, centerY);
        endX = (float) CircleMath.xOnCircle(angle, weekRadius, centerX);
        endY = (float) CanvasHelper.yOnCircle(angle, weekRadius, centerY);

        canvas.drawLine(startX, startY, endX, endY, paint);
        canvas.drawArc(bounds, 53, 8, ZERO != 0, paint);

        angle = 1.064650843716541;
        startX = (float) CircleMath.xOnCircle(angle, tickRadius, centerX);
        startY = (float) CanvasHelper.yOnCircle(angle, tickRadius, centerY);
        endX = (float) CircleMath.xOnCircle(angle, weekRadius, centerX);
        endY = (float) CanvasHelper.yOnCircle(angle, weekRadius, centerY);
        canvas.drawLine(startX, startY, endX, endY, paint);

        angle = 1.1344640137963142;
        startX = (float) CircleMath.xOnCircle(angle, tickRadius, centerX);
        startY = (float) CanvasHelper.yOnCircle(angle, tickRadius, centerY);
        endX = (float) CircleMath.xOnCircle(angle, weekRadius, centerX);
        endY = (float) CanvasHelper.yOnCircle(angle, weekRadius, centerY);
        canvas.drawLine(startX, startY, endX, endY, paint);

        canvas.drawArc(bounds, 65, 7, ZERO != 0, paint);

        angle = 1.2566370614359172;
        startX = (float) CircleMath.xOnCircle(angle, tickRadius, centerX);
        startY = (float) CanvasHelper.yOnCircle(angle, tickRadius, centerY);
        endX = (float) CircleMath.xOnCircle(angle, weekRadius, centerX);
        endY = (float) CanvasHelper.yOnCircle(angle, weekRadius, centerY);
        canvas.drawLine(startX, startY, endX, endY, paint);

        angle = 1.3264502315156903;
        startX = (float) CircleMath.xOnCircle(angle, tickRadius, centerX);
        startY = (float) CanvasHelper.yOnCircle(angle, tickRadius, centerY);
        endX = (float) CircleMath.xOnCircle(angle, weekRadius, centerX);
        endY = (float) CanvasHelper.yOnCircle(angle, weekRadius, centerY);
        canvas.drawLine(startX, startY, endX, endY, paint);

        canvas.drawArc(bounds, 76, 7, ZERO != 0, paint);

        angle = 1.4486232791552935;
        startX = (float) CircleMath.xOnCircle(angle, tickRadius, centerX);
        startY = (float) CanvasHelper.yOnCircle(angle, tickRadius, centerY);
        endX = (float) CircleMath.xOnCircle(angle, weekRadius, centerX);
        endY = (float) CanvasHelper.yOnCircle(angle, weekRadius, centerY);
        canvas.drawLine(startX, startY, endX, endY, paint);

        //WEDNESDAY
        angle = 1.5184364492350666;
        startX = (float) CircleMath.xOnCircle(angle, tickRadius, centerX);
        startY = (float) CanvasHelper.yOnCircle(angle, tickRadius, centerY);
        endX = (float) CircleMath.xOnCircle(angle, weekRadius, centerX);
        endY = (float) CanvasHelper.yOnCircle(angle, weekRadius, centerY);
        canvas.drawLine(startX, startY, endX, endY, paint);

        canvas.drawArc(bounds, 87, 7, ZERO != 0, paint);

        angle = 1.6406094968746698;
        startX = (float) CircleMath.xOnCircle(angle, tickRadius, centerX);
        startY = (float) CanvasHelper.yOnCircle(angle, tickRadius, centerY);
        endX = (float) CircleMath.xOnCircle(angle, weekRadius, centerX);
        endY = (float) CanvasHelper.yOnCircle(angle, weekRadius, centerY);
        canvas.drawLine(startX, startY, endX, endY, paint);

        angle = 1.710422666954443;
        startX = (float) CircleMath.xOnCircle(angle, tickRadius, centerX);
        startY = (float) CanvasHelper.yOnCircle(angle, tickRadius, centerY);
        endX = (float) CircleMath.xOnCircle(angle, weekRadius, centerX);
        endY = (float) CanvasHelper.yOnCircle(angle, weekRadius, centerY);
        canvas.drawLine(startX, startY, endX, endY, paint);

        canvas.drawArc(bounds, 98, 7, ZERO != 0, paint);

        angle = 1.8325957145940461;
        startX = (float) CircleMath.xOnCircle(angle, tickRadius, centerX);
        startY = (float) CanvasHelper.yOnCircle(angle, tickRadius, centerY);
        endX = (float) CircleMath.xOnCircle(angle, weekRadius, centerX);
        endY = (float) CanvasHelper.yOnCircle(angle, weekRadius, centerY);
        canvas.drawLine(startX, startY, endX, endY, paint);

        angle = 1.902408884673819;
        startX = (float) CircleMath.xOnCircle(angle, tickRadius, centerX);
        startY = (float) CanvasHelper.yOnCircle(angle, tickRadius, centerY);
        endX = (float) CircleMath.xOnCircle(angle, weekRadius, centerX);
        endY = (float) CanvasHelper.yOnCircle(angle, weekRadius, centerY);
        canvas.drawLine(startX, startY, endX, endY, paint);

        canvas.drawArc(bounds, 109, 7, ZERO != 0, paint);

        angle = 2.0245819323134224;
        startX = (float) CircleMath.xOnCircle(angle, tickRadius, centerX);
        startY = (float) CanvasHelper.yOnCircle(angle, tickRadius, centerY);
        endX = (float) CircleMath.xOnCircle(angle, weekRadius, centerX);
        endY = (float) CanvasHelper.yOnCircle(angle, weekRadius, centerY);
        canvas.drawLine(startX, startY, endX, endY, paint);

        angle = 2.0943951023931953;
        startX = (float) CircleMath.xOnCircle(angle, tickRadius, centerX);
        startY = (float) CanvasHelper.yOnCircle(angle, tickRadius, centerY);
        endX = (float) CircleMath.xOnCircle(angle, weekRadius, centerX);
        endY = (float) CanvasHelper.yOnCircle(angle, weekRadius, centerY);
        canvas.drawLine(startX, startY, endX, endY, paint);

        canvas.drawArc(bounds, 120, 7, ZERO != 0, paint);

        angle = 2.2165681500327987;
        startX = (float) CircleMath.xOnCircle(angle, tickRadius, centerX);
        startY = (float) CanvasHelper.yOnCircle(angle, tickRadius, centerY);
        endX = (float) CircleMath.xOnCircle(angle, weekRadius, centerX);
        endY = (float) CanvasHelper.yOnCircle(angle, weekRadius, centerY);
        canvas.drawLine(startX, startY, endX, endY, paint);

        // The highlight uses stroke 3 * unit at weekRadius - radius / 13 (266 - 14 = 252 for size
        // 400), so the 30-wide band spans radii 237 to 267, between the outer arc and the segment
        // ring.
        paint.setStrokeWidth(3 * unit);
        CanvasHelper.applyColor(new StringBuilder("#80"), colorHex, paint);
        tickRadius = weekRadius - radius / 13;

        // Each highlight start angle matches a segment above, and larger angles lie further left
        // on screen, so Sunday sits at 120 and Saturday at 53. The comparison ignores case, and an
        // empty or non-English weekdayName highlights nothing.
        bounds.set(centerX - tickRadius, centerY - tickRadius, centerX + tickRadius, centerY + tickRadius);

        // Highlight the segment of the current weekday
        if (weekdayName.equalsIgnoreCase("Saturday")) {
            canvas.drawArc(bounds, 53, 7, ZERO != 0, paint);
        } else if (weekdayName.equalsIgnoreCase("Friday")) {
            canvas.drawArc(bounds, 65, 7, ZERO != 0, paint);
        } else if (weekdayName.equalsIgnoreCase("Thursday")) {
            canvas.drawArc(bounds, 76, 7, ZERO != 0, paint);
        } else if (weekdayName.equalsIgnoreCase("Wednesday")) {
            canvas.drawArc(bounds, 87, 7, ZERO != 0, paint);
        } else if (weekdayName.equalsIgnoreCase("Tuesday")) {
            canvas.drawArc(bounds, 98, 7, ZERO != 0, paint);
        } else if (weekdayName.equalsIgnoreCase("Monday")) {
            canvas.drawArc(bounds, 109, 7, ZERO != 0, paint);
        } else if (weekdayName.equalsIgnoreCase("Sunday")) {
            canvas.drawArc(bounds, 120, 7, ZERO != 0, paint);
        }

        // The thin stroke and plain accent colour are restored for the remaining lines and arcs.
        paint.setStrokeWidth(unit / 4);
        CanvasHelper.applyColor(new StringBuilder("#"), colorHex, paint);

        // Weekday letters are size / 22 high (18 for size 400), white and centred, and are drawn
        // on the ring returned by Geometry.fit.
        textPaint.setTextSize(size / 22);
        textPaint.setStrokeWidth(unit / 3);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.WHITE);
        textPaint.setTypeface(typeface);
        textPaint.setTextAlign(Paint.Align.CENTER);

        tickRadius = Geometry.fit(unit, 3, 4, weekRadius);

        bounds.set(centerX - tickRadius, centerY - tickRadius, centerX + tickRadius, centerY + tickRadius);

        // Each letter path runs backwards, from a segment's larger angle to its smaller one. At
        // the bottom of the circle that direction is left to right, so the glyphs stand upright
        // rather than upside down.
        arcPath.reset();
        // This path runs from 61 back to 53, covering the whole 8-degree first segment.
        arcPath.addArc(bounds, 61, -8);
        canvas.drawTextOnPath("S", arcPath, (float) ZERO, (float) ZERO, textPaint);

        arcPath.reset();
        // Starting at 65 + 7 puts the path start on the segment's far edge, so it covers 72 back
        // to 65; the letters below follow the same pattern.
        arcPath.addArc(bounds, 65 + 7, -7);
        canvas.drawTextOnPath("F", arcPath, (float) ZERO, (float) ZERO, textPaint);

        arcPath.reset();
        arcPath.addArc(bounds, 76 + 7, -7);
        canvas.drawTextOnPath("T", arcPath, (float) ZERO, (float) ZERO, textPaint);

        arcPath.reset();
        arcPath.addArc(bounds, 87 + 7, -7);
        canvas.drawTextOnPath("W", arcPath, (float) ZERO, (float) ZERO, textPaint);

        arcPath.reset();
        arcPath.addArc(bounds, 98 + 7, -7);
        canvas.drawTextOnPath("T", arcPath, (float) ZERO, (float) ZERO, textPaint);

        arcPath.reset();
        arcPath.addArc(bounds, 109 + 7, -7);
        canvas.drawTextOnPath("M", arcPath, (float) ZERO, (float) ZERO, textPaint);

        arcPath.reset();
        arcPath.addArc(bounds, 120 + 7, -7);
        canvas.drawTextOnPath("S", arcPath, (float) ZERO, (float) ZERO, textPaint);

        // Day number ring at radius + unit (200 for size 400) with text size size / 15 (26). The
        // path sweeps from 120 back to 60 so the digits read left to right.
        tickRadius = radius + unit;

        textPaint.setTextSize(size / 15);
        bounds.set(centerX - tickRadius, centerY - tickRadius, centerX + tickRadius, centerY + tickRadius);

        arcPath.reset();
        arcPath.addArc(bounds, 120, -60);
        canvas.drawTextOnPath(dayNumber, arcPath, (float) ZERO, (float) ZERO, textPaint);

        // Month ring at radius - radius / 3 - unit / 3, which is 190 - 63 - 3 = 124 for size 400,
        // on the same reversed 120-to-60 path and text size.
        tickRadius = radius - (radius / 3) - (unit / 3);
        bounds.set(centerX - tickRadius, centerY - tickRadius, centerX + tickRadius, centerY + tickRadius);

        arcPath.reset();
        arcPath.addArc(bounds, 120, -60);
        canvas.drawTextOnPath(monthName, arcPath, (float) ZERO, (float) ZERO, textPaint);

        // Two translucent brackets of stroke 3 * unit / 2 + unit / 4 (17) at radius - radius / 7 -
        // unit / 5 (190 - 27 - 2 = 161). They cover 60 to 75 and 120 back to 105, one at each end
        // of the text window.
        paint.setStrokeWidth(3 * unit / 2 + unit / 4);
        CanvasHelper.applyColor(new StringBuilder("#80"), colorHex, paint);

        tickRadius = radius - (radius / 7) - unit / 5;

        bounds.set(centerX - tickRadius, centerY - tickRadius, centerX + tickRadius, centerY + tickRadius);
        canvas.drawArc(bounds, 60, 15, ZERO != 0, paint);
        canvas.drawArc(bounds, 180 - 60, -(15), ZERO != 0, paint);

        paint.setStrokeWidth(unit / 4);
        CanvasHelper.applyColor(new StringBuilder("#"), colorHex, paint);

        // Thin frame around the text: an arc at radius - radius / 5 (152) over 60 to 120, plus
        // short 15-degree arcs at radius - radius / 10 (171) at each end.
        tickRadius = radius - (radius / 5);
        bounds.set(centerX - tickRadius, centerY - tickRadius, centerX + tickRadius, centerY + tickRadius);
        canvas.drawArc(bounds, 60, 60, ZERO != 0, paint);

        tickRadius = radius - (radius / 10);
        bounds.set(centerX - tickRadius, centerY - tickRadius, centerX + tickRadius, centerY + tickRadius);
        canvas.drawArc(bounds, 60, 15, ZERO != 0, paint);
        canvas.drawArc(bounds, 180 - 60, -(15), ZERO != 0, paint);

        // 1.0471975511965976 and 2.0943951023931953 are 60 and 120 degrees. These lines join the
        // 171 ring to the 152 ring at the frame ends; tickRadius still holds 171 from the step
        // above, so that assignment must come first.
        angle = 1.0471975511965976;
        startX = (float) CircleMath.xOnCircle(angle, tickRadius, centerX);
        startY = (float) CanvasHelper.yOnCircle(angle, tickRadius, centerY);
        endX = (float) CircleMath.xOnCircle(angle, (radius - (radius / 5)), centerX);
        endY = (float) CanvasHelper.yOnCircle(angle, (radius - (radius / 5)), centerY);
        canvas.drawLine(startX, startY, endX, endY, paint);

        angle = 2.0943951023931953;
        startX = (float) CircleMath.xOnCircle(angle, tickRadius, centerX);
        startY = (float) CanvasHelper.yOnCircle(angle, tickRadius, centerY);
        endX = (float) CircleMath.xOnCircle(angle, (radius - (radius / 5)), centerX);
        endY = (float) CanvasHelper.yOnCircle(angle, (radius - (radius / 5)), centerY);
        canvas.drawLine(startX, startY, endX, endY, paint);

        // 1.3089969389957472 and 1.8325957145940461 are 75 and 105 degrees, the inner ends of the
        // brackets. The lines run from the 152 ring out to radius + radius / 4 (237), where the
        // outer arc lies.
        angle = 1.3089969389957472;
        startX = (float) CircleMath.xOnCircle(angle, (radius - (radius / 5)), centerX);
        startY = (float) CanvasHelper.yOnCircle(angle, (radius - (radius / 5)), centerY);
        endX = (float) CircleMath.xOnCircle(angle, (radius + (radius / 4)), centerX);
        endY = (float) CanvasHelper.yOnCircle(angle, (radius + (radius / 4)), centerY);
        canvas.drawLine(startX, startY, endX, endY, paint);

        angle = 1.8325957145940461;
        startX = (float) CircleMath.xOnCircle(angle, (radius - (radius / 5)), centerX);
        startY = (float) CanvasHelper.yOnCircle(angle, (radius - (radius / 5)), centerY);
        endX = (float) CircleMath.xOnCircle(angle, (radius + (radius / 4)), centerX);
        endY = (float) CanvasHelper.yOnCircle(angle, (radius + (radius / 4)), centerY);
        canvas.drawLine(startX, startY, endX, endY, paint);
    }
}
