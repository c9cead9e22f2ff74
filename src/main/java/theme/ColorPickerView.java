package theme;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Two rows of seven round colour swatches, spacing apart and spacing from the top; a tap on a
 * swatch hands its colour (hex without '#') to the listener.
 */
public class ColorPickerView extends View {

    /** Told the colour of the swatch that was tapped. */
    public interface OnColorSelectListener {
        void onColorSelected(String colorHex);
    }

    public static final String[] DEFAULT_COLORS = {
            "ffffff", "ff5252", "ffab40", "ffeb3b", "69f0ae", "00f3b2", "40c4ff",
            "448aff", "b388ff", "ff80ab", "8d6e63", "9e9e9e", "607d8b", "000000"};

    public final int swatchSize;
    public final float spacing;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public String[] colorCodes = DEFAULT_COLORS;
    public OnColorSelectListener listener;

    public ColorPickerView(Context context, int swatchSize, float spacing) {
        super(context);
        this.swatchSize = swatchSize;
        this.spacing = spacing;
    }

    /** The swatch colours, up to fourteen, row by row. */
    public void setColorCode(String[] colorCodes) {
        this.colorCodes = colorCodes;
        invalidate();
    }

    public void setOnColorSelectListener(OnColorSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = swatchSize / 2.0f;
        // At most fourteen swatches are drawn; extra codes are ignored.
        for (int i = 0; i < colorCodes.length && i < 14; i++) {
            // Swatch i sits at column i % 7, row i / 7. For example, i=9 is column 2, row 1.
            float left = (i % 7) * (swatchSize + spacing);
            float top = spacing + (i / 7) * (swatchSize + spacing);
            paint.setColor(Color.parseColor("#" + colorCodes[i]));
            canvas.drawCircle(left + radius, top + radius, radius, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Each cell is a swatch plus the gap after it, so a tap in a gap counts for the swatch
            // to its left or above.
            int column = (int) (event.getX() / (swatchSize + spacing));
            int row = (int) ((event.getY() - spacing) / (swatchSize + spacing));
            int index = row * 7 + column;
            // The y test drops taps in the top margin. There the row is negative, and the int cast
            // would round it toward zero to row 0.
            if (event.getY() >= spacing && column < 7 && row < 2 && index < colorCodes.length) {
                listener.onColorSelected(colorCodes[index]);
            }
        }
        // Every event is consumed so that ACTION_UP is delivered. Returning false on ACTION_DOWN
        // would end the stream.
        return true;
    }
}
