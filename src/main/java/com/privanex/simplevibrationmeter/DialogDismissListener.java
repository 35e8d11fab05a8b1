package com.privanex.simplevibrationmeter;

import android.content.DialogInterface;

/**
 * Runs when dismissing the information dialog and resets the scene if needed
 */
final class DialogDismissListener implements DialogInterface.OnDismissListener {

    private ActivityDialogHolder dialogHolder;

    DialogDismissListener(ActivityDialogHolder dialogHolder) {
        this.dialogHolder = dialogHolder;
    }

    /**
     * keepScene leaves currentScene unchanged on close; otherwise the scene returns to the main
     * scene.
     */
    public final void onDismiss(DialogInterface dialog) {
        if (!dialogHolder.keepScene) dialogHolder.activity.currentScene = "mainScene";
    }
}
