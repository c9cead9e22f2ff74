package app.core;

import android.graphics.Typeface;

/**
 * How one home/dock icon is built (BatteryStatus.buildIcon): cell size and place, icon share of
 * the cell, label and touch options. Sizes in px, shares in percent, colours hex without '#'.
 */
public class IconConfig {
    public int width;
    public int height;
    public int padding;
    /**
     * These are the percent of width and height the cell takes. For example, width 1080 at 20
     * gives a 216 px cell.
     */
    public int widthPercent;
    public int heightPercent;
    /**
     * These are the percent of the cell, not of width. For example, 60 of a 216 px cell gives 129
     * px, truncated.
     */
    public int iconWidthPercent;
    public int iconHeightPercent;
    public int x;
    public int y;
    public int labelPercent;
    /** Package name of the icon pack in use. */
    public String iconPack;
    public String textColor;
    public Typeface typeface;
    public String themeColor;
    public boolean showLabel;
    public boolean clickEnabled;
    public boolean longClickEnabled;
    /** RelativeLayout rules for the cell. */
    public int[] rules;
}
