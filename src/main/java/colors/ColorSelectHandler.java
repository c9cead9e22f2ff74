package colors;

import theme.ColorPickerView;
import theme.ThemeSelectorScreen;

import model.ThemeItem;

/**
 * A colour picked on a page of the theme editor goes into the edited theme: mode 0 (gradient
 * pages) starts the gradient with it, 1 (background colour) sets the icon background, any other
 * mode (icon colour, and 5, the neon page picking from the gradient's colours) sets the icon
 * colour. The picker is redrawn.
 */
public final class ColorSelectHandler implements ColorPickerView.OnColorSelectListener {
    public final ThemeSelectorScreen screen;
    public final ColorPickerView picker;
    public final int mode;

    public ColorSelectHandler(ThemeSelectorScreen screen, ColorPickerView picker, int mode) {
        this.screen = screen;
        this.picker = picker;
        this.mode = mode;
    }

    @Override
    public final void onColorSelected(String colorHex) {
        ThemeItem item = screen.currentItem;
        switch (mode) {
            case 0:
                // The last colour of the first group is kept as the gradient end. Any other groups
                // are dropped. colorGroups[0] must not be empty.
                item.colorGroups = new String[][]{{colorHex, item.colorGroups[0][item.colorGroups[0].length - 1]}};
                break;
            case 1:
                // colors holds the icon colour and then the background, so it must have at least
                // two entries. Index 0 is kept.
                item.colors = new String[]{item.colors[0], colorHex};
                break;
            default:
                // The background at index 1 is kept.
                item.colors = new String[]{colorHex, item.colors[1]};
                break;
        }
        // The picker is redrawn so it shows the new colour.
        picker.invalidate();
    }
}
