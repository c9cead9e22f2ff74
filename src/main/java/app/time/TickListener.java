package app.time;

/**
 * Marks the view the widget registry updates on every minute tick (the digital clock).
 */
public interface TickListener {
}
