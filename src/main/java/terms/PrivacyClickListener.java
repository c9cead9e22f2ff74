/*
 * Opens the privacy policy URL from string resources through TermsClickListener.openLink, which
 * starts an ACTION_VIEW intent in a new task.
 */
package terms;

import android.content.Context;
import android.view.View;

import com.alvaria.hitech.productive.launcher.R;

/** Opens the privacy policy in the browser. */
public class PrivacyClickListener implements View.OnClickListener {
    public final Context context;

    public PrivacyClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        TermsClickListener.openLink(context, context.getString(R.string.privacy_url));
    }
}
