package actions;

import android.view.View;

import common.BatteryStatus;
import common.PageCallbacks;

/**
 * The back button of a settings page (the pages pass modes 7, 10 and 11, one each; all close the
 * same way): the page is told it closes, then it leaves the overlay layer.
 */
public final class ClickAction implements View.OnClickListener {
    public final PageCallbacks target;
    public final int mode;

    public ClickAction(PageCallbacks target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        // A page whose onClose() returns true is left as it is; otherwise the overlay layer is
        // cleared and hidden here.
        if (!target.onClose()) {
            BatteryStatus.closePage();
        }
    }
}
