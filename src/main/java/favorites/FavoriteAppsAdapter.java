/*
 * Binds one section's apps to the rows of a nested RecyclerView. Each holder is a RelativeLayout
 * of fixed height holding a full-size AppLabelView. The listMode flag and the TextStyle decide how
 * that view shows its label. The TextStyle is held by reference, so restyling that one object
 * affects every label bound with it.
 */
package favorites;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.alvaria.hitech.productive.launcher.R;

import java.util.List;

import apps.AppItem;
import common.TextStyle;
import views.AppLabelView;

/**
 * The apps of one drawer section, as grid cells or list rows; a tap launches the app.
 */
public class FavoriteAppsAdapter extends RecyclerView.Adapter<FavoriteAppsAdapter.AppHolder> {

    public final List<AppItem> apps;
    public final TextStyle textStyle;
    public final boolean listMode;
    /**
     * Row height in pixels; FavoritesSectionAdapter passes screen width / 7 for list rows and
     * width / 4 for grid cells.
     */
    public final int rowHeight;

    public FavoriteAppsAdapter(List<AppItem> apps, TextStyle textStyle, boolean listMode, int rowHeight) {
        this.apps = apps;
        this.textStyle = textStyle;
        this.listMode = listMode;
        this.rowHeight = rowHeight;
    }

    @Override
    public AppHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RelativeLayout rootView = new RelativeLayout(parent.getContext());
        rootView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight));
        AppLabelView iconView = new AppLabelView(parent.getContext(), textStyle);
        // Set once when the holder is made; one adapter serves one mode, so all of its holders
        // share the flag.
        iconView.listMode = listMode;
        iconView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        rootView.addView(iconView);
        return new AppHolder(rootView, iconView);
    }

    @Override
    public void onBindViewHolder(AppHolder holder, int position) {
        AppItem app = apps.get(position);
        holder.rootView.setTag(R.string.TAG_APP_PACKAGE_NAME, app.packageName);
        holder.rootView.setTag(R.string.TAG_APP_ACTIVITY_NAME, app.activityName);
        // The style is assigned before setApp, so it is already in place when the app is bound to
        // the view.
        holder.iconView.textStyle = textStyle;
        holder.iconView.setApp(app);
        // The listener is replaced on every bind, so a recycled row launches the app it currently
        // shows.
        holder.rootView.setOnClickListener(view -> app.launch(view.getContext()));
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    public static class AppHolder extends RecyclerView.ViewHolder {
        public final RelativeLayout rootView;
        public final AppLabelView iconView;

        public AppHolder(RelativeLayout rootView, AppLabelView iconView) {
            super(rootView);
            this.rootView = rootView;
            this.iconView = iconView;
        }
    }
}
