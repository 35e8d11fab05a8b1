/*
 * Exit button of the information dialog. It calls superOnBackPressed, which runs the framework
 * back behaviour that MainActivity's own onBackPressed replaces with opening this dialog.
 */
package com.privanex.simplevibrationmeter;

import android.content.DialogInterface;

/**
 * Closes the information dialog and exits the application
 */
final class ExitListener implements DialogInterface.OnClickListener {

    private ActivityDialogHolder dialogHolder;

    ExitListener(ActivityDialogHolder dialogHolder) {
        this.dialogHolder = dialogHolder;
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialogHolder.activity.superOnBackPressed();
    }
}
