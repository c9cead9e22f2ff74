/*
 * Draws one of two tinted resource icons centred in a RelativeLayout. The style is fixed at
 * construction: style 0 uses the home drawable and any other value uses the cloud drawable. The
 * constructor passes the size to setSize, which loads the drawable. setColor then chooses the tint
 * from a style-specific SearchState flag and requests a redraw only while attached. onDraw applies
 * the tint and bounds on each pass, and both style branches compute the same geometry.
 */
package app.icon;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.widget.RelativeLayout;

import com.alvaria.hitech.productive.launcher.R;
import searchui.SearchState;
import styling.StyledView;
import geometry.Geometry;

public final class IconView extends RelativeLayout implements StyledView {

    public String colorHex;
    public Drawable icon;
    public int width;
    public int height;
    // 0 shows the home icon, any other value the cloud icon
    public final int style;
    /**
     * Set and cleared by the attach and detach callbacks; setColor reads it to decide whether to
     * call invalidate.
     */
    public boolean attached = false;

    public IconView(int width, int height, int style, Context context, String colorHex) {
        super(context);
        this.style=style;
        this.colorHex=colorHex;
        setSize(width,height);
    }

    /**
     * The size and drawable are replaced only when at least one of x and y is non-zero. A (0, 0)
     * call keeps the previous size and icon, so a view built with (0, 0) has no icon until it is
     * given a non-zero size.
     */
    public final void setSize(int x, int y) {
        if(this.style==0) {
            if (x != 0 || y != 0) {
                this.width = x;
                this.height = y;
                icon = getResources().getDrawable(R.drawable.home);
            }
        } else {
            if (x != 0 || y != 0) {
                this.width = x;
                this.height = y;
                icon = getResources().getDrawable(R.drawable.cloud_white);
            }
        }
    }

    // The given colour only applies while the matching flag is on, otherwise the icon is white
    @Override
    public final void setColor(String colorHex) {
        if(this.style==0) {
            if (SearchState.isHomeMode) {
                this.colorHex = colorHex;
            } else {
                this.colorHex = "FFFFFF";
            }
            if (attached)
                invalidate();
        } else {
            if (SearchState.isInfoPanelsShown) {
                this.colorHex = colorHex;
            } else {
                this.colorHex = "FFFFFF";
            }
            if (attached)
                invalidate();
        }
    }

    @Override
    public final void refresh() {

    }

    @Override
    public final void setTypeface(Typeface typeface) {

    }

    @Override
    public final void onAttachedToWindow() {
        if(this.style==0) {
            super.onAttachedToWindow();
            attached = true;
        } else {
            super.onAttachedToWindow();
            attached = true;
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        if(this.style==0) {
            attached = false;
            super.onDetachedFromWindow();
        } else {
            attached = false;
            super.onDetachedFromWindow();
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if(this.style==0) {
            // The halves are computed with integer division, so an odd width of 91 gives an x
            // centre of 45.
            float x_loc = width / 2;
            float y_loc = height / 2;

            // Both half-extents derive from width, so the drawn area is a square of about two
            // thirds of the width. For example, width 90 gives a 60 by 60 box around the centre.
            int iconWidth = width / 3;
            int iconHeight = width / 3;

            // The tint is reapplied on every draw, so a colour changed by setColor takes effect on
            // the next redraw.
            icon.setColorFilter(Geometry.parseColor(new StringBuilder("#"), colorHex), PorterDuff.Mode.SRC_ATOP);
            icon.setBounds((int) x_loc - iconWidth, (int) y_loc - iconHeight, (int) x_loc + iconWidth, (int) y_loc + iconHeight);
            icon.draw(canvas);
        } else {
            float x_loc = width / 2;
            float y_loc = height / 2;

            int iconWidth = width / 3;
            int iconHeight = width / 3;

            icon.setColorFilter(Geometry.parseColor(new StringBuilder("#"), colorHex), PorterDuff.Mode.SRC_ATOP);
            icon.setBounds((int) x_loc - iconWidth, (int) y_loc - iconHeight, (int) x_loc + iconWidth, (int) y_loc + iconHeight);
            icon.draw(canvas);
        }
    }
}
