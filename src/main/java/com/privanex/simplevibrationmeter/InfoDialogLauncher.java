/*
 * Background thread that posts an InfoDialogRunnable to the UI thread and then sleeps ten
 * milliseconds; an interrupt is only printed. MainActivity starts a new one on every back press.
 */
package com.privanex.simplevibrationmeter;

/**
 * Extends Thread and launches the information dialog
 */
final class InfoDialogLauncher extends Thread {

    final MainActivity activity;

    InfoDialogLauncher(MainActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        try {

            activity.runOnUiThread(new InfoDialogRunnable(this));
            sleep(10);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

    }

}
