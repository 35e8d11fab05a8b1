/*
 * Background thread that posts a ConsentDialogRunnable to the UI thread and then sleeps ten
 * milliseconds. An interrupt during that sleep is only printed.
 */
package com.privanex.simplevibrationmeter;

/**
 * Extends Thread and launches the consent dialog
 */
final class ConsentDialogLauncher extends Thread {

    final MainActivity activity;

    ConsentDialogLauncher(MainActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        try {
            activity.runOnUiThread(new ConsentDialogRunnable(this));
            sleep(10);//0,01 sec
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

}
