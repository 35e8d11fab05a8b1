/*
 * Opens the information dialog through back presses and checks its ads status text, its consent
 * link, its OK and Exit buttons and its links. It also checks the scene value that each path
 * leaves behind. The helpers chain dialogs: each call passes the last dialog seen, so awaitDialog
 * returns only a newer one. The withdraw and give-consent tests follow the handoff from the
 * information dialog to the next dialog, and the scene reset after it closes.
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
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** Back pressed on the main screen opens the information dialog. */
@RunWith(RobolectricTestRunner.class)
public class InfoDialogTest {

    private static AlertDialog back(MainActivity activity, AlertDialog previous) throws InterruptedException {
        // The dialog is polled for, not read at once, because it may be posted from another
        // thread.
        activity.onBackPressed();
        return awaitDialog(previous);
    }

    /** Clicks the text (or button) named and runs what the click posts. */
    private static void click(AlertDialog dialog, String text) {
        text(dialog, text).performClick();
        // Runs what the click posted, such as dismiss listeners, before the caller asserts.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void showsTheAdsStatusAndOneConsentLink() throws Exception {
        AlertDialog dialog = null;
        // Mode 1 must show the personalized status with only the withdraw link, and mode 2 the
        // non-personalized status with only the give link.
        for (int mode : new int[] {1, 2}) {
            MainActivity activity = launch(mode).get();
            dialog = back(activity, dialog);
            assertNotNull(text(dialog, activity.getString(R.string.ads_status) + ": "
                    + activity.getString(mode == 1 ? R.string.personalized : R.string.non_personalized)));
            assertEquals(mode == 1, text(dialog, "Withdraw Consent") != null);
            assertEquals(mode != 1, text(dialog, "Give Consent") != null);
        }
    }

    @Test
    public void okClosesTheDialogAndExitFinishes() throws Exception {
        MainActivity activity = launch(1).get();
        AlertDialog dialog = back(activity, null);
        // The scene changes while the dialog is up, which stops RenderThread from drawing.
        assertEquals("alertDialogScene", activity.currentScene);
        click(dialog, "OK");
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        assertEquals("mainScene", activity.currentScene);

        // A second back press opens a new dialog, and its Exit button finishes the activity rather
        // than only closing the dialog.
        click(back(activity, dialog), "Exit");
        assertTrue(activity.isFinishing());
    }

    /** Opens the withdraw confirmation from a new information dialog. */
    private static AlertDialog withdraw(MainActivity activity, AlertDialog previous) throws InterruptedException {
        AlertDialog info = back(activity, previous);
        click(info, "Withdraw Consent");
        assertFalse(info.isShowing());
        assertEquals("alertDialogScene", activity.currentScene);
        // The confirmation is the newest dialog, created inside the click.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void withdrawStoresModeTwoOnlyWhenConfirmed() throws Exception {
        MainActivity activity = launch(1).get();
        AlertDialog confirmation = withdraw(activity, null);
        // Cancel must leave the mode as 1 and store no consentResult key at all, and the scene
        // must return to the main scene.
        click(confirmation, "Cancel");
        assertEquals(1, prefs().getInt("consentMode", 0));
        assertFalse(prefs().contains("consentResult"));
        assertEquals("mainScene", activity.currentScene);

        // Passing the cancelled confirmation makes awaitDialog pick the new information dialog
        // instead.
        click(withdraw(activity, confirmation), "Withdraw");
        assertEquals(2, prefs().getInt("consentMode", 0));
        assertTrue(prefs().getString("consentResult", "").contains(
                "Chosen_option: " + activity.getString(R.string.if_you_dont_want)));
        assertEquals("mainScene", activity.currentScene);
    }

    @Test
    public void giveConsentReopensTheConsentDialogWithCancel() throws Exception {
        MainActivity activity = launch(2).get();
        AlertDialog info = back(activity, null);
        click(info, "Give Consent");
        AlertDialog consent = ShadowAlertDialog.getLatestAlertDialog();
        assertFalse(info.isShowing());
        assertEquals("alertDialogScene", activity.currentScene);

        // Opened from the information dialog, the consent dialog shows its Cancel button, unlike
        // on first launch.
        assertEquals(View.VISIBLE, consent.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        click(consent, "Cancel");
        assertFalse(consent.isShowing());
        // Cancel keeps mode 2 and returns to the main scene.
        assertEquals(2, prefs().getInt("consentMode", 0));
        assertEquals("mainScene", activity.currentScene);
    }

    @Test
    public void linksOpenInABrowser() throws Exception {
        MainActivity activity = launch(1).get();
        assertLinks(activity, back(activity, null));
    }
}
