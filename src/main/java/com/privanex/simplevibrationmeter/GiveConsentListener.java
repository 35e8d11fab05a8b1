/*
 * Swaps the information dialog for a new consent dialog on the same activity.
 */
package com.privanex.simplevibrationmeter;

import android.view.View;

/**
 * Closes the information dialog and shows the consent dialog again
 */
final class GiveConsentListener implements View.OnClickListener {

    private ActivityDialogHolder dialogHolder;

    GiveConsentListener(ActivityDialogHolder dialogHolder) {
        this.dialogHolder = dialogHolder;
    }

    public final void onClick(View v) {
        // Set before dismiss so that the dismissal sees it and leaves the scene unchanged while
        // the consent dialog opens.
        dialogHolder.keepScene = true;
        dialogHolder.dialog.dismiss();
        new ConsentDialog(dialogHolder.activity).showConsentDialog();
    }
}
