/*
 * Shows two centred lines of white text, a summary and a condition label, both read from
 * Preferences. The view reads them again when reloadData or refresh is called, and once 350 ms
 * after it is attached. It asks for a redraw only while the attached flag is set. onDraw lays both
 * strings along one horizontal line through the vertical middle, with the summary below it and the
 * label above it.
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

import com.alvaria.hitech.productive.launcher.R;

import common.Preferences;
import widget.Updatable;

public final class ConditionView extends RelativeLayout implements Updatable {

    public String summary = "";
    public String conditionLabel = "";
    public boolean attached = false;

    public Typeface typeface;
    public final Paint paint;
    public final Path path;
    public final int width;
    public final int height;
    public final Preferences settings;
	
	public final int halfStroke;
	public float touchX;
	public static final int DEFAULT_MODE=0;
	
    public ConditionView(Context context, int width, int height, Typeface typeface, Preferences settings) {
        super(context);

        this.typeface = typeface;
        this.width = width;
        this.height = height;
        // halfStroke scales with the view width using integer division. For example, width 350
        // gives halfStroke 10, a stroke of 10 and a text size of 25 (10 * 5 / 2).
        this.halfStroke = width / 35;
        this.settings = settings;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(halfStroke);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(halfStroke * 5 / 2);
        path = new Path();
        setOnTouchListener(new WidgetActionHandler(ConditionView.this, 
																	 context, 
																	 width,
																	 height,
																	 6));

    }

    @Override
    public final void setLabel(String text) {
    
		    }
		
	    @Override
	    public final void setTypeface(Typeface typeface) {
	        this.typeface = typeface;
	        // The new typeface is not applied here; onDraw sets it on the paint on the next draw.
	        if(attached) invalidate();
	    }

    @Override
    public final void reloadData() {
        summary = settings.getSummary();
        // "Clear" is passed as the default for the condition key.
        conditionLabel = settings.getString(R.string.pref_key__temp_condition, "Clear");

        if (attached) invalidate();
    }

    @Override
    public final void refresh() {
        summary = settings.getSummary();
        conditionLabel = settings.getString(R.string.pref_key__temp_condition, "Clear");

        if (attached) invalidate();
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        // The Handler is built on the thread running onAttachedToWindow, so the reload runs there
        // 350 ms later. If the view is detached before then, the reload still runs, but the
        // attached check stops it from invalidating.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                reloadData();
            }
        }, 350);
    }

    @Override
    public final void onDetachedFromWindow() {
        // The flag is cleared first, so any later reload or refresh only stores data and does not
        // request a redraw.
        attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setTypeface(typeface);
        path.reset();
        // With centre alignment and hOffset 0, text is centred along the path's full width. The
        // vOffset of width / 10 moves the summary down; at width 350 that is 35 px below the
        // middle.
        path.moveTo(0, height / 2 );
        path.lineTo(width, height / 2);
        canvas.drawTextOnPath(summary, path, 0, width / 10, paint);
        path.reset();
        path.moveTo(0, height / 2 );
        path.lineTo(width, height / 2 );
        // The negative vOffset lifts the condition label above the middle line, by 20 px when
        // halfStroke is 10.
        canvas.drawTextOnPath(conditionLabel, path, 0, -halfStroke * 2, paint);
    }
}
