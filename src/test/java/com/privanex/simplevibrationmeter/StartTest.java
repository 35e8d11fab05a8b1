/*
 * Resolves the launcher intent from the manifest and builds whichever activity it names. It checks
 * that this is MainActivity running in MyApplication, with the meter view first in ll2, and that
 * the consent dialog appears. It then checks that MyApplication returns one cached tracker per
 * type and keeps the types apart.
 */
package com.privanex.simplevibrationmeter;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as a launcher does, from the manifest's MAIN/LAUNCHER entry. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherStartsMainActivityWithItsMeterAndTrackers() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launched = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs the activity through create, start and resume, so the layout and the first
        // dialog exist afterward.
        Activity activity = Robolectric.buildActivity(launched, launch).setup().get();

        assertSame(MainActivity.class, activity.getClass());
        assertTrue(activity.getApplication() instanceof MyApplication);
        LinearLayout ll2 = activity.findViewById(R.id.ll2);
        assertSame(((MainActivity) activity).meterView, ll2.getChildAt(0));
        TestSupport.awaitDialog(null); // a first launch asks for consent

        MyApplication application = (MyApplication) activity.getApplication();
        for (TrackerType type : TrackerType.values()) {
            // Two calls with the same type must return the same object, so a tracker is created
            // once and reused.
            assertSame(application.getTracker(type), application.getTracker(type));
        }
        // The app tracker must be a different object from the global and ecommerce trackers.
        assertNotSame(application.getTracker(TrackerType.APP_TRACKER), application.getTracker(TrackerType.GLOBAL_TRACKER));
        assertNotSame(application.getTracker(TrackerType.APP_TRACKER), application.getTracker(TrackerType.ECOMMERCE_TRACKER));
    }
}
