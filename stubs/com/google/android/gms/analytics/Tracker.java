/*
 * Stand-in for Google Analytics' Tracker, which is not served here: it holds its tracking id.
 */
package com.google.android.gms.analytics;

public class Tracker {

    private final String trackingId;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }
}
