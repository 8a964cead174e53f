/*
 * Gives FragmentActivity screens the same base as the plain activity base. It locks them to
 * portrait with no title bar and sets up a permissions helper and Firebase Analytics in onCreate.
 * It also exposes public API-failure routing and two spinner overloads. onCreate must run first,
 * because handleFailure and the dialogs use the analytics instance it creates. The destroyed flag,
 * set in onDestroy, stops handleFailure from acting on a finished screen. Both spinner overloads
 * share one dialog field with hideProgressDialog.
 */
package com.zalmebex.btc;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.zalmebex.btc.api.base.ApiError;
import com.zalmebex.btc.api.base.ApiErrorType;
import com.zalmebex.btc.main.MainControlObject;
import com.zalmebex.btc.main.ServiceUnavailableActivity;
import com.zalmebex.btc.onboarding.OnboardingActivity;
import com.zalmebex.btc.support.Helpers;
import com.zalmebex.btc.support.PermissionsHelper;

public abstract class BTCFragmentActivity extends FragmentActivity {

    /**
     * Becomes true in onDestroy. handleFailure reads it before anything else, so late API errors
     * are dropped quietly.
     */
    protected boolean destroyed = false;

    protected FirebaseAnalytics firebaseAnalytics;

    protected PermissionsHelper permissionsHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Requested before subclasses set their content view, which is when a window feature has
        // to be requested.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        permissionsHelper = new PermissionsHelper(this);

        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyed = true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Passes results to the helper made with this activity, so the helper learns the outcome
        // of its permission requests.
        permissionsHelper.onRequestPermissionsResult(requestCode,permissions,grantResults);
    }

    /**
     * Public, so code holding this activity can route an error through it. The checks run in a
     * fixed order: a destroyed screen returns true, authorization failure logs out and opens
     * onboarding, and service-unavailable opens that screen. Anything else shows a dialog and
     * returns false. For example, an error with an empty intercom string shows the one-button
     * "Error" dialog and the method returns false.
     */
    public boolean handleFailure(ApiError error) {

        if(destroyed == true) {
            return true;
        }
        else if(error.errorType == ApiErrorType.AUTHORIZATION_FAILURE) {

            // Uses this activity as the context for the logout and for starting onboarding.
            MainControlObject.logout(this);
            OnboardingActivity.start(this,true);

            return true;
        }
        else if(error.errorType == ApiErrorType.SERVICE_UNVAILABLE) {

            ServiceUnavailableActivity.start(this,true);

            return true;
        }
        else {

            if(error.intercom != null && error.intercom.length() > 0) {
                showIntercomMessage(error.message,error.intercom);
            } else {
                Helpers.showOneButtonDialog(this, "Error", error.message);
            }

            return false;
        }
    }

    /**
     * "More Info" passes this activity, the analytics instance and the article id to the Intercom
     * page helper, then dismisses the alert. "OK" just dismisses it.
     */
    private void showIntercomMessage(String message, final String articleId) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setMessage(message)
                .setNeutralButton("More Info", (dialog, whichButton) -> {

                    Helpers.showIntercomPage(BTCFragmentActivity.this, firebaseAnalytics, articleId);

                    dialog.dismiss();
                })
                .setPositiveButton("OK", (dialog, whichButton) -> dialog.dismiss());

        builder.create().show();
    }

    /**
     * Holds the last spinner created. Dismissing it does not clear the field.
     */
    private ProgressDialog progressDialog;

    /**
     * Builds the same spinner as the other overload, but with no message.
     */
    public void showProgressDialog() {
        // A dialog still up from an earlier call is dismissed first, so hideProgressDialog always
        // ends the only one shown.
        hideProgressDialog();
        progressDialog = new ProgressDialog(this);

        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

        progressDialog.setOnKeyListener((dialog, keyCode, event) -> {
            return true;
        });

        progressDialog.show();
    }

    /**
     * A null message leaves the spinner without text. Back-cancel and outside touches are off, so
     * hideProgressDialog is the only way to close it.
     */
    public void showProgressDialog(@Nullable String message) {
        hideProgressDialog();
        progressDialog = new ProgressDialog(this);

        if(message != null) {
            progressDialog.setMessage(message);
        }

        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

        progressDialog.setOnKeyListener((dialog, keyCode, event) -> {
            // Consume all keys so the dialog cannot be dismissed
            return true;
        });

        progressDialog.show();
    }

    /**
     * Does nothing before the first spinner is shown.
     */
    public void hideProgressDialog() {
        if(progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
