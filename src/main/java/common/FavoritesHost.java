package common;

import java.util.List;

/**
 * The app drawer, as the widget registry holds it.
 */
public interface FavoritesHost {
    /**
     * Raw list, so element types are not checked here.
     */
    void setApps(List apps);

    void onAppsChanged(String status);
}
