package theme;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.view.View;

import com.alvaria.hitech.productive.launcher.R;

/**
 * The icon padding slider: title at the top left, a track across the lower half, a knob at the
 * value (0 to 1) with the value in percent above it. The paints and bounds are set by the page
 * that makes it; PageTouchHandler moves the value.
 */
public class IconPaddingView extends View {

    /** Told the new value when the user moves the slider. */
    public interface OnIconPaddingChange {
        void onIconPaddingChange(float value);
    }

    public float paddingValue;
    public Paint strokePaint;
    public RectF bounds;
    public TextPaint titlePaint;
    public TextPaint valuePaint;
    public OnIconPaddingChange onIconPaddingChange;

    public IconPaddingView(Context context) {
        super(context);
    }

    public void setIconPaddingValue(float value) {
        this.paddingValue = value;
        invalidate();
    }

    public void setOnIconPaddingChange(OnIconPaddingChange listener) {
        this.onIconPaddingChange = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The knob radius is a sixth of the height. bounds and the paints must be set before the
        // first draw.
        float knob = getHeight() / 6.0f;
        // The track is inset by the knob radius at each end, so the knob stays inside at 0 and at
        // 1. It is 4 px tall and centred at three quarters of the height.
        bounds.set(knob, getHeight() * 3 / 4.0f - 2.0f, getWidth() - knob, getHeight() * 3 / 4.0f + 2.0f);
        // Placing the baseline at minus the ascent puts the top of the title at the top of the
        // view.
        canvas.drawText(getContext().getString(R.string.icon_padding), 0, -titlePaint.ascent(), titlePaint);
        canvas.drawRect(bounds, strokePaint);
        float x = bounds.left + paddingValue * bounds.width();
        canvas.drawCircle(x, bounds.centerY(), knob, strokePaint);
        // The label sits 1.5 knob radii above the track's centre. A value of 0.256 shows as 26%.
        canvas.drawText(Math.round(paddingValue * 100) + "%", x, bounds.centerY() - knob * 1.5f, valuePaint);
    }
}
