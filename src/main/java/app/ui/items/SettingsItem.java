/*
 * Builds the view for one settings screen, chosen by the integer type given at construction, and
 * handles close and back events for it. Types 0, 1 and 2 call init() and fill rootLayout. Type 0
 * adds two icon-and-text rows with separators. Types 1 and 2 each add a titled grid.GridSizeView
 * or iconsize.IconSizeView, and each of the three wires backButton to a ClickAction with its own
 * code. Any other type returns a fixed-size RelativeLayout that holds a panel.SettingsPanelView
 * built on Launcher.instance. Closing starts icon loading on the launcher for every type, and only
 * type 0 passes back presses on to it.
 */
package app.ui.items;

import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import common.BatteryStatus;

import com.alvaria.hitech.productive.launcher.Launcher;
import com.alvaria.hitech.productive.launcher.R;

public final class SettingsItem
        extends ItemBase implements common.PageCallbacks {
    /**
     * Selects the branch that createView builds and decides what onBackPressed does; being final,
     * it stays the same for the life of the instance.
     */
    public final int type;

    public SettingsItem(int type) {
        this.type = type;
    }

    /**
     * Branches on type: the first three return rootLayout, while type 3 and every other value
     * return a new layout that is never added to rootLayout.
     */
    public final View createView() {
        int viewType = this.type;
        if (viewType == 0) {
            // init() runs before this branch touches rootLayout, backButton or any of the size
            // fields.
            init();
            RelativeLayout SettingsAccountsTab = new RelativeLayout(context);
            // The tab is 96% of the screen width, in integer steps (1000 px gives 960), and is
            // centred below a top margin of one barHeight.
            RelativeLayout.LayoutParams tabLayoutParams = new RelativeLayout.LayoutParams((screenWidth * 96 / 100), RelativeLayout.LayoutParams.MATCH_PARENT);
            SettingsAccountsTab.setLayoutParams(tabLayoutParams);
            // These calls change the params object already set on the tab, so the centring rule
            // and the margin still apply to it.
            tabLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            tabLayoutParams.setMargins(0, barHeight, 0, 0);
            SettingsAccountsTab.setBackgroundColor(android.graphics.Color.parseColor("#" + backgroundColor));
            rootLayout.addView(SettingsAccountsTab);


            // Back button action code 7 belongs to this screen; types 1 and 2 use 10 and 11.
            backButton.setOnClickListener(new actions.ClickAction(this, 7));



            // Each row is 120% of barHeight tall (a 100 px bar gives 120 px). Rows and separators
            // are placed with setY because a RelativeLayout otherwise puts every child at its
            // top-left corner.
            RowLayout SettingsSoundLinear = new RowLayout(context, (screenWidth * 96 / 100), (barHeight * 120 / 100), cornerRadius, rowColor, rowBorderColor);
            SettingsSoundLinear.setLayoutParams(new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (barHeight * 120 / 100)));
            // Colour 0 is fully transparent, so the row gets no solid background fill.
            SettingsSoundLinear.setBackgroundColor(0);
            SettingsAccountsTab.addView(SettingsSoundLinear);

            // Integer division: spacing 8 gives iconSize 20 and spacing 7 gives 17. The same value
            // pads all four sides of each icon, and one sixth of it shifts the icon right (20
            // gives about 3.3 px).
            int iconSize = (5*spacing) / 2;

            ImageView SettingsEmailIcon = new ImageView(context);
            SettingsEmailIcon.setLayoutParams(new LinearLayout.LayoutParams(barHeight, RelativeLayout.LayoutParams.MATCH_PARENT));
            SettingsEmailIcon.setX(iconSize/6f);
            SettingsEmailIcon.setPadding(iconSize, iconSize, iconSize, iconSize);
            SettingsSoundLinear.addView(SettingsEmailIcon);


            TextView SettingsEmailText = new TextView(context);
            SettingsEmailText.setLayoutParams(new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            SettingsEmailText.setGravity(android.view.Gravity.CENTER_VERTICAL);
            // Both labels share the same styling: size argument 16, fontSize, white "ffffff", the
            // shared typeface and normal weight.
            BatteryStatus.styleText(SettingsEmailText, 16, fontSize, "ffffff", typeface, Typeface.NORMAL);
            SettingsSoundLinear.addView(SettingsEmailText);

            View SettingsTabSeperator = createSeparator();
            // The first separator sits one row height down (120% of barHeight), at the bottom edge
            // of the first row.
            SettingsTabSeperator.setY(barHeight * 120 / 100f);
            SettingsAccountsTab.addView(SettingsTabSeperator);

            RowLayout SettingsWallpaperLinear = new RowLayout(context, (screenWidth * 96 / 100), (barHeight * 120 / 100), cornerRadius, rowColor, rowBorderColor);
            SettingsWallpaperLinear.setLayoutParams(new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (barHeight * 120 / 100)));
            SettingsWallpaperLinear.setBackgroundColor(0);
            // Shifted down by one row height, so the second row starts where the first row ends.
            SettingsWallpaperLinear.setY(barHeight * 120 / 100f);
            SettingsAccountsTab.addView(SettingsWallpaperLinear);


            ImageView SettingsWallpaperIcon = new ImageView(context);
            SettingsWallpaperIcon.setLayoutParams(new LinearLayout.LayoutParams(barHeight, RelativeLayout.LayoutParams.MATCH_PARENT));
            SettingsWallpaperIcon.setX(iconSize/6f);
            SettingsWallpaperIcon.setPadding(iconSize, iconSize, iconSize, iconSize);
            SettingsWallpaperLinear.addView(SettingsWallpaperIcon);


            TextView SettingsWallpaperText = new TextView(context);
            SettingsWallpaperText.setLayoutParams(new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            SettingsWallpaperText.setGravity(android.view.Gravity.CENTER_VERTICAL);
            BatteryStatus.styleText(SettingsWallpaperText, 16, fontSize, "ffffff", typeface, Typeface.NORMAL);
            SettingsWallpaperLinear.addView(SettingsWallpaperText);

            View SettingsTabSeperator1 = createSeparator();
            // This separator sits at the bottom edge of the second row.
            SettingsTabSeperator1.setY(barHeight * 240 / 100f);
            SettingsAccountsTab.addView(SettingsTabSeperator1);

            // The tab, both rows and both separators all hang under rootLayout, which is the view
            // returned.
            return rootLayout;
        }
        if(viewType == 1) {
            init();

            // A full-size container pushed down one barHeight by its top margin, filled with the
            // shared background colour.
            RelativeLayout ItemBottomLinearLayout = new RelativeLayout(context);
            LinearLayout.LayoutParams itemBottomContainerLayoutParams = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            itemBottomContainerLayoutParams.setMargins(0, barHeight, 0, 0);
            ItemBottomLinearLayout.setLayoutParams(itemBottomContainerLayoutParams);
            ItemBottomLinearLayout.setBackgroundColor(android.graphics.Color.parseColor("#" + backgroundColor));
            rootLayout.addView(ItemBottomLinearLayout);

            // Only types 1 and 2 call setTitle; type 0 sets no title.
            setTitle(context.getString(R.string.gridView));

            // The last argument is 60% of the screen height, in integer steps (2000 px gives
            // 1200); the (int) cast on 60 has no effect. The view itself is sized to the whole
            // screen.
            grid.GridSizeView GridViewSettings = new grid.GridSizeView(context, screenWidth, screenHeight, (screenHeight * (int) 60 / 100));
            GridViewSettings.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, screenHeight));
            ItemBottomLinearLayout.addView(GridViewSettings);
            GridViewSettings.setBackgroundColor(0);
            // Action code 10 ties the back button to this screen.
            backButton.setOnClickListener(new actions.ClickAction(this, 10));
            return rootLayout;
        }
        if(viewType == 2) {
            init();

            RelativeLayout ItemBottomLinearLayout = new RelativeLayout(context);
            LinearLayout.LayoutParams itemBottomContainerLayoutParams = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            itemBottomContainerLayoutParams.setMargins(0, barHeight, 0, 0);
            ItemBottomLinearLayout.setLayoutParams(itemBottomContainerLayoutParams);
            ItemBottomLinearLayout.setBackgroundColor(android.graphics.Color.parseColor("#" + backgroundColor));
            rootLayout.addView(ItemBottomLinearLayout);

            // Same layout as type 1, with the icon size title, IconSizeView and action code 11.
            setTitle(context.getString(R.string.icon_size));

            iconsize.IconSizeView IconSizeSettings = new iconsize.IconSizeView(context, screenWidth, screenHeight, (screenHeight * (int) 60 / 100));
            IconSizeSettings.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, screenHeight));
            ItemBottomLinearLayout.addView(IconSizeSettings);
            IconSizeSettings.setBackgroundColor(0);
            backButton.setOnClickListener(new actions.ClickAction(this, 11));
            return rootLayout;
        }
        else if(viewType == 3) {
            // Type 3, and any type outside 0 to 3 in the branch below, skips init() and uses
            // Launcher.instance as the context, so that instance must already exist.
            Launcher launch = Launcher.instance;
            int width = (screenWidth / 60);
            // Two thirds of the screen width less half of screenWidth/60, in integer steps: 1080
            // px gives width 18 and totalWidth 720 - 9 = 711. The height is 55% of screenHeight.
            int totalWidth = (2 * screenWidth / 3) - width / 2;
            int totalHeight = 55 * screenHeight / 100;
            RelativeLayout totalLayout = new RelativeLayout(launch);
            // parseColor reads eight digits as AARRGGBB, so alpha 00 makes this background fully
            // transparent.
            totalLayout.setBackgroundColor(android.graphics.Color.parseColor("#00FF00FF"));

            RelativeLayout.LayoutParams totalLayoutParam = new RelativeLayout.LayoutParams(totalWidth, totalHeight);
            totalLayout.setY(barHeight);
            totalLayout.setLayoutParams(totalLayoutParam);

            View settingsMainLayout = new panel.SettingsPanelView(launch);
            RelativeLayout.LayoutParams settingsLayoutParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            settingsMainLayout.setLayoutParams(settingsLayoutParam);
            // The panel is offset two barHeights inside a container that is itself offset one
            // barHeight.
            settingsMainLayout.setY(barHeight * 2);
            settingsMainLayout.setBackgroundColor(0);
            totalLayout.addView(settingsMainLayout);

            return totalLayout;
        }
        else{
            // Builds the same structure as type 3 with the calls in a different order and another
            // colour whose alpha is also 00, so it is transparent too.
            Launcher launch = Launcher.instance;
            int width = (screenWidth / 60);
            int totalWidth = (2 * screenWidth / 3) - width / 2;
            int totalHeight = 55 * screenHeight / 100;
            RelativeLayout totalLayout = new RelativeLayout(launch);
            RelativeLayout.LayoutParams totalLayoutParam = new RelativeLayout.LayoutParams(totalWidth, totalHeight);
            totalLayout.setLayoutParams(totalLayoutParam);
            totalLayout.setBackgroundColor(android.graphics.Color.parseColor("#0000FF00"));

            totalLayout.setY(barHeight);

            View settingsMainLayout = new panel.SettingsPanelView(launch);
            RelativeLayout.LayoutParams settingsLayoutParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            settingsMainLayout.setLayoutParams(settingsLayoutParam);
            settingsMainLayout.setY(barHeight * 2);
            settingsMainLayout.setBackgroundColor(0);
            totalLayout.addView(settingsMainLayout);

            return totalLayout;
        }
    }

    @Override
    public final boolean onClose() {
        // Every type takes the same path: it starts icon loading on the launcher and returns
        // false.
        switch (type) {
            case 0:
                Launcher.instance.startIconLoading();
                return false;
            case 1:
                Launcher.instance.startIconLoading();
                return false;
            default:
                Launcher.instance.startIconLoading();
                return false;
        }
    }

    @Override
    public final boolean onBackPressed() {
        // Only type 0 forwards the back press to the launcher and reports it handled with true;
        // every other type returns false.
        switch (type) {
            case 0: {
                Launcher.instance.onBackPressed();
                return true;
            }
            default: {
                return false;
            }
        }
    }

}
