/*
 * Lets the user delete their account in one of two modes, chosen by a boolean extra that start
 * puts on the Intent. When opened from the consent screen, it asks for a ticked confirmation box
 * and sends no password; otherwise it asks for the password. The delete button checks that input,
 * hides the form behind a progress bar and calls the users API. On success it clears stored
 * fitness-day rows, turns the fitness setting off, disables fitness access and revokes the grant
 * when authorised, logs out, clears domain preferences, and shows the server's message before
 * going to onboarding. On failure the form returns and the error goes to the shared failure
 * handler.
 */
package com.zalmebex.btc.onboarding;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.fitness.ConfigClient;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.zalmebex.btc.BTCActivity;
import com.zalmebex.btc.api.resources.UsersResource;
import com.zalmebex.btc.data.DatabaseHelper;
import com.zalmebex.btc.data.GoogleFitDataDay;
import com.zalmebex.btc.databinding.ActivityGdprDeleteBinding;
import com.zalmebex.btc.main.MainControlObject;
import com.zalmebex.btc.sectionSettings.GoogleFitHelper;
import com.zalmebex.btc.support.Helpers;
import com.zalmebex.btc.support.Preferences;

public class GDPRDeleteActivity extends BTCActivity {

    private ActivityGdprDeleteBinding binding;
    /**
     * True when opened from the consent screen; it decides which confirmation control is shown,
     * which check the delete button applies, and whether cancel or back restarts the consent
     * screen.
     */
    private boolean fromGDPRConsentActivity;

    /**
     * onCreate reads the mode from this extra, so this screen is opened through here.
     */
    public static void start(Activity activity, boolean fromGDPRConsentActivity) {
        Intent intent = new Intent(activity, GDPRDeleteActivity.class);
        intent.putExtra("fromGDPRConsentActivity", fromGDPRConsentActivity);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityGdprDeleteBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Bundle extras = getIntent().getExtras();
        fromGDPRConsentActivity = extras.getBoolean("fromGDPRConsentActivity");
        // Only one confirmation control is visible: the checkbox in consent mode, the password
        // field otherwise.
        binding.checkTerms.setVisibility(fromGDPRConsentActivity ? View.VISIBLE : View.GONE);
        binding.editPassword.setVisibility(fromGDPRConsentActivity ? View.GONE : View.VISIBLE);

        prepareScreen();
    }

    @Override
    public void onBackPressed() {
        // In consent mode the consent screen is started again before this one finishes.
        if (fromGDPRConsentActivity) {
            GDPRConsentActivity.start(this);
        }

        super.onBackPressed();
    }

    /**
     * INVISIBLE rather than GONE keeps the form's layout space while the request runs.
     */
    private void toggleProgress(boolean progress) {
        binding.mainContainer.setVisibility(progress ? View.INVISIBLE : View.VISIBLE);
        binding.progressBar.setVisibility(progress ? View.VISIBLE : View.INVISIBLE);
    }

    private void prepareScreen() {
        binding.editPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Done on the keyboard only hides it and does not submit; returning true consumes
                // the action, and other actions return false so default handling runs.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    InputMethodManager imm = (InputMethodManager) textView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(textView.getWindowToken(), 0);
                    return true;
                }

                return false;
            }
        });
        
        binding.buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (fromGDPRConsentActivity) {
                    GDPRConsentActivity.start(GDPRDeleteActivity.this);
                }
                finish();
            }
        });

        binding.buttonDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean accept = binding.checkTerms.isChecked();
                // Trimmed, so a password made only of spaces counts as empty and is rejected
                // below.
                String password = binding.editPassword.getText().toString().trim();

                if (fromGDPRConsentActivity) {
                    if (!accept) {
                        Helpers.showOneButtonDialog(GDPRDeleteActivity.this, "Please confirm you wish to delete your account.");
                    }
                    else {
                        toggleProgress(true);
                        // No password is sent in consent mode; the ticked box is the only
                        // confirmation.
                        deleteUser(null);
                    }
                }
                else {
                    if (password.length() == 0) {
                        Helpers.showOneButtonDialog(GDPRDeleteActivity.this, "Please confirm your password.");
                    }
                    else {
                        toggleProgress(true);
                        deleteUser(password);
                    }
                }
            }
        });
    }

    /**
     * The first callback receives the success message and the second the API error; all local
     * cleanup happens only after the server call succeeds.
     */
    private void deleteUser(String password) {
        UsersResource.deleteUser(this, password, message -> {
            DatabaseHelper.getInstance(this).deleteChildlessDatabaseObjects(GoogleFitDataDay.class);
            Preferences.setGoogleFitOn(this, false);

            // Disabling fitness and revoking access run only when authorisation is held; both
            // return tasks that are not awaited before logout continues.
            boolean authorised = GoogleFitHelper.googleFitAuthorised(this);
            if (authorised) {
                GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);
                ConfigClient configClient = Fitness.getConfigClient(this, account);
                configClient.disableFit();

                GoogleSignInOptions googleSignInOptions = new GoogleSignInOptions.Builder()
                        .addExtension(GoogleFitHelper.getFitnessOptions())
                        .build();

                GoogleSignInClient googleSignInClient = GoogleSignIn.getClient(this, googleSignInOptions);
                googleSignInClient.revokeAccess().addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {

                    }
                });
            }

            // Logout and preference removal run before the dialog appears, so local state is
            // already cleared however the dialog closes.
            MainControlObject.logout(this);
            Preferences.removeDomainPreferences(this);

            // OK and cancel, such as back or a tap outside, both start onboarding with true and
            // finish this screen, so every way out of the dialog leads to the same place.
            AlertDialog dialog = new AlertDialog.Builder(this)
                    .setMessage(message)
                    .setPositiveButton("OK", (d, which) -> {
                        OnboardingActivity.start(this, true);
                        finish();
                        d.dismiss();
                    })
                    .setOnCancelListener(d -> {
                        OnboardingActivity.start(this, true);
                        finish();
                        d.dismiss();
                    })
                    .create();
            dialog.show();
        }, apiError -> {
                    // The form is shown again so the user can retry or correct the password.
                    toggleProgress(false);
                    handleFailure(apiError);
                });
    }
}
