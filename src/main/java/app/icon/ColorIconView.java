/*
 * Draws a single tinted drawable centred in a RelativeLayout. Callers assign the size and icon
 * through the public fields, and setColor picks the tint. The view tracks whether it is in a
 * window so it only requests a redraw while attached. Drawing applies the tint as a colour filter
 * on every pass.
 */
package app.icon;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.widget.RelativeLayout;

import searchui.SearchState;
import styling.StyledView;
import geometry.Geometry;

// Size and icon are not loaded here; they are assigned through the public fields
public final class ColorIconView extends RelativeLayout implements StyledView {

    public String colorHex;
    public Drawable icon;
    public int width;
    public int height;
    public boolean attached = false;

    public ColorIconView(Context context){
        super(context);
    }

    @Override
    public final void setColor(String colorHex) {
        // The requested colour is kept only while SearchState.isMusicControlsShown is set;
        // otherwise "FFFFFF" is stored instead.
        if(SearchState.isMusicControlsShown)
            this.colorHex=colorHex;
        else
            this.colorHex="FFFFFF";
        // The colour is stored either way and used on the next draw, but invalidate is only
        // requested while the view is in a window.
        if(attached)
            invalidate();
    }

    @Override
    public final void refresh() {

    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
    }

    @Override
    public final void onDetachedFromWindow() {
        attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // The integer division runs before the float conversion. For example, width 90 and height
        // 60 give centre (45, 30), a half-extent of 30 from width for both axes, and bounds (15,
        // 0, 75, 60).
        float x_loc = width/2;
        float y_loc = height/2;

        int iconWidth = width/3;
        int iconHeight = width/3;

        // If no icon has been assigned, nothing is drawn.
        if(icon != null) {
            icon.setColorFilter(Geometry.parseColor(new StringBuilder("#"), colorHex), PorterDuff.Mode.SRC_ATOP);
            icon.setBounds((int) x_loc - iconWidth, (int) y_loc - iconHeight, (int) x_loc + iconWidth, (int) y_loc + iconHeight);
            icon.draw(canvas);
        }

    }

    @Override
    public final void setTypeface(Typeface typeface) {

    }
}
