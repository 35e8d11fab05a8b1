package com.privanex.simplevibrationmeter;

import android.content.DialogInterface;

/**
 * The consent dialog's "I accept" button: personalized ads, mode 1
 */
final class AcceptConsentListener implements DialogInterface.OnClickListener {

    private ConsentDialog consentDialog;

    AcceptConsentListener(ConsentDialog consentDialog) {
        this.consentDialog = consentDialog;
    }

    /**
     * Only a first choice (mode 0) starts analytics here; the button closes the dialog by itself.
     */
    public final void onClick(DialogInterface dialog, int which) {
        if (consentDialog.activity.consentMode == 0) {
            consentDialog.activity.consentMode = 1;
            consentDialog.activity.initAnalytics();
        } else consentDialog.activity.consentMode = 1;
        // Whatever the earlier mode was, both branches end with mode 1 and the chosen label saved,
        // in that order.
        consentDialog.activity.saveConsentMode();
        consentDialog.activity.saveConsentResult("I accept");
    }
}
