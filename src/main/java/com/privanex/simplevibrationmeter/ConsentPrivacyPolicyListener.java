/*
 * Click handler for the consent dialog's Privacy Policy text. It reads the privacy_policy_link
 * string resource and opens it with an ACTION_VIEW intent. Any exception, such as no app being
 * able to handle the intent, is swallowed, and the dialog stays open.
 */
package com.privanex.simplevibrationmeter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class ConsentPrivacyPolicyListener implements View.OnClickListener {

    private ConsentDialog consentDialog;

    ConsentPrivacyPolicyListener(ConsentDialog consentDialog) {
        this.consentDialog = consentDialog;
    }

    public final void onClick(View v) {
        try {
            String privacyPolicyLink = consentDialog.activity.getResources().getString(R.string.privacy_policy_link);
            consentDialog.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(privacyPolicyLink)));
        } catch (Exception e) {

        }
    }
}
