package com.privanex.simplevibrationmeter;

import android.content.DialogInterface;

/**
 * Processes the case when user declines giving the personalized consent for the ads
 */
final class DeclineConsentListener implements DialogInterface.OnClickListener {

    private MainActivity activity;

    DeclineConsentListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Stores mode 2 and records the decline text. Unlike DeclineClickListener, it never starts
     * analytics.
     */
    public final void onClick(DialogInterface dialog, int which) {
        activity.consentMode = 2;
        activity.saveConsentMode();
        activity.saveConsentResult(activity.getResources().getString(R.string.if_you_dont_want));
    }
}
