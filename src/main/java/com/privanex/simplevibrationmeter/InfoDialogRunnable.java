/*
 * Runs on the UI thread and calls the activity's showInformationDialog, which builds and shows
 * that dialog.
 */
package com.privanex.simplevibrationmeter;

/**
 * Shows the Information Dialog
 */
final class InfoDialogRunnable implements Runnable {

    private InfoDialogLauncher launcher;

    InfoDialogRunnable(InfoDialogLauncher launcher) {
        this.launcher = launcher;
    }

    public final void run() {
        launcher.activity.showInformationDialog();
    }
}
