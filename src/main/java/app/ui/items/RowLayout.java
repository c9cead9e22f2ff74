package app.ui.items;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.LinearLayout;

/**
 * A horizontal settings row that draws its own rounded fill and border (so a background colour
 * set on it does not remove them). The size is set by the caller's layout params; cornerRadius is the
 * corner radius; colours are hex without '#'.
 */
public class RowLayout extends LinearLayout {
    public final int cornerRadius;
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF bounds = new RectF();

    public RowLayout(Context context, int rowWidth, int rowHeight, int cornerRadius, String rowColor, String rowBorderColor) {
        super(context);
        this.cornerRadius = cornerRadius;
        setOrientation(HORIZONTAL);
        // A LinearLayout skips onDraw unless this flag is cleared, and the rounded fill and border
        // would never be drawn.
        setWillNotDraw(false);
        fillPaint.setColor(Color.parseColor("#" + rowColor));
        borderPaint.setColor(Color.parseColor("#" + rowBorderColor));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2.0f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The inset is 1 px on each side, so the 2 px border, which is centred on the edge, is not
        // clipped by the view bounds.
        bounds.set(1.0f, 1.0f, getWidth() - 1.0f, getHeight() - 1.0f);
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, fillPaint);
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, borderPaint);
        // This is called after the fill and border, so the row's own drawing lies on top of them.
        super.onDraw(canvas);
    }
}
