/*
 * Shows a description passed in by the caller and offers two ways out: logging out, which first
 * tries to unregister this device from the API, and opening the GDPR delete screen. Logging out
 * clears the shared session through MainControlObject, then starts onboarding in place of this
 * screen.
 */
package com.zalmebex.btc.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zalmebex.btc.BTCFragmentActivity;
import com.zalmebex.btc.api.resources.DevicesResource;
import com.zalmebex.btc.databinding.ActivityNoChallengeBinding;
import com.zalmebex.btc.onboarding.GDPRDeleteActivity;
import com.zalmebex.btc.onboarding.OnboardingActivity;
import com.zalmebex.btc.support.Preferences;

public class NoChallengeActivity extends BTCFragmentActivity {

    private ActivityNoChallengeBinding binding;

    public static void start(Activity activity, String description) {
        Intent intent = new Intent(activity, NoChallengeActivity.class);
        intent.putExtra("description", description);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityNoChallengeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // start always puts the description extra that is read here.
        String description = getIntent().getExtras().getString("description");

        binding.textDescription.setText(description);
        binding.buttonLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int deviceId = Preferences.getApiDeviceId(NoChallengeActivity.this);

                // A stored device id of -1 means there is no device to unregister, so logout
                // happens at once.
                if (deviceId == -1) {
                    logout();
                } else {
                    toggleProgress(true);
                    // Logout follows whether the device deletion succeeds or fails, so a network
                    // error never keeps the user signed in.
                    DevicesResource.deleteDevice(NoChallengeActivity.this, deviceId, response -> {
                        toggleProgress(false);
                        logout();
                    }, error -> {
                        toggleProgress(false);

                        if (!destroyed) {
                            logout();
                        } else {
                            // Once the activity is destroyed only the shared session is cleared;
                            // onboarding is not started and finish is not called.
                            MainControlObject.logout(NoChallengeActivity.this);
                        }
                    });
                }
            }
        });

        binding.buttonDeleteAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GDPRDeleteActivity.start(NoChallengeActivity.this, false);
            }
        });
    }

    /**
     * INVISIBLE rather than GONE keeps the container's space in the layout while the spinner
     * shows.
     */
    private void toggleProgress(boolean inProgress) {
        binding.mainContainer.setVisibility(inProgress ? View.INVISIBLE : View.VISIBLE);
        binding.progressBar.setVisibility(inProgress ? View.VISIBLE : View.INVISIBLE);
    }

    private void logout() {
        MainControlObject.logout(this);
        OnboardingActivity.start(this, false);
        // Finishing removes this screen, so going back from onboarding does not return here.
        finish();
    }
}
