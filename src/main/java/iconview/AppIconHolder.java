package iconview;

import java.util.List;

import apps.AppItem;

/**
 * A home icon that shows one app or a folder of apps; rebound when the app list is reloaded.
 */
public interface AppIconHolder {
    /**
     * Binds the holder as a folder holding these apps.
     */
    void setFolderApps(List apps);

    void setApp(AppItem app);
}
