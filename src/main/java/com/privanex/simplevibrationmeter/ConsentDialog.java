package com.privanex.simplevibrationmeter;

import android.app.AlertDialog;
import android.os.Build;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public final class ConsentDialog {

    /**
     * Activity whose consentMode and preferences the listeners update.
     */
    final MainActivity activity;
    /**
     * Null until showConsentDialog runs. DeclineClickListener calls dismiss on it, so it must be
     * assigned before any click can arrive.
     */
    AlertDialog dialog;

    public ConsentDialog(MainActivity activity) {
        this.activity = activity;
        this.dialog = null;
    }

    public final void showConsentDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity.activity);
        builder.setTitle(R.string.consent);
        // With no stored choice (mode 0), back and outside touches cannot close the dialog, so the
        // user has to pick an option.
        if (activity.consentMode == 0) builder.setCancelable(false);

        //binding all the layout elements together and back to the dialog
        ScrollView scrollView = new ScrollView(activity.getApplicationContext());
        LinearLayout layout = new LinearLayout(activity.getApplicationContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(layout);

        TextView consentTextTV = new TextView(activity.activity);
        consentTextTV.setText(R.string.consent_text);
        layout.addView(consentTextTV);

        TextView ifUnderTV = new TextView(activity.activity);
        ifUnderTV.setText(R.string.if_you_are_under);
        // Tapping this text is itself a choice; the listener receives this dialog to act on it.
        ifUnderTV.setOnClickListener(new UnderSixteenClickListener(this));
        layout.addView(ifUnderTV);

        TextView ifDontWantTV = new TextView(activity.activity);
        ifDontWantTV.setText(R.string.if_you_dont_want);
        // Tapping this text records the non-personalized choice and closes the dialog through the
        // dialog field.
        ifDontWantTV.setOnClickListener(new DeclineClickListener(this));
        layout.addView(ifDontWantTV);


        TextView youWillStillTV = new TextView(activity.activity);
        youWillStillTV.setText(R.string.you_will_still);
        layout.addView(youWillStillTV);


        TextView privacyPolicy = new TextView(activity.activity);
        SpannableString spannableString = new SpannableString("\nPrivacy Policy");
        spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), 0);
        privacyPolicy.setText(spannableString);
        privacyPolicy.setOnClickListener(new ConsentPrivacyPolicyListener(this));
        layout.addView(privacyPolicy);

        TextView eula = new TextView(activity.activity);
        SpannableString spannableString2 = new SpannableString("EULA");
        spannableString2.setSpan(new UnderlineSpan(), 0, spannableString2.length(), 0);
        eula.setText(spannableString2);
        eula.setOnClickListener(new ConsentEulaListener(this));
        layout.addView(eula);

        builder.setView(scrollView);
        builder.setPositiveButton("I accept", new AcceptConsentListener(this));
        // A Cancel button is offered only when a choice is already stored, for example when the
        // dialog is reopened later.
        if (activity.consentMode != 0)
            builder.setNegativeButton("Cancel", new EmptyClickListener(activity));

        // The dismiss listener needs API 17+. The scene switches to alertDialogScene only on that
        // path, so SceneResetListener can set it back to mainScene when the dialog closes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            builder.setOnDismissListener(new SceneResetListener(activity));
            activity.currentScene = "alertDialogScene";
        }
        dialog = builder.create();
        dialog.show();
    }
}
