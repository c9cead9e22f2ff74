/*
 * Receives the consent form's dismissal callback. It reads Launcher.instance and ignores any
 * FormError passed in.
 */
package app.launcher.pages;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;
import com.alvaria.hitech.productive.launcher.Launcher;

public final class ConsentFormDismissedListener implements ConsentForm.OnConsentFormDismissedListener {
    @Override
    public final void onConsentFormDismissed(FormError formError) {
        Launcher launcher = Launcher.instance;
    }
}
