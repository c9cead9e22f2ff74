package model;

/**
 * One theme of the theme chooser. Colours are hex without '#': colors[0] is the icon colour (it
 * becomes the launcher's theme colour when the theme is applied) and colors[1] the icon
 * background; colorGroups[0] holds the gradient's colours. iconPadding is the share of an icon
 * cell left empty around the icon, 0 to 1.
 */
public class ThemeItem {
    public int type;
    public String[] colors;
    public String[][] colorGroups;
    /**
     * For example, 0.2 leaves a fifth of the cell empty around the icon.
     */
    public float iconPadding;
}
