/*
 * Connects the user's Google Fit account to the service. The connect button posts straight away
 * when the Fit permissions are already held; otherwise it asks GoogleSignIn for them, and an OK
 * result in onActivityResult posts. postGoogleFit informs the server, then records in Preferences
 * that Fit is on, the current instant and that day's midnight. GoogleFitHelper later reads those
 * two dates as its sync point. The server's message is then shown, and dismissing it closes the
 * screen.
 */
package com.zalmebex.btc.sectionSettings;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.zalmebex.btc.BTCActivity;
import com.zalmebex.btc.api.resources.AppsResource;
import com.zalmebex.btc.databinding.ActivityGoogleFitBinding;
import com.zalmebex.btc.support.Preferences;

import java.util.Date;

public class GoogleFitActivity extends BTCActivity {

    /**
     * This request code is shared with the GoogleSignIn permission request and checked in
     * onActivityResult.
     */
    public static int GOOGLE_FIT_AUTH_REQUEST = 1;
    private ActivityGoogleFitBinding binding;


    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, GoogleFitActivity.class));
    }


    /*
     * Lifecycle.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityGoogleFitBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        prepareScreen();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or denied authorisation leaves the screen open, so the user can try again.
        if (requestCode == GOOGLE_FIT_AUTH_REQUEST) {
            if (resultCode == RESULT_OK) {
                showProgressDialog("Connecting...");
                postGoogleFit();
            }
        }
    }


    /*
     * Setup methods.
     */
    private void prepareScreen() {
        /*
         * BUTTON: cancel.
         */
        binding.buttonCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });

        /*
         * BUTTON: connect.
         */
        binding.buttonConnect.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                handleGoogleFitConnect();
            }
        });
    }


    private void handleGoogleFitConnect() {
        if (GoogleFitHelper.googleFitAuthorised(this)) {
            showProgressDialog("Connecting...");
            postGoogleFit();
        } else {
            // The same fitness options that GoogleFitHelper checks are requested here, so a
            // granted result makes googleFitAuthorised true.
            GoogleSignIn.requestPermissions(this, GOOGLE_FIT_AUTH_REQUEST, GoogleSignIn.getLastSignedInAccount(this), GoogleFitHelper.getFitnessOptions());
        }
    }


    private void postGoogleFit() {
        AppsResource.postGoogleFit(this, null, message -> {
            hideProgressDialog();
            Preferences.setGoogleFitOn(this, true);

            // One Date instance feeds both preferences, so the stored start-of-day is the midnight
            // of the stored last date.
            Date now = new Date();
            Preferences.setGoogleFitLastDate(this, now);
            Preferences.setGoogleFitStartOfLastDate(this, GoogleFitHelper.removeTimeComponentFromDate(now));

            // Both the OK button and cancelling the dialog close the activity.
            new AlertDialog.Builder(this)
                    .setMessage(message)
                    .setOnCancelListener(dialog -> finish())
                    .setPositiveButton("OK", (dialog, which) -> finish())
                    .create().show();
        }, error -> {
            hideProgressDialog();
            handleFailure(error);
        });
    }
}
