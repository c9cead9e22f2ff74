/*
 * Shows two columns of text: a label at a quarter of the height over a temperature range at three
 * quarters. Every method wraps its body in a switch on mode that has only a default branch, so
 * every mode runs the same code. mode changes only which BatteryStatus labels are fetched and the
 * constant given to the touch handler. Attaching schedules one updateText plus a redraw 350 ms
 * later, and reloadData and refresh run updateText at once.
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
import widget.Updatable;

public final class TempRangeView extends RelativeLayout implements Updatable {
    public final int mode;
    public int temperature;
    public String unit = "";
    public String primaryRange = "";
    public String secondaryRange = "";
    public String topLabel = "";
    public String bottomLabel = "";
    public boolean attached = false;

    public Typeface typeface;
    public Paint paint;
    public Path path;
    public int width;
    public int height;
    public int step;
    public final Preferences settings;

        public int halfStroke;
        public float touchX;
        public static final int DEFAULT_MODE=0;
        
    public TempRangeView(Context context, int width, int height, Typeface typeface, Preferences settings, int mode) {
        super(context);
        this.mode=mode;
        // The switch has only a default branch, so this body runs for every mode.
        switch(mode){
        	default:
		        this.typeface = typeface;
		        this.settings = settings;

		        // The paint and path are built only for a non-zero size, and onDraw depends on
		        // them.
		        if (width != 0 || height != 0) {
		            this.width = width;
		            this.height = height;
		            // Width 400 gives step 10 and halfStroke 5, so the labels are drawn at size 40
		            // and the ranges at size 30.
		            this.step = width / 40;
		            this.halfStroke = step / 2;
		            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		            paint.setStrokeWidth(halfStroke);
		            paint.setStyle(Paint.Style.FILL);
		            paint.setColor(Color.WHITE);
		            paint.setTextAlign(Paint.Align.CENTER);
		            path = new Path();
		        }
		        setOnTouchListener(new WidgetActionHandler(TempRangeView.this, 
																	 context, 
																	 width,
																	 height,
																	 mode == 1 ? 7 : 5));
	}
    }

    @Override
    public final void setLabel(String text) {
    
		    }
		
	    @Override
	    public final void setTypeface(Typeface typeface) {
	    	switch(mode){
	    	default:
		        this.typeface = typeface;
		        if (attached) {
		            invalidate();
		        }
			}
	    }

    @Override
    public final void reloadData() {
        switch(mode){
    	default:
	        updateText();
	
	        if (attached) {
	            invalidate();
	        }
    	}
    }

    @Override
    public final void refresh() {
        switch(mode){
    	default:
	        updateText();
	
	        if (attached) {
	            invalidate();
	        }
    	}
    }

    public final void updateText() {
    	    	switch(mode){
    	    	default:
	        temperature = settings.getTemperature();
	        unit = settings.getTemperatureUnit();
	
	        // Mode 0 fetches labels 1 and 2; every other mode fetches labels 3 and 4.
	        topLabel = BatteryStatus.getLabel(mode == 0 ? 1 : 3);
	        bottomLabel = BatteryStatus.getLabel(mode == 0 ? 2 : 4);
	
	        // The unit is matched ignoring case. Both range strings are built the same way, as
	        // "low - high°" followed by the unit. In Fahrenheit each bound is converted on its
	        // own.
	        if ("C".equalsIgnoreCase(unit)) {
	            primaryRange = BatteryStatus.getRangeLow(temperature)+ " - " + BatteryStatus.getRangeHigh(temperature) + "°" + unit;
	            secondaryRange = BatteryStatus.getRangeLow(temperature)+ " - " + BatteryStatus.getRangeHigh(temperature) + "°" + unit;
	        } else {
	            primaryRange = BatteryStatus.toFahrenheit(BatteryStatus.getRangeLow(temperature)) + " - " + BatteryStatus.toFahrenheit(BatteryStatus.getRangeHigh(temperature)) + "°" + unit;
	            secondaryRange = BatteryStatus.toFahrenheit(BatteryStatus.getRangeLow(temperature)) + " - " + BatteryStatus.toFahrenheit(BatteryStatus.getRangeHigh(temperature)) + "°" + unit;
	        }
    	    	}
    }

    public final void scheduleRefresh() {
        switch(mode){
    	default:
	        // Nothing is posted while detached. Once posted, the runnable updates and invalidates
	        // even if the view is detached in the meantime.
	        if (!attached) return;
	        new Handler().postDelayed(new Runnable() {
	            @Override
	            public void run() {
	                updateText();
	                invalidate();
	            }
	        }, 350);
    	}
    }

    @Override
    public final void onAttachedToWindow() {
        switch(mode){
    	default:
		        super.onAttachedToWindow();
		        attached = true;
		        // This call must come after attached is set to true, or the guard in
		        // scheduleRefresh would return without scheduling.
		        scheduleRefresh(); 
			}
    }

    @Override
    public final void onDetachedFromWindow() {
        switch(mode){
    	default:
        // Clearing the flag stops later reloadData and refresh calls from invalidating.
        attached = false;
        super.onDetachedFromWindow();
    	}
	    }

    @Override
    public final void onDraw(Canvas canvas) {
        switch(mode){
    	default:
    	super.onDraw(canvas);

        paint.setTypeface(typeface);
        paint.setTextSize(step * 4);

        // Labels
        path.reset();
        // With centre alignment, topLabel is centred at width / 4 across the left half.
        // bottomLabel is centred at 3 * width / 4 across the right half.
        path.moveTo(0, height / 4);
        path.lineTo(width / 2, height / 4);
        canvas.drawTextOnPath(topLabel, path, 0, 0, paint);

        path.reset();
        path.moveTo(width/2, height / 4);
        path.lineTo(width, height / 4);
        canvas.drawTextOnPath(bottomLabel, path, 0, 0, paint);

        paint.setTextSize(step * 3);

        // Temperature range line
        path.reset();
        // The range text sits under each label at three quarters of the height, one range per
        // half.
        path.moveTo(0, height * 3 / 4);
        path.lineTo(width / 2, height * 3 / 4);
        canvas.drawTextOnPath(primaryRange, path, 0, 0, paint);

         path.reset();
        path.moveTo(width/2, height*3/ 4);
        path.lineTo(width, height * 3 / 4);
        canvas.drawTextOnPath(secondaryRange, path, 0, 0, paint);
    	}
    }
}
