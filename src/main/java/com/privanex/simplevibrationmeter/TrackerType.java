/*
 * Keys for MyApplication.getTracker; each key selects one cached Google Analytics tracker.
 */
package com.privanex.simplevibrationmeter;

public enum TrackerType {
    APP_TRACKER, GLOBAL_TRACKER, ECOMMERCE_TRACKER
}
