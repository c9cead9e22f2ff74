/*
 * Draws an app's icon, and its label when a TextStyle is set, directly on the canvas. The layout
 * depends on the state: with a null textStyle the icon is centred and has no label, with listMode
 * the label sits to the right of the icon, and otherwise the label sits under it. setApp must come
 * before the first draw. setColor adds a ring round the icon.
 */
package views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import apps.AppItem;
import common.Globals;
import common.TextStyle;

/**
 * An app's icon with its label: the label under the icon in the grid, beside it in the list, and
 * none in the dock, where a ring in the theme colour goes round the icon.
 */
public class AppLabelView extends View {

    /**
     * When null, the view uses the centred layout with no label.
     */
    public TextStyle textStyle;
    public AppItem app;
    /**
     * Only read when textStyle is set.
     */
    public boolean listMode;
    /** Ring colour, hex without '#'; null draws no ring. */
    public String ringColor;
    public final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AppLabelView(Context context, TextStyle textStyle) {
        super(context);
        this.textStyle = textStyle;
        ringPaint.setStyle(Paint.Style.STROKE);
    }

    public void setApp(AppItem app) {
        this.app = app;
        invalidate();
    }

    public void setColor(String color) {
        this.ringColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // The margin is a tenth of the height, for example 12 for a height of 120. The centred
        // layout does not use it.
        int gap = height / 10;
        int iconSize;
        int iconLeft;
        int iconTop;
        if (textStyle == null) {
            // Example: a 100x120 view gives a 70 px icon at left 15 and top 25.
            iconSize = Math.min(width, height) * 70 / 100;
            iconLeft = (width - iconSize) / 2;
            iconTop = (height - iconSize) / 2;
        } else if (listMode) {
            // Example: height 100 and gap 10 give a 70 px icon at left 10 and top 15.
            iconSize = height * 70 / 100;
            iconLeft = gap;
            iconTop = (height - iconSize) / 2;
        } else {
            // The icon is smaller here so the label fits below it. Example: 100x120 gives a 55 px
            // icon at left 22 and top 12.
            iconSize = Math.min(width, height) * 55 / 100;
            iconLeft = (width - iconSize) / 2;
            iconTop = gap;
        }
        Drawable icon = app.icon;
        icon.setBounds(iconLeft, iconTop, iconLeft + iconSize, iconTop + iconSize);
        icon.draw(canvas);
        if (ringColor != null) {
            // The radius is 0.6 of the icon size, so the ring lies outside the icon. Example: a 70
            // px icon gives radius 42, 7 px beyond the icon's edge, with a 3.5 px stroke.
            ringPaint.setStrokeWidth(iconSize / 20f);
            ringPaint.setColor(Color.parseColor("#" + ringColor));
            canvas.drawCircle(iconLeft + iconSize / 2f, iconTop + iconSize / 2f, iconSize * 0.6f, ringPaint);
        }
        if (textStyle == null) {
            return;
        }
        // Label text takes the layout's font colour, not the ring colour.
        textPaint.setColor(Color.parseColor("#" + Globals.layoutConfig.fontColor));
        textPaint.setTypeface(textStyle.typeface);
        // The size is 12 sp plus the style's offset, turned into pixels for this display.
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12 + textStyle.fontSize, getResources().getDisplayMetrics()));
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        if (listMode) {
            // The label keeps the icon's left margin on both sides of the icon. Example: left 10
            // and icon 70 put the text at 90.
            float left = iconLeft * 2 + iconSize;
            String label = TextUtils.ellipsize(app.name, textPaint, width - left - gap, TextUtils.TruncateAt.END).toString();
            textPaint.setTextAlign(Paint.Align.LEFT);
            // Subtracting half of ascent plus descent centres the glyphs vertically on the view.
            canvas.drawText(label, left, height / 2f - (metrics.ascent + metrics.descent) / 2f, textPaint);
        } else {
            String label = TextUtils.ellipsize(app.name, textPaint, width - gap, TextUtils.TruncateAt.END).toString();
            textPaint.setTextAlign(Paint.Align.CENTER);
            // The ascent is negative, so subtracting it puts the top of the text one gap below the
            // icon. Example: top 12, icon 55 and gap 12 start the text at 79.
            canvas.drawText(label, width / 2f, iconTop + iconSize + gap - metrics.ascent, textPaint);
        }
    }
}
