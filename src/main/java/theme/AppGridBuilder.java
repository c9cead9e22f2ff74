package theme;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvaria.hitech.productive.launcher.Launcher;

import common.Preferences;

import java.util.List;

import model.ThemeItem;

/**
 * Builds the app icons of one theme preview card. LauncherPagerAdapter sets the card sizes; the
 * base size is the screen the card scales down, and the provider holds the applied theme's own
 * colours.
 */
public class AppGridBuilder {
    public int nameIndex;
    public int cellSize;
    public int cellHeight;
    public int cardWidth;
    public int cardHeight;
    public int innerWidth;
    public int innerHeight;
    public int gridWidth;
    public int rowHeight;
    public ThemeItem item;
    public float baseHeight;
    public float baseWidth;
    public float topOffset;
    public List names;
    public Context context;
    public Preferences provider;

    public void prepare() {
        // prepare must run before createCell, which needs context.
        context = Launcher.instance;
        provider = Preferences.instance;
        baseWidth = Launcher.instance.screenWidth;
        baseHeight = Launcher.instance.screenHeight;
        // One percent of the card width; the status strip sits three of them below the top.
        topOffset = cellSize / 100.0f;
    }

    /**
     * One app icon, size by size: a round icon in the theme's background colour with a border in
     * its icon colour and the app's initial in its gradient, inset by a tenth of the cell plus up
     * to a quarter more for the icon padding.
     */
    public View createCell(int size, String name) {
        RelativeLayout cell = new RelativeLayout(context);
        cell.setLayoutParams(new LinearLayout.LayoutParams(size, size));
        // The inset is taken per side and truncated. For size 100 and padding 0: (int) 10, so the
        // icon is 80. For padding 1: (int) 35, so the icon is 30.
        int iconSize = size - 2 * (int) (size * (0.1f + item.iconPadding / 4.0f));
        TextView icon = new TextView(context);
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(iconSize, iconSize);
        iconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        icon.setLayoutParams(iconParams);
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.OVAL);
        // colors[1] fills the circle and colors[0] draws the border. Both must be hex without '#'.
        shape.setColor(Color.parseColor("#" + item.colors[1]));
        // The border is a thirtieth of the cell, and at least 1 px so small cells keep one.
        shape.setStroke(Math.max(1, size / 30), Color.parseColor("#" + item.colors[0]));
        icon.setBackground(shape);
        icon.setGravity(Gravity.CENTER);
        icon.setTypeface(Launcher.instance.getTypeface());
        // The letter is 40% of the icon: an 80 px icon gets a 32 px letter.
        icon.setTextSize(TypedValue.COMPLEX_UNIT_PX, iconSize / 2.5f);
        // Needs a name of at least one character.
        icon.setText(name.substring(0, 1));
        String[] gradient = item.colorGroups[0];
        // A vertical gradient over the icon's height, from the group's first colour to its last.
        // CLAMP holds the end colours past either edge.
        icon.getPaint().setShader(new LinearGradient(0, 0, 0, iconSize,
                Color.parseColor("#" + gradient[0]), Color.parseColor("#" + gradient[gradient.length - 1]), Shader.TileMode.CLAMP));
        cell.addView(icon);
        return cell;
    }
}
