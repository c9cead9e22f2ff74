package app.widget;

/**
 * Marks a view the widget registry keeps in its own field and updates directly (battery gauge,
 * date dial).
 */
public interface Refreshable {
}
