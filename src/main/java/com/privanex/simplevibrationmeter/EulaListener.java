/*
 * Reads the eula_link string resource through the activity in the ActivityDialogHolder and opens
 * it with an ACTION_VIEW intent. Any exception, for example when no app can view the link, is
 * swallowed, and the information dialog is left as it is.
 */
package com.privanex.simplevibrationmeter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Starts a web browser with link to the EULA web page
 */
final class EulaListener implements View.OnClickListener {

    private ActivityDialogHolder dialogHolder;

    EulaListener(ActivityDialogHolder dialogHolder) {
        this.dialogHolder = dialogHolder;
    }

    public final void onClick(View v) {
        try {
            String eulaLink = dialogHolder.activity.getResources().getString(R.string.eula_link);
            dialogHolder.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(eulaLink)));
        } catch (Exception e) {

        }
    }
}
