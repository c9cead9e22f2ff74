package music;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * A compact disc drawn in the given colour: the disc, two grooves and the centre hole, filling
 * the smaller side of the view. Like an image view without an image it takes no room of its own:
 * it shows at the size its layout params give it.
 */
public class CdImageView extends View {
    public final String color;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CdImageView(Context context, String color) {
        super(context);
        this.color = color;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asking for size 0 means a wrap_content side measures 0; only exact or match_parent sizes
        // show the disc.
        setMeasuredDimension(resolveSize(0, widthMeasureSpec), resolveSize(0, heightMeasureSpec));
    }

    /** Radius r: disc r, grooves at 3r/4 and r/2, label r/3, hole r/10. */
    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The disc fits the smaller side: a 300×200 view gives r = 100.
        float r = Math.min(cx, cy);
        paint.setStyle(Paint.Style.FILL);
        // color must be hex without '#'; Color.parseColor throws IllegalArgumentException on
        // anything it cannot parse.
        paint.setColor(Color.parseColor("#" + color));
        canvas.drawCircle(cx, cy, r, paint);
        paint.setStyle(Paint.Style.STROKE);
        // Groove width scales with the disc but is never below 1 px; r = 120 gives 2.
        paint.setStrokeWidth(Math.max(1f, r / 60));
        // Translucent white with alpha 0x40.
        paint.setColor(0x40FFFFFF);
        canvas.drawCircle(cx, cy, r * 3 / 4, paint);
        canvas.drawCircle(cx, cy, r / 2, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, cy, r / 3, paint);
        paint.setColor(Color.BLACK);
        canvas.drawCircle(cx, cy, r / 10, paint);
    }
}
