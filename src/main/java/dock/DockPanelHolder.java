package dock;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.alvaria.hitech.productive.launcher.Launcher;

import apps.AppLoader;
import common.Globals;
import common.Preferences;
import favorites.FavoritesView;

/**
 * Builds the app drawer into the given container (the sliding panel's all-apps layer) and
 * registers it with the widget registry, which restyles and reloads it.
 */
public class DockPanelHolder {

    public final RelativeLayout container;
    public final FavoritesView favoritesView;

    public DockPanelHolder(RelativeLayout container) {
        this.container = container;
        if (Globals.allApps == null) {
            new AppLoader().loadApps(container.getContext(), Preferences.instance);
        }
        favoritesView = new FavoritesView(container.getContext(), Preferences.instance);
        favoritesView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container.addView(favoritesView);
        // Registering the drawer as favoritesHost lets the registry hand it app reloads and
        // favourite lists.
        Launcher.launcherIcons.favoritesHost = favoritesView;
    }
}
