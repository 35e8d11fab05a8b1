/*
 * Dialog button handler that does nothing. AlertDialog closes itself after the click, so this
 * handler serves as the consent dialog's Cancel button.
 */
package com.privanex.simplevibrationmeter;

import android.content.DialogInterface;

final class EmptyClickListener implements DialogInterface.OnClickListener {

    private MainActivity activity;

    EmptyClickListener(MainActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
    }
}
