/*
 * Draws a horizontal temperature gauge for values above zero. A translucent bar grows rightwards
 * from the left edge in proportion to the temperature, full scale being 60 in Celsius or 120 in
 * Fahrenheit. Over it go a frame with a bulging right end, five labelled major ticks and 25 minor
 * ticks. Temperature and unit come from Preferences, read by reloadData, by refresh and once 350
 * ms after attach. The label string sets the colours through CanvasHelper.applyColor and is stored
 * without being read from settings.
 */
package app.clock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.widget.RelativeLayout;

import common.BatteryStatus;
import common.Preferences;
import drawing.CanvasHelper;
import widget.Updatable;

public final class MirroredGaugeView extends RelativeLayout implements Updatable {

    public int temperature;
    public String unit = "";
    public String label = "";
    public boolean attached = false;
    public Typeface typeface;
    public Paint strokePaint, textPaint;
    public Path path;
    public int width;
    public double arcFraction;
    public int arcWidth;
    public int unitSize;
    public int tickSpacing;
    public final Preferences settings;
	
	public float touchX;
	public static final int DEFAULT_MODE=0;
	public int height;
	public int margin;

    

    public MirroredGaugeView(int width, int height, Context context, Typeface typeface, Preferences settings, String label) {
        super(context);
	            this.settings = settings;
        this.typeface = typeface;
        // The paints and path are created only here, and onDraw uses them without a check. The
        // view therefore needs a non-zero width or height.
        if (width != 0 || height != 0) {
            this.width = width;
            this.label = label;
            // Geometry comes from the given size. For example, 600 x 200 gives unitSize 10 and
            // margin 10, and the drawing height becomes 150. The bottom quarter is left for tick
            // labels, drawn at height + 3 * margin = 180.
            this.unitSize = width / 60;
            this.margin = height / 20;
            this.height = (height - height / 4);
            strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            path = new Path();
        }
        setOnTouchListener(new WidgetActionHandler(MirroredGaugeView.this, 
																	 context, 
																	 width,
																	 height,
																	 9));
    }

    @Override
    public final void setLabel(String label) {
        this.label = label;
        // The label feeds the colour lookups in onDraw, so a change shows on the next redraw.
        if (attached) invalidate();
    }

    // Handle font changes
    @Override
    public final void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        if (attached) invalidate();
    }

    @Override
    public final void reloadData() {
        temperature = settings.getTemperature();
        unit = settings.getTemperatureUnit();
        if (attached) invalidate();
    }

    @Override
    public final void refresh() {
        temperature = settings.getTemperature();
        unit = settings.getTemperatureUnit();
        if (attached) invalidate();
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;

        // Delayed data load
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                reloadData();
            }
        }, 350);
    }

    @Override
    public final void onDetachedFromWindow() {
        attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        strokePaint.setStyle(Paint.Style.STROKE);
       
        // Text settings are applied again on every draw. Width 600 gives a text size of 33 through
        // integer division.
        textPaint.setTextSize(width / 18);
        textPaint.setStrokeWidth(unitSize / 3);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(typeface);

        strokePaint.setStyle(Paint.Style.STROKE);
        // arcWidth is the usable length of the bar, for example 600 - 40 = 560.
        arcWidth = width - (4 * unitSize);

        // Selected temperature arc
        strokePaint.setStyle(Paint.Style.FILL);
        // The fill colour is looked up from the label with the "#80" prefix. The background
        // outline further down uses the plain "#" prefix.
        CanvasHelper.applyColor(new StringBuilder("#80"), label, strokePaint);
        strokePaint.setStrokeWidth(3 * unitSize / 2);

        if (unit.equalsIgnoreCase("C")) {

        // The * 100.0 / 100.0 cancels out, so this is temperature / 60 * arcWidth. For example, 30
        // °C with arcWidth 560 gives 280, used directly as the x of the bar's right edge.
        arcFraction = temperature / 60.0 * 100.0 / 100.0 * (arcWidth);

        // A temperature of zero or below leaves the fill out.
        if (temperature > 0) {
            path.reset();
            path.moveTo(unitSize * 2, margin);
            path.lineTo((float) arcFraction, margin);
            // The control point and end point share the bar's x, so this curve is a straight
            // vertical edge.
            path.quadTo((float) arcFraction, height / 2, (float) arcFraction, height - margin);
            path.lineTo(unitSize * 2, height - margin);
            path.close();
            canvas.drawPath(path, strokePaint);
        	}
    } else {

        // The Fahrenheit value is scaled against half of arcWidth (integer division) and doubled
        // where it is used. 60 °F with arcWidth 560 gives 140, drawn at x 280.
        arcFraction = BatteryStatus.toFahrenheit(temperature) / 120.0 * 100.0 / 100.0 * (arcWidth / 2);

        if (BatteryStatus.toFahrenheit(temperature) > 0) {
            path.reset();
            path.moveTo(unitSize * 2, margin);
            path.lineTo((float) arcFraction * 2.0F, margin);
            path.quadTo((float) arcFraction * 2.0F, height / 2, (float) arcFraction * 2.0F, height - margin);
            path.lineTo(unitSize * 2, height - margin);
            path.close();
            canvas.drawPath(path, strokePaint);}
    }

        
        // Background arc
        strokePaint.setStyle(Paint.Style.STROKE);
        // The outline path is left open. The control point at width + unitSize bows the right end
        // outward between the top and bottom margins.
        CanvasHelper.applyColor(new StringBuilder("#"), label, strokePaint);
        strokePaint.setStrokeWidth(unitSize / 2);
        path.reset();
        path.moveTo(unitSize * 2, margin);
        path.lineTo(width - unitSize * 3, margin);
        path.quadTo(width + unitSize, height / 2, width - unitSize * 3, height - margin);
        path.lineTo(unitSize * 2, height - margin);
        canvas.drawPath(path, strokePaint);
       
        strokePaint.setStrokeWidth(unitSize / 4);
        String ticksString;
        path.reset();
        path.moveTo(unitSize * 2, height / 2);
        path.lineTo(width - unitSize * 2, height / 2);
        strokePaint.setStrokeWidth(unitSize / 2);

        // With unitSize 10 and width 600, the spacing is 550 / 4 - 5 = 132. The major ticks then
        // fall at x 20, 152, 284, 416 and 548.
        tickSpacing = (width - (5* unitSize)) / 4 - unitSize / 2;
        String[] ticksStringCelsius = {"0", "15", "30", "45", "60"};
        String[] ticksStringFahrenheit = {"0", "30", "60", "90", "120"};
        strokePaint.setStrokeWidth(unitSize / 2);
        for (int i = 0; i <= 4; i++) {


            path.reset();
            path.moveTo(unitSize * 2 + tickSpacing * i, margin);
            path.lineTo(unitSize * 2 + tickSpacing * i, height - margin);
            canvas.drawPath(path, strokePaint);

            path.reset();
            // Each label path is 5 * unitSize long and starts at tickSpacing * i. Centre alignment
            // plus the unitSize / 4 offset puts the label close to tick i; for i = 1 the centre is
            // about 159 against a tick at 152.
            path.moveTo(tickSpacing * i, height + margin * 3);
            path.lineTo(5 * unitSize + tickSpacing * i, height + margin * 3);


            // Only an exact "C" selects the Celsius labels. null or any other string, lower-case
            // "c" included, selects the Fahrenheit labels.
            if (unit != null && unit.equals("C")) {
                ticksString = ticksStringCelsius[i];
            } else {
                ticksString = ticksStringFahrenheit[i];
            }
            canvas.drawTextOnPath(ticksString, path, unitSize / 4, 0, textPaint);
        }
         strokePaint.setStrokeWidth(unitSize / 3);

        // 25 minor ticks are placed every sixth of the four major gaps, running rightwards from the
        // left end.
        for (int i = 0; i <= 4 * 6; i++) {
            path.reset();
            // The multiply happens before the integer division, so the positions do not drift.
            // With a spacing of 132, i = 6 lands at offset 132, exactly on the second major tick.
            // Each minor tick spans margin above and below the middle.
            path.moveTo(unitSize * 2 + i * tickSpacing / 6, height / 2 - margin);
            path.lineTo(unitSize * 2 + i * tickSpacing / 6, height / 2 + margin);
            canvas.drawPath(path, strokePaint);
        }
    }
}
