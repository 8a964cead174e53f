/*
 * Gives fragments the same support as the activity bases. onCreate builds a permissions helper and
 * a Firebase Analytics instance from the host activity, and permission results are forwarded to
 * that helper. Every method reaches its context through getActivity(), so each one depends on the
 * fragment being attached to an activity. handleFailure checks this first. Both showProgressDialog
 * overloads replace one shared dialog field, which hideProgressDialog dismisses.
 */
package com.zalmebex.btc;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.zalmebex.btc.api.base.ApiError;
import com.zalmebex.btc.api.base.ApiErrorType;
import com.zalmebex.btc.main.MainControlObject;
import com.zalmebex.btc.main.ServiceUnavailableActivity;
import com.zalmebex.btc.onboarding.OnboardingActivity;
import com.zalmebex.btc.support.Helpers;
import com.zalmebex.btc.support.PermissionsHelper;

public abstract class BTCFragment extends Fragment {

    protected FirebaseAnalytics firebaseAnalytics;

    protected PermissionsHelper permissionsHelper;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The host activity is already attached when onCreate runs, so both objects are built from
        // it.
        permissionsHelper = new PermissionsHelper(getActivity());

        firebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
    }

    /**
     * Only defers to the superclass; nothing extra happens here.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forwarded so the helper created in onCreate gets the results of requests made for this
        // fragment.
        permissionsHelper.onRequestPermissionsResult(requestCode,permissions,grantResults);
    }

    /**
     * Returns true without any navigation or dialog when the fragment has no activity or no view,
     * for example after it is detached or its view is destroyed. Otherwise the routing matches the
     * activity bases. Authorization failure logs out through the host and opens onboarding, and
     * service-unavailable opens that screen; both return true. Any other error shows a dialog and
     * returns false.
     */
    public boolean handleFailure(ApiError error) {
        if(getActivity() == null || getView() == null) {

            return true;
        }
        else if(error.errorType == ApiErrorType.AUTHORIZATION_FAILURE) {

            MainControlObject.logout(getActivity());
            OnboardingActivity.start(getActivity(),true);

            return true;
        }
        else if(error.errorType == ApiErrorType.SERVICE_UNVAILABLE) {

            ServiceUnavailableActivity.start(getActivity(),true);

            return true;
        }
        else {

            // Both a null and an empty intercom string fall back to the plain "Error" dialog.
            if(error.intercom != null && error.intercom.length() > 0) {
                showIntercomMessage(error.message,error.intercom);
            } else {
                Helpers.showOneButtonDialog(getActivity(), "Error", error.message);
            }

            return false;
        }
    }

    /**
     * The "More Info" button calls getActivity() when it is clicked, not when the alert is built.
     * It passes that activity, the analytics instance and the article id to the Intercom page
     * helper.
     */
    private void showIntercomMessage(String message, final String articleId) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setMessage(message)
                .setNeutralButton("More Info", (dialog, whichButton) -> {

                    Helpers.showIntercomPage(getActivity(), firebaseAnalytics, articleId);

                    dialog.dismiss();
                })
                .setPositiveButton("OK", (dialog, whichButton) -> dialog.dismiss());

        builder.create().show();
    }

    /**
     * Holds the last spinner created and stays non-null after dismissal.
     */
    private ProgressDialog progressDialog;

    /**
     * Same spinner as the message overload, but with no text.
     */
    public void showProgressDialog() {
        // A dialog still up from an earlier call is dismissed first, so hideProgressDialog always
        // ends the only one shown.
        hideProgressDialog();
        progressDialog = new ProgressDialog(getActivity());

        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

        progressDialog.setOnKeyListener((dialog, keyCode, event) -> {
            return true;
        });

        progressDialog.show();
    }

    /**
     * A null message gives a spinner without text. Cancel and outside touches are both disabled,
     * so only hideProgressDialog closes it.
     */
    public void showProgressDialog(@Nullable String message) {
        hideProgressDialog();
        progressDialog = new ProgressDialog(getActivity());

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
     * Does nothing if neither overload has run yet.
     */
    public void hideProgressDialog() {
        if(progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
