/*
 * Opens the EULA link from the consent dialog in whichever app handles a view intent for it.
 */
package com.privanex.simplevibrationmeter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Reaches the activity through the consent dialog, both for the link string and for starting the
 * intent.
 */
final class ConsentEulaListener implements View.OnClickListener {

    private ConsentDialog consentDialog;

    ConsentEulaListener(ConsentDialog consentDialog) {
        this.consentDialog = consentDialog;
    }

    /**
     * Any failure is swallowed, for example when no app can open the link, and the click then does
     * nothing.
     */
    public final void onClick(View v) {
        try {
            String eulaLink = consentDialog.activity.getResources().getString(R.string.eula_link);
            consentDialog.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(eulaLink)));
        } catch (Exception e) {

        }
    }
}
