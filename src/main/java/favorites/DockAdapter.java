/*
 * Adapts a list of apps to the drawer's horizontal dock. Each holder is a fixed square cell
 * wrapping an AppLabelView that has no text style. Binding sets the app, the current theme colour
 * and a tap listener that launches the app.
 */
package favorites;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.alvaria.hitech.productive.launcher.R;

import java.util.List;

import apps.AppItem;
import common.Globals;
import views.AppLabelView;

/**
 * The drawer's dock row: icons without labels, ringed in the theme colour; a tap launches the app.
 */
public class DockAdapter extends RecyclerView.Adapter<DockAdapter.DockHolder> {

    public final List<AppItem> apps;
    public final int cellSize;

    public DockAdapter(List<AppItem> apps, int cellSize) {
        this.apps = apps;
        this.cellSize = cellSize;
    }

    @Override
    public DockHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RelativeLayout rootView = new RelativeLayout(parent.getContext());
        // Width and height are both cellSize, so every cell is square; FavoritesView passes width
        // / 6, so a 1080 px screen gives 180 px cells.
        rootView.setLayoutParams(new RecyclerView.LayoutParams(cellSize, cellSize));
        // Passes null for the text style, where the drawer grid's adapter passes a shared
        // TextStyle.
        AppLabelView iconView = new AppLabelView(parent.getContext(), null);
        iconView.setLayoutParams(new RelativeLayout.LayoutParams(cellSize, cellSize));
        rootView.addView(iconView);
        return new DockHolder(rootView, iconView);
    }

    @Override
    public void onBindViewHolder(DockHolder holder, int position) {
        AppItem app = apps.get(position);
        // The root view carries the app's package and activity names under resource-id keys, so
        // code that holds only the view can identify the app.
        holder.rootView.setTag(R.string.TAG_APP_PACKAGE_NAME, app.packageName);
        holder.rootView.setTag(R.string.TAG_APP_ACTIVITY_NAME, app.activityName);
        holder.iconView.setApp(app);
        // The colour is read from the global config at bind time, so a rebind after a theme change
        // uses the new colour.
        holder.iconView.setColor(Globals.layoutConfig.primaryColor);
        // The listener is replaced on every bind, so a recycled holder launches the app it now
        // shows, not the one it showed before.
        holder.rootView.setOnClickListener(view -> app.launch(view.getContext()));
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    public static class DockHolder extends RecyclerView.ViewHolder {
        public final RelativeLayout rootView;
        public final AppLabelView iconView;

        public DockHolder(RelativeLayout rootView, AppLabelView iconView) {
            super(rootView);
            this.rootView = rootView;
            this.iconView = iconView;
        }
    }
}
