package common;

/** One home-icon slot: an app, or a folder. */
public class HomeIconItem {
    public String name;
    public String packageName;
    public String activityName;
    /**
     * True for a folder slot, false for an app slot.
     */
    public boolean isFolder;
}
