/*
 * Launches MainActivity with a stored consent mode and checks the first-launch consent dialog. It
 * checks how each option sets the stored mode and result text and starts analytics, that a
 * remembered mode skips the dialog, and that the links open. Each launch seeds the preferences
 * through TestSupport.launch, so every case starts from a known mode.
 */
package com.privanex.simplevibrationmeter;

import static com.privanex.simplevibrationmeter.TestSupport.assertLinks;
import static com.privanex.simplevibrationmeter.TestSupport.awaitDialog;
import static com.privanex.simplevibrationmeter.TestSupport.launch;
import static com.privanex.simplevibrationmeter.TestSupport.prefs;
import static com.privanex.simplevibrationmeter.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ConsentDialogTest {

    /** A first launch for each choice: "I accept", the under-16 text and the don't-want text. */
    @Test
    public void firstLaunchStoresTheChosenModeAndStartsAnalytics() throws Exception {
        AlertDialog dialog = null;
        // Modes 1, 3 and 2 match the accept, under-16 and don't-want options. Each round launches
        // a fresh activity and passes the last dialog to awaitDialog, so the new one is returned.
        for (int mode : new int[] {1, 3, 2}) {
            MainActivity activity = launch(0).get();
            dialog = awaitDialog(dialog);
            // On first launch the dialog can't be cancelled and hides its negative button, so one
            // option must be picked.
            assertFalse(shadowOf(dialog).isCancelable());
            assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
            String option = mode == 1 ? "I accept"
                    : activity.getString(mode == 3 ? R.string.if_you_are_under : R.string.if_you_dont_want);
            text(dialog, option).performClick();
            ShadowLooper.idleMainLooper();
            assertFalse(dialog.isShowing());
            assertEquals(mode, prefs().getInt("consentMode", 0));
            // The result embeds the option between "Chosen_option: " and " Date", so the check
            // needs no fixed date.
            assertTrue(prefs().getString("consentResult", "").contains("Chosen_option: " + option + " Date"));
            // Without this wait, analytics started in this round could post into the next round or
            // the next test.
            TestSupport.awaitAnalytics(activity);
        }
    }

    @Test
    public void rememberedChoiceStartsAnalyticsAtOnceAndShowsNoDialog() {
        ActivityController<MainActivity> controller = launch(2);
        MainActivity activity = controller.get();
        // With a stored mode, analytics already exists after launch, before the looper has run
        // anything.
        assertNotNull(activity.analytics);
        ShadowLooper.idleMainLooper();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Changing the field and then destroying the activity shows that the mode is written back
        // on destroy.
        activity.consentMode = 3;
        controller.destroy();
        assertEquals(3, prefs().getInt("consentMode", 0));
    }

    @Test
    public void linksOpenInABrowser() throws Exception {
        MainActivity activity = launch(0).get();
        assertLinks(activity, awaitDialog(null));
    }
}
