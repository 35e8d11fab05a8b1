/*
 * Records the consent dialog's under-16 choice as mode 3, stores the option's text as the result
 * and closes the dialog.
 */
package com.privanex.simplevibrationmeter;

import android.view.View;

final class UnderSixteenClickListener implements View.OnClickListener {

    private ConsentDialog consentDialog;

    UnderSixteenClickListener(ConsentDialog consentDialog) {
        this.consentDialog = consentDialog;
    }

    /**
     * Both branches set mode 3. Only a first choice (mode 0) starts analytics here, because
     * onCreate already started it for any stored mode above 0.
     */
    public final void onClick(View view) {
        if (consentDialog.activity.consentMode == 0) {
            consentDialog.activity.consentMode = 3;
            consentDialog.activity.initAnalytics();
        } else consentDialog.activity.consentMode = 3;
        consentDialog.activity.saveConsentMode();
        // The result is the option's displayed text read from resources, so it follows the current
        // locale.
        consentDialog.activity.saveConsentResult(consentDialog.activity.getResources().getString(R.string.if_you_are_under));
        // This is a view click listener rather than a dialog button, so it has to dismiss the
        // dialog itself.
        consentDialog.dialog.dismiss();
    }
}
