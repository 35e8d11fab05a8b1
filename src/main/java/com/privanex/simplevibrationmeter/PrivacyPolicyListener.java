/*
 * Click handler for the information dialog's Privacy Policy text. It reads the privacy_policy_link
 * string resource through the holder's activity and opens it with an ACTION_VIEW intent. Any
 * exception, such as no app being able to view the link, is swallowed, and the dialog stays open.
 */
package com.privanex.simplevibrationmeter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Starts a web browser with link to the privacy policy web page
 */
final class PrivacyPolicyListener implements View.OnClickListener {

    private ActivityDialogHolder dialogHolder;

    PrivacyPolicyListener(ActivityDialogHolder dialogHolder) {
        this.dialogHolder = dialogHolder;
    }

    public final void onClick(View v) {
        try {
            String privacyPolicyLink = dialogHolder.activity.getResources().getString(R.string.privacy_policy_link);
            dialogHolder.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(privacyPolicyLink)));
        } catch (Exception e) {

        }
    }
}
