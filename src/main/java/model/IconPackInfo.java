package model;

/**
 * An entry of the icon pack (theme) chooser: its id is the theme number it applies.
 */
public class IconPackInfo {
    /**
     * Set once at construction and never changed.
     */
    public final int id;

    public IconPackInfo(int id) {
        this.id = id;
    }
}
