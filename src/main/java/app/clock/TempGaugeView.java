/*
 * Draws a horizontal temperature gauge for values below zero, the mirror of the positive gauge.
 * The translucent bar grows leftwards from the right edge, with full scale at -60 in Celsius or
 * -120 in Fahrenheit. The outline bulges on the left, and the ticks are counted from the right
 * end. Temperature and unit come from Preferences on reloadData, on refresh and 350 ms after
 * attach. Redraws are requested only while attached.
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

public final class TempGaugeView extends RelativeLayout implements Updatable {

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

    

    public TempGaugeView(int width, int height, Context context, Typeface typeface, Preferences settings, String label) {
        super(context);
	            this.settings = settings;
        this.typeface = typeface;
        // The paints and path exist only when a non-zero width or height is passed. onDraw uses
        // them without checking.
        if (width != 0 || height != 0) {
            this.width = width;
            this.label = label;
            // For example, 600 x 200 gives unitSize 10 and margin 10, and a drawing height of 150.
            // The bottom quarter holds the tick labels.
            this.unitSize = width / 60;
            this.margin = height / 20;
            this.height = (height - height / 4);
            strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            path = new Path();
        }
        setOnTouchListener(new WidgetActionHandler(TempGaugeView.this, 
																	 context, 
																	 width,
																	 height,
																	 8));
    }

    @Override
    public final void setLabel(String label) {
        this.label = label;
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
        textPaint.setTextSize(width / 18);
        textPaint.setStrokeWidth(unitSize / 3);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(typeface);

        strokePaint.setStyle(Paint.Style.STROKE);
        arcWidth = width - (4 * unitSize);
    	

        strokePaint.setStyle(Paint.Style.FILL);
        CanvasHelper.applyColor(new StringBuilder("#80"), label, strokePaint);
        strokePaint.setStrokeWidth(3 * unitSize / 2);

        if (unit.equalsIgnoreCase("C")) {
        // The * 100.0 / 100.0 cancels out. A negative temperature gives a negative fraction, for
        // example -30 °C with arcWidth 560 gives -280.
        arcFraction = temperature / 60.0 * 100.0 / 100.0 * arcWidth;

        // Zero or positive Celsius values leave the fill out.
        if (temperature < 0) {
            path.reset();
            path.moveTo(width - 2 * unitSize, margin);
            // The bar runs from width - 2 * unitSize leftwards to width + arcFraction, so -30 °C
            // at width 600 ends at x 320. The path is not closed, but FILL style fills it as if it
            // were.
            path.lineTo(width + (float) arcFraction, margin);
            path.quadTo(width + (float) arcFraction, height / 2, width + (float) arcFraction, height - margin);
            path.lineTo(width - 2 * unitSize, height - margin);
            canvas.drawPath(path, strokePaint);
        	}
    } else {

        // The sign is flipped, so the fraction is positive for sub-zero Fahrenheit. It is scaled
        // against half of arcWidth with integer division.
        arcFraction = -BatteryStatus.toFahrenheit(temperature) / 120.0 * 100.0 / 100.0 * (arcWidth / 2);

        if (BatteryStatus.toFahrenheit(temperature) < 0) {
            path.reset();
            path.moveTo(width - 2 * unitSize, margin);
            // Here the left edge is measured from arcWidth rather than width. -60 °F with arcWidth
            // 560 gives a fraction of 140 and an edge at x 560 - 280 = 280.
            path.lineTo(arcWidth - (float) arcFraction * 2.0F, margin);
            path.quadTo(arcWidth - (float) arcFraction * 2.0F, height / 2, arcWidth - (float) arcFraction * 2.0F, height - margin);
            path.lineTo(width - 2 * unitSize, height - margin);
            canvas.drawPath(path, strokePaint);}
    }
  
        // Background arc
        strokePaint.setStyle(Paint.Style.STROKE);
        CanvasHelper.applyColor(new StringBuilder("#"), label, strokePaint);
        strokePaint.setStrokeWidth(unitSize / 2);
        path.reset();
        path.moveTo(width - unitSize * 2, margin);
        path.lineTo(unitSize * 3, margin);
        // The control point at -unitSize bows the left end outward. The path starts at the right
        // edge and stays open.
        path.quadTo(-unitSize, height / 2, unitSize * 3, height - margin);
        path.lineTo(width - unitSize * 2, height - margin);
        canvas.drawPath(path, strokePaint);

      
        strokePaint.setStrokeWidth(unitSize / 4);
        String ticksString;
        path.reset();
        path.moveTo(unitSize * 2, height / 2);
        path.lineTo(width - unitSize * 2, height / 2);
        strokePaint.setStrokeWidth(unitSize / 2);

        // Width 600 and unitSize 10 give a spacing of 132. Major ticks are drawn from the right at
        // x 580, 448, 316, 184 and 52.
        tickSpacing = (width - (5* unitSize)) / 4 - unitSize / 2;
        // The labels run from most negative to zero, but their paths go left to right. "-60"
        // therefore sits near the leftmost tick and "0" near the right end, where the bar starts.
        String[] ticksStringCelsius = {"-60", "-45", "-30","-15", "0"};
        String[] ticksStringFahrenheit = {"-120", "-90", "-60", "-30", "0"};
        strokePaint.setStrokeWidth(unitSize / 2);
        for (int i = 0; i <= 4; i++) {


            path.reset();
            path.moveTo(width - (2 * unitSize + tickSpacing * i), margin);
            path.lineTo(width - (2 * unitSize + tickSpacing * i), height - margin);
            canvas.drawPath(path, strokePaint);

            path.reset();
            path.moveTo(tickSpacing * i, height + margin * 3);
            path.lineTo(5 * unitSize + tickSpacing * i, height + margin * 3);


            // Only an exact "C" picks the Celsius labels; anything else, null included, picks
            // Fahrenheit.
            if (unit != null && unit.equals("C")) {
                ticksString = ticksStringCelsius[i];
            } else {
                ticksString = ticksStringFahrenheit[i];
            }
            canvas.drawTextOnPath(ticksString, path, unitSize / 4, 0, textPaint);
        }
         strokePaint.setStrokeWidth(unitSize / 3);

        // 25 minor ticks are placed every sixth of the four major gaps, starting from the right end.
        for (int i = 0; i <= 4 * 6; i++) {
            path.reset();
            // Positions are measured back from the right end, and i = 6 lands exactly on the
            // second major tick from the right.
            path.moveTo(width - (2 * unitSize + i * tickSpacing / 6), height / 2 - margin);
            path.lineTo(width - (2 * unitSize + i * tickSpacing / 6), height / 2 + margin);
            canvas.drawPath(path, strokePaint);
        }
    }
}
