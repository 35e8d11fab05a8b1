/*
 * Main screen of a vibration meter. It reads the accelerometer, turns each pair of successive
 * readings into a decaying vibration level capped at maxLevel, and hosts a MeterSurfaceView whose
 * RenderThread receives this activity. It also holds the ads consent state. consentMode is loaded
 * from preferences in onCreate, and the consent dialog is launched on a helper thread when nothing
 * is stored. Listeners then change the mode and call saveConsentMode and saveConsentResult, and
 * onDestroy saves the mode again. A back press opens an information dialog instead of leaving;
 * that dialog's Exit button goes through superOnBackPressed.
 */
package com.privanex.simplevibrationmeter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Calendar;

public class MainActivity extends Activity implements SensorEventListener {

    /**
     * Created in onCreate; onPause stops its rendering.
     */
    MeterSurfaceView meterView;
    long startTime;
    /**
     * Self reference set in onCreate. Dialogs and helper classes use it as their context.
     */
    Activity activity;

    private SharedPreferences prefs;

    private LinearLayout layout;

    private Context appContext;
    private SensorManager sensorManager;
    private Sensor accelerometer;

    /**
     * Previous accelerometer reading, meaningful only once initialized is true.
     */
    private float lastX, lastY, lastZ;
    private float deltaX = 0;
    private float deltaY = 0;
    private float deltaZ = 0;
    /**
     * Current meter level, updated on every sensor event and capped at maxLevel.
     */
    float vibration = 0;
    float maxLevel = 3;
    /**
     * Set to true by MeterSurfaceView.surfaceCreated.
     */
    boolean surfaceReady = false;

    /**
     * False until the first sensor event has seeded lastX, lastY and lastZ.
     */
    private boolean initialized;
    private String bannerAdUnitId = "ca-app-pub-0000000000000000/0000000001";
    private String appName = "simple_vibration_meter";

    private boolean paused = false;
    private String interstitialAdUnitId = "ca-app-pub-0000000000000000/0000000002";
    private int adFrequency = 3;
    private boolean adsEnabled = true;
    private String facebookPlacementId = "000000000000000_000000000000000";
    private boolean adLoaded = false;
    private boolean adShown = false;

    /**
     * Consent mode can be 0,1,2 or 3: 0-consent not yet given 1-given personalized 2-given non-personalized 3- under 16
     */
    int consentMode = 0;

    private String mainSceneId = "mainScene";
    /**
     * Either "mainScene" or "alertDialogScene". A dialog sets it when shown, and its dismiss
     * listener sets it back.
     */
    String currentScene = "mainScene";
    private String alertDialogSceneId = "alertDialogScene";
    private boolean interstitialLoaded = false;
    private boolean interstitialShown = false;
    private String adsGameId = "0000000";
    private boolean facebookAdLoaded = false;
    private boolean unityAdLoaded = false;
    private boolean appBrainAdLoaded = false;
    private boolean rewardedAdLoaded = false;
    private String adProvider = "G";
    private boolean adRequested = false;
    private boolean adFailed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        activity = this;
        // Preferences private to this activity; consentMode and consentResult are stored here.
        prefs = getPreferences(Context.MODE_PRIVATE);
        // Defaults to 0 (no choice yet) when the key has never been written.
        consentMode = prefs.getInt("consentMode", 0);

        // Analytics is created at once only for a stored choice; otherwise initAnalytics creates
        // it after the user chooses.
        if (consentMode > 0) analytics = FirebaseAnalytics.getInstance(this);

        appContext = getApplicationContext();

        //accelerometer init---
        // Registered here and again in onResume; onPause unregisters it.
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
        // Keeps the display on while the meter is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        layout = findViewById(R.id.ll2);
        meterView = new MeterSurfaceView(this, appContext);
        // Fills the width and takes the remaining height of ll2 through weight 1.
        TableLayout.LayoutParams tableParams = new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
        meterView.setLayoutParams(tableParams);
        layout.addView(meterView);


        // Creates and caches the app tracker on first use, via MyApplication.getTracker.
        MyApplication appInstance = (MyApplication) MainActivity.this.getApplication();
        appInstance.getTracker(TrackerType.APP_TRACKER);
        // The consent dialog opens automatically only while no choice is stored.
        if (consentMode == 0) new ConsentDialogLauncher(this).start();
    }

    /**
     * Takes the largest per-axis change between this reading and the previous one. The level jumps
     * up to that change when it is larger, and otherwise falls by 0.1. For example, readings (0,
     * 0, 9.8) then (0.5, 0.2, 9.6) give deltas 0.5, 0.2 and 0.2, so a level of 0.3 rises to 0.5. A
     * following identical reading gives 0, so the level drops to 0.4.
     */
    public void onSensorChanged(SensorEvent event) {
            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];

            // The first event only seeds the previous values, so no spurious jump is measured
            // against zero.
            if (!initialized) {
                lastX = x;
                lastY = y;
                lastZ = z;

                initialized = true;
            } else {
                deltaX = Math.abs(lastX - x);
                deltaY = Math.abs(lastY - y);
                deltaZ = Math.abs(lastZ - z);

                lastX = x;
                lastY = y;
                lastZ = z;

                float dMax = 0;
                // Picks the largest of the three deltas. Ties between X and Y fall to the else
                // branch, which still returns the larger of Y and Z.
                if (deltaX > deltaY) {
                    if (deltaX>deltaZ) dMax = deltaX; else dMax = deltaZ;
                } else {
                    if (deltaZ>deltaY) dMax = deltaZ; else dMax = deltaY;
                }

                if(dMax > vibration){
                    vibration = dMax;
                }else {
                    vibration -= 0.1;
                }
            }
            // Applied after every event, including the seeding one.
            if (vibration > maxLevel) vibration = maxLevel;

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reports activity start and stop to Google Analytics so sessions are measured.
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        // Re-registers the accelerometer after onPause unregistered it.
        if(sensorManager!=null) sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
        Log.d("MYLOG","nResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
        // Stops the render loop while the activity is hidden. A new render thread starts when the
        // surface is created again.
        meterView.pauseRendering();
        if(sensorManager!=null) sensorManager.unregisterListener(this);
        Log.d("MYLOG","onpause");
    }


    // called when back is pressed from the main activity
    @Override
    public void onBackPressed() {
        // Replaces the default back action with the information dialog. Only its Exit button calls
        // the framework back handling.
        new InfoDialogLauncher(this).start();
    }

    // default back behaviour, used by the exit button of the information dialog
    final void superOnBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Persists the current mode before the activity goes away.
        saveConsentMode();
        super.onDestroy();
    }

    final void saveConsentMode() {
        // commit writes synchronously, so the value is on disk when this returns.
        prefs = getPreferences(Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("consentMode", consentMode);
        editor.commit();
    }

    /**
     * Builds and shows the information dialog on the UI thread. The holder is created first so
     * that every listener shares it. The dialog is stored in the holder only after create, before
     * show. The dialog shows ads status and consent links according to consentMode.
     */
    public final void showInformationDialog() {
        ActivityDialogHolder activityDialogHolder = new ActivityDialogHolder(this);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.information);

        //binding all the layout elements together and back to the dialog
        ScrollView scrollView = new ScrollView(getApplicationContext());
        LinearLayout layout = new LinearLayout(getApplicationContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(layout);

        TextView descriptionTV = new TextView(activity);
        descriptionTV.setText(R.string.description);
        layout.addView(descriptionTV);

        TextView statusTV = new TextView(activity);
        // Only mode 1 shows as personalized; modes 0, 2 and 3 all show non-personalized.
        if (consentMode == 1) statusTV.setText("\n" + getResources().getString(R.string.ads_status) + ": " + getResources().getString(R.string.personalized));
        else statusTV.setText("\n" + getResources().getString(R.string.ads_status) + ": " + getResources().getString(R.string.non_personalized));
        layout.addView(statusTV);

        TextView withdrawConsent = new TextView(activity);
        SpannableString spannableStringW = new SpannableString("\nWithdraw Consent");
        spannableStringW.setSpan(new UnderlineSpan(), 0, spannableStringW.length(), 0);
        withdrawConsent.setText(spannableStringW);
        withdrawConsent.setOnClickListener(new WithdrawConsentListener(activityDialogHolder));
        // Both consent links are built, but only one is added: Withdraw for mode 1, Give Consent
        // for any other mode.
        if (consentMode == 1) layout.addView(withdrawConsent);

        TextView giveConsent = new TextView(activity);
        SpannableString spannableStringG = new SpannableString("\nGive Consent");
        spannableStringG.setSpan(new UnderlineSpan(), 0, spannableStringG.length(), 0);
        giveConsent.setText(spannableStringG);
        giveConsent.setOnClickListener(new GiveConsentListener(activityDialogHolder));
        if (consentMode != 1) layout.addView(giveConsent);

        TextView privacyPolicy = new TextView(activity);
        SpannableString spannableString = new SpannableString("\nPrivacy Policy");
        spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), 0);
        privacyPolicy.setText(spannableString);
        privacyPolicy.setOnClickListener(new PrivacyPolicyListener(activityDialogHolder));
        layout.addView(privacyPolicy);

        TextView eula = new TextView(activity);
        SpannableString spannableString2 = new SpannableString("EULA");
        spannableString2.setSpan(new UnderlineSpan(), 0, spannableString2.length(), 0);
        eula.setText(spannableString2);
        eula.setOnClickListener(new EulaListener(activityDialogHolder));
        layout.addView(eula);

        builder.setView(scrollView);
        // OK does nothing itself; the dialog closes on the click and the app keeps running.
        builder.setPositiveButton("OK", new OkListener(activityDialogHolder));
        builder.setNegativeButton("Exit", new ExitListener(activityDialogHolder));

        // The dismiss listener needs API 17+. The scene changes only on that path, and
        // DialogDismissListener resets it unless the holder's keepScene is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            builder.setOnDismissListener(new DialogDismissListener(activityDialogHolder));
            currentScene = alertDialogSceneId;
        }
        activityDialogHolder.dialog = builder.create();
        activityDialogHolder.dialog.show();
    }

    /**
     * Null until set in onCreate for a stored choice or by AnalyticsInitRunnable.
     */
    FirebaseAnalytics analytics;

    /**
     * Creation is posted to the UI thread after a one-millisecond delay on a new thread, so
     * analytics is still null when this returns.
     */
    public final void initAnalytics() {
        new AnalyticsInitLauncher(this).start();
    }

    /**
     * Stores one string under consentResult with the consent texts, the offered options, the
     * chosen option and the local date and time of the choice. The month gets +1 because Calendar
     * months count from 0, so index 2 is written as 3. Fields are not zero-padded, so 9 h 7 min 3
     * s is written as 9:7:3. Any exception is ignored and nothing is saved.
     */
    public final void saveConsentResult(String chosenOption) {
        try{
            prefs = getPreferences(Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            Calendar calendar = Calendar.getInstance();
            int y = calendar.get(Calendar.YEAR);
            int m = calendar.get(Calendar.MONTH) + 1;
            int d = calendar.get(Calendar.DAY_OF_MONTH);
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int min = calendar.get(Calendar.MINUTE);
            int sec = calendar.get(Calendar.SECOND);
            editor.putString("consentResult", "Consent_text: " + getResources().getString(R.string.consent_text) + " " + getResources().getString(R.string.if_you_are_under) +" " + getResources().getString(R.string.if_you_dont_want) +" " + getResources().getString(R.string.you_will_still) + " Ad_providers: Google, Facebook, AppBrain Consent_options: I accept / " + getResources().getString(R.string.if_you_are_under) + " / " + getResources().getString(R.string.if_you_dont_want) + " Chosen_option: " + chosenOption + " Date_of_choice_dd.mm.yyyy: "+ Integer.toString(d) + "." + Integer.toString(m) + "." + Integer.toString(y) + " Time_of_choice: " + Integer.toString(hour) + ":" + Integer.toString(min) + ":" + Integer.toString(sec));
            editor.commit();
        }catch (Exception e){}
    }
}
