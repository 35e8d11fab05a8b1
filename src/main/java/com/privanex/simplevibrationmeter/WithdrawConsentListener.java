/*
 * Replaces the information dialog with a confirmation. Its Withdraw button passes the activity to
 * DeclineConsentListener, and its Cancel button uses EmptyClickListener. On API 17 and later, the
 * scene is switched to the dialog scene and reset by SceneResetListener when the confirmation
 * closes.
 */
package com.privanex.simplevibrationmeter;

import android.app.AlertDialog;
import android.os.Build;
import android.view.View;

/**
 * Closes the information dialog and asks whether to withdraw the personalized consent
 */
final class WithdrawConsentListener implements View.OnClickListener {

    private ActivityDialogHolder dialogHolder;

    WithdrawConsentListener(ActivityDialogHolder dialogHolder) {
        this.dialogHolder = dialogHolder;
    }

    public final void onClick(View v) {
        MainActivity activity = dialogHolder.activity;
        // Set before the information dialog is dismissed, so that its dismissal leaves the scene
        // for the confirmation.
        dialogHolder.keepScene = true;
        dialogHolder.dialog.dismiss();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(R.string.you_will_still);
        builder.setPositiveButton("Withdraw", new DeclineConsentListener(activity));
        builder.setNegativeButton("Cancel", new EmptyClickListener(activity));
        // currentScene changes only where the dismiss listener can reset it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            builder.setOnDismissListener(new SceneResetListener(activity));
            activity.currentScene = "alertDialogScene";
        }
        // The dialog is created only after every listener is set, so a dismissal through either
        // button reaches SceneResetListener.
        builder.create().show();
    }
}
