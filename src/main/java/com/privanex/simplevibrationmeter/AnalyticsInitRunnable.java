/*
 * Runs on the UI thread and stores the FirebaseAnalytics instance for the launcher's activity in
 * that activity's analytics field.
 */
package com.privanex.simplevibrationmeter;

import com.google.firebase.analytics.FirebaseAnalytics;

final class AnalyticsInitRunnable implements Runnable {

    private AnalyticsInitLauncher launcher;

    AnalyticsInitRunnable(AnalyticsInitLauncher launcher) {
        this.launcher = launcher;
    }

    public final void run() {
        launcher.activity.analytics = FirebaseAnalytics.getInstance(launcher.activity.activity);
    }
}
