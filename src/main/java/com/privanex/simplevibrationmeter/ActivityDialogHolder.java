/*
 * Holds the state that the information dialog's listeners share: the activity, the dialog once it
 * is built, and the flag that link listeners set before they dismiss it.
 */
package com.privanex.simplevibrationmeter;

import android.app.AlertDialog;

/**
 * The information dialog and its activity, shared by the dialog's listeners
 */
final class ActivityDialogHolder {

    final MainActivity activity;
    /**
     * Not set by the constructor, so it must be assigned once the dialog is built and before any
     * listener dismisses it.
     */
    AlertDialog dialog;
    /**
     * Set when a link of the dialog opens another dialog, so its dismissal keeps the scene.
     */
    boolean keepScene = false;

    ActivityDialogHolder(MainActivity activity) {
        this.activity = activity;
    }
}
