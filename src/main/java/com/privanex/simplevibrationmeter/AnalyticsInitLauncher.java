/*
 * Background thread that waits one millisecond and then posts an AnalyticsInitRunnable to the
 * activity's UI thread. If it is interrupted during the sleep, the runnable is never posted and
 * the activity's analytics field stays null.
 */
package com.privanex.simplevibrationmeter;

/**
 * Initializes Firebase Analytics
 */
final class AnalyticsInitLauncher extends Thread {

    final MainActivity activity;

    AnalyticsInitLauncher(MainActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        try {
            sleep(1);
            activity.runOnUiThread(new AnalyticsInitRunnable(this));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
