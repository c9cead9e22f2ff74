package common;

/**
 * A page shown on the overlay layer that takes part in closing it. Each returns true when the
 * page handled the event itself.
 */
public interface PageCallbacks {
    /** The page is being closed; false lets the close go on. */
    boolean onClose();

    /** The back key was pressed while the page was open. */
    boolean onBackPressed();
}
