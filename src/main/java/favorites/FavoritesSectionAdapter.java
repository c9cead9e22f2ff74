/*
 * Shows one row per section, pairing titles.get(i) with sections.get(i). Each row is a vertical
 * LinearLayout with a title TextView above a nested RecyclerView of that section's apps. Binding
 * reads the host's grid or list preference and gives the row a new layout manager and a new
 * FavoriteAppsAdapter, so a mode switch takes effect as rows are bound again. The title's font
 * size and colour are read from Globals.layoutConfig at bind time.
 */
package favorites;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvaria.hitech.productive.launcher.utils.WrapContentGridLayoutManager;

import java.util.List;

import apps.AppItem;
import common.BatteryStatus;
import common.Globals;

/**
 * The drawer's sections: one per initial letter ("#" for the rest), each a title over its apps.
 */
public class FavoritesSectionAdapter extends RecyclerView.Adapter<FavoritesSectionAdapter.SectionHolder> {

    public final FavoritesView host;
    public final List<String> titles;
    /**
     * Parallel to titles, with the same size and order; getItemCount counts only titles, so the
     * two lists must stay matched.
     */
    public final List<List<AppItem>> sections;

    public FavoritesSectionAdapter(FavoritesView host, List<String> titles, List<List<AppItem>> sections) {
        this.host = host;
        this.titles = titles;
        this.sections = sections;
    }

    @Override
    public SectionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LinearLayout rootView = new LinearLayout(context);
        rootView.setOrientation(LinearLayout.VERTICAL);
        rootView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView titleView = new TextView(context);
        int padding = Globals.layoutConfig.padding;
        // The left padding is double the others to indent the title, and the bottom padding is
        // zero so the apps sit right under it.
        titleView.setPadding(padding * 2, padding, padding, 0);
        rootView.addView(titleView);
        RecyclerView appsRecyclerView = new RecyclerView(context);
        appsRecyclerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // With nested scrolling off, the inner list does not scroll on its own; it takes its full
        // height, and the outer sections list does the scrolling.
        appsRecyclerView.setNestedScrollingEnabled(false);
        rootView.addView(appsRecyclerView);
        return new SectionHolder(rootView, titleView, appsRecyclerView);
    }

    @Override
    public void onBindViewHolder(SectionHolder holder, int position) {
        holder.titleView.setText(titles.get(position));
        BatteryStatus.styleText(holder.titleView, 14, Globals.layoutConfig.fontSize, Globals.layoutConfig.primaryColor, host.typeface, 1);
        boolean listMode = host.isListMode();
        // List mode uses one column; grid mode uses FavoritesView.COLUMNS, which is 4.
        holder.appsRecyclerView.setLayoutManager(new WrapContentGridLayoutManager(holder.itemView.getContext(), listMode ? 1 : FavoritesView.COLUMNS));
        int width = Globals.layoutConfig.width;
        // Row height comes from screen width: on a 1080 px screen list rows are 1080 / 7 = 154 px
        // (integer division) and grid cells are 1080 / 4 = 270 px.
        holder.appsRecyclerView.setAdapter(listMode
                ? new FavoriteAppsAdapter(sections.get(position), host.listStyle, true, width / 7)
                : new FavoriteAppsAdapter(sections.get(position), host.labelStyle, false, width / 4));
    }

    @Override
    public int getItemCount() {
        // One row per title, so an empty search result yields no rows.
        return titles.size();
    }

    public static class SectionHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final RecyclerView appsRecyclerView;

        public SectionHolder(LinearLayout rootView, TextView titleView, RecyclerView appsRecyclerView) {
            super(rootView);
            this.titleView = titleView;
            this.appsRecyclerView = appsRecyclerView;
        }
    }
}
