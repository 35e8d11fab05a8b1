/*
 * Helpers shared by the app tests. launch stores a consent mode where MainActivity reads it and
 * then builds the activity. The wait helpers idle the main looper in 5 ms steps for up to 200
 * rounds. text and assertLinks search a dialog's view tree for views by their text.
 */
package com.privanex.simplevibrationmeter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** Launches MainActivity and waits for what its threads post to the main looper. */
final class TestSupport {

    /** Stores consentMode where MainActivity.getPreferences reads it (0: none), then starts it. */
    static ActivityController<MainActivity> launch(int consentMode) {
        // commit writes synchronously, so the value is in place before onCreate reads it.
        prefs().edit().putInt("consentMode", consentMode).commit();
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("MainActivity", Context.MODE_PRIVATE);
    }

    /** Waits, for a second at most, until a dialog other than previous is the latest shown. */
    static AlertDialog awaitDialog(AlertDialog previous) throws InterruptedException {
        // Idling before each check lets dialogs posted by other threads get shown.
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            // getLatestAlertDialog can still return an earlier dialog, so the previous one is
            // excluded, and isShowing excludes one that is already dismissed.
            if (dialog != null && dialog != previous && dialog.isShowing()) return dialog;
            Thread.sleep(5);
        }
        throw new AssertionError("no dialog shown");
    }

    /** Waits until AnalyticsInitLauncher's post has run, so that it lands in no later test. */
    static void awaitAnalytics(MainActivity activity) throws InterruptedException {
        for (int i = 0; i < 200 && activity.analytics == null; i++) {
            Thread.sleep(5);
            ShadowLooper.idleMainLooper();
        }
        // Fails the test after about a second without analytics, instead of letting it pass
        // silently.
        if (activity.analytics == null) fail("analytics not started");
    }

    /** The dialog's text view whose text contains text, or null. */
    static TextView text(AlertDialog dialog, String text) {
        return find(dialog.getWindow().getDecorView(), text);
    }

    private static TextView find(View view, String text) {
        // Depth-first: a matching TextView is returned before its children are searched, and
        // children are searched in index order, so the first match in layout order wins.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return (TextView) view;
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Clicks each link text of the dialog and checks that it opens its link in a browser. */
    static void assertLinks(MainActivity activity, AlertDialog dialog) {
        // Each pair is the clickable text and the link it must open.
        String[][] links = {{"Privacy Policy", activity.getString(R.string.privacy_policy_link)},
                {"EULA", activity.getString(R.string.eula_link)}};
        for (String[] link : links) {
            text(dialog, link[0]).performClick();
            // getNextStartedActivity removes the intent from the queue, so each click's intent is
            // checked once and in order.
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, started.getAction());
            assertEquals(link[1], started.getData().toString());
        }
    }
}
