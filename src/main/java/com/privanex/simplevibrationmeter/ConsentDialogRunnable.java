/*
 * Runs on the UI thread and builds and shows a fresh ConsentDialog for the launcher's activity.
 */
package com.privanex.simplevibrationmeter;

/**
 * Shows the Consent Dialog
 */
final class ConsentDialogRunnable implements Runnable {

    private ConsentDialogLauncher launcher;

    ConsentDialogRunnable(ConsentDialogLauncher launcher) {
        this.launcher = launcher;
    }

    public final void run() {
        new ConsentDialog(launcher.activity).showConsentDialog();

    }
}
