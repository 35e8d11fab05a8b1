/*
 * Application class that caches one Google Analytics Tracker per TrackerType. The synchronized
 * getTracker creates a tracker on the first request for a type and returns that same instance on
 * every later request.
 */
package com.privanex.simplevibrationmeter;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

public class MyApplication extends Application {

    private HashMap<TrackerType, Tracker> mTrackers = new HashMap<TrackerType, Tracker>();

    final synchronized Tracker getTracker(TrackerType trackerId) {
        if (!mTrackers.containsKey(trackerId)) {

            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            Tracker tracker;
            // APP_TRACKER and ECOMMERCE_TRACKER are configured from XML resources. GLOBAL_TRACKER
            // uses a fixed tracking id.
            if (trackerId == TrackerType.APP_TRACKER) {
                tracker = analytics.newTracker(R.xml.app_tracker);
            }else if (trackerId == TrackerType.GLOBAL_TRACKER) {
               tracker=analytics.newTracker("UA-00000000-0");
            }else{
                tracker = analytics.newTracker(R.xml.ecommerce_tracker);
            }

            mTrackers.put(trackerId, tracker);

        }
        return mTrackers.get(trackerId);
    }
}
