/*
 * Dismiss handler for the consent dialog; it always sets the activity's current scene back to
 * mainScene.
 */
package com.privanex.simplevibrationmeter;

import android.content.DialogInterface;

final class SceneResetListener implements DialogInterface.OnDismissListener {

    private MainActivity activity;

    SceneResetListener(MainActivity activity) {
        this.activity = activity;
    }

    public final void onDismiss(DialogInterface dialog) {
        activity.currentScene = "mainScene";
    }
}
