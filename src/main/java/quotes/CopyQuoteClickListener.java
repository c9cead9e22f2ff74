package quotes;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

/** Puts the shown quote and its author on the clipboard. */
public class CopyQuoteClickListener implements View.OnClickListener {
    private final QuotesController controller;

    public CopyQuoteClickListener(QuotesController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        ClipboardManager clipboard = (ClipboardManager) controller.context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("quote", controller.getCurrentQuoteText()));
    }
}
