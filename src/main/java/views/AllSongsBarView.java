package views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;

import com.alvaria.hitech.productive.launcher.R;

/**
 * The header bar of the song list: a bar in the list colour with the "All songs" label in white,
 * 20 px in from the left and a third of the bar tall. The widget registry restyles it through
 * setTypeface.
 */
public class AllSongsBarView extends View {
    public String color;
    public Typeface typeface;
    public final String label;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AllSongsBarView(Context context, int width, int height, String color, Typeface typeface) {
        super(context);
        this.color = color;
        this.typeface = typeface;
        this.label = context.getString(R.string.allsongs);
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // color must be hex without '#'.
        paint.setColor(Color.parseColor("#" + color));
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        paint.setColor(Color.WHITE);
        paint.setTypeface(typeface);
        // The text is a third of the bar's height, so it scales with the bar.
        paint.setTextSize(getHeight() / 3f);
        // Centres the text vertically. Height 90, ascent -24, descent 6: 45 - (-18 / 2) = 54.
        float baseline = getHeight() / 2f - (paint.descent() + paint.ascent()) / 2;
        canvas.drawText(label, 20, baseline, paint);
    }
}
