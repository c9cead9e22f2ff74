package grid;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvaria.hitech.productive.launcher.Launcher;
import com.alvaria.hitech.productive.launcher.R;

import common.BatteryStatus;
import common.Preferences;

/**
 * The app drawer's layout choice: grid or list (pref_key__favorites_layout_type, GRID_TYPE or
 * LIST_TYPE). The chosen row carries a check mark; a tap on a row stores its layout.
 */
public class GridSizeView extends LinearLayout {
    /**
     * TYPES and LABELS are parallel: LABELS[i] is the text of the row for TYPES[i], so both must
     * keep the same length and order.
     */
    public static final String[] TYPES = {"GRID_TYPE", "LIST_TYPE"};
    public static final int[] LABELS = {R.string.gridView, R.string.listView};

    public final int rowHeight;

    /** listHeight is the height the rows share (each row an eighth of it). */
    public GridSizeView(Context context, int width, int height, int listHeight) {
        super(context);
        setOrientation(VERTICAL);
        // Integer division: a listHeight of 1600 gives rows 200 tall, and any remainder is
        // dropped.
        this.rowHeight = listHeight / 8;
        refresh();
    }

    /** Rebuilds the rows with the check mark on the stored layout. */
    public void refresh() {
        removeAllViews();
        String current = Preferences.instance.getFavoritesLayoutType();
        int pad = Launcher.instance.spacing * 2;
        for (int i = 0; i < TYPES.length; i++) {
            final String type = TYPES[i];
            TextView row = new TextView(getContext());
            row.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, rowHeight));
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(pad, 0, pad, 0);
            row.setText(getContext().getString(LABELS[i]));
            BatteryStatus.styleText(row, 16, Launcher.instance.getFontSize(), "ffffff", Launcher.instance.getTypeface(), 0);
            // Only the row whose type equals the stored value gets the check; a stored value
            // matching neither type leaves every row unchecked.
            row.setCompoundDrawablesWithIntrinsicBounds(0, 0, type.equals(current) ? R.drawable.right_check : 0, 0);
            row.setOnClickListener(view -> {
                Preferences.instance.setFavoritesLayoutType(type);
                // Rebuilding all rows moves the check mark to the tapped one.
                refresh();
            });
            addView(row);
        }
    }
}
