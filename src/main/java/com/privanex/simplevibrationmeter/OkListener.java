package com.privanex.simplevibrationmeter;

import android.content.DialogInterface;

/**
 * Closes the information dialog and keeps the application running
 */
final class OkListener implements DialogInterface.OnClickListener {

    private ActivityDialogHolder dialogHolder;

    OkListener(ActivityDialogHolder dialogHolder) {
        this.dialogHolder = dialogHolder;
    }

    /**
     * Nothing to do; an AlertDialog button closes its dialog by itself.
     */
    public final void onClick(DialogInterface dialog, int which) {
    }
}
