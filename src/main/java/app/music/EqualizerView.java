package app.music;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.ViewGroup;

import common.Globals;

/**
 * Five bars in the theme colour on the music page. While a song plays they rise and fall
 * (redrawn every 80 ms); otherwise they rest low.
 */
public class EqualizerView extends ViewGroup {
    public static final int BARS = 5;
    public boolean playing;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public EqualizerView(Context context) {
        super(context);
        // A ViewGroup skips onDraw unless this flag is cleared, and the bars would never show.
        setWillNotDraw(false);
    }

    public void setPlaying(boolean playing) {
        // Only a real change redraws. The first redraw while playing starts the 80 ms loop in
        // onDraw.
        if (this.playing != playing) {
            this.playing = playing;
            invalidate();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    /**
     * The bars and the gaps between them share the width equally (nine parts for five bars); a
     * playing bar's height swings between 20% and 100% of the view, each bar at its own speed.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // The width is split into nine equal parts. For example, at 450 px wide the parts are 50
        // px and the bars start at 0, 100, …, 400.
        float part = getWidth() / (float) (2 * BARS - 1);
        int height = getHeight();
        long time = System.currentTimeMillis();
        paint.setColor(Color.parseColor("#" + Globals.layoutConfig.primaryColor));
        for (int i = 0; i < BARS; i++) {
            // Bar i's period grows with 180 + 40·i ms, so bar 0 is fastest. The "+ i" shifts each
            // phase, and abs keeps level within 0.2 to 1.
            float level = playing ? 0.2f + 0.8f * (float) Math.abs(Math.sin(time / (180.0 + 40 * i) + i)) : 0.2f;
            float left = 2 * i * part;
            canvas.drawRect(left, height * (1 - level), left + part, height, paint);
        }
        if (playing) {
            // Once playing is false, the next draw rests the bars and posts nothing, which ends
            // the loop.
            postInvalidateDelayed(80);
        }
    }
}
