/*
 * Screen shown when the service cannot be reached, offering a status page in the browser and a
 * retry that goes back through onboarding.
 */
package com.zalmebex.btc.main;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.zalmebex.btc.BTCFragmentActivity;
import com.zalmebex.btc.databinding.ActivityServiceUnavailableBinding;
import com.zalmebex.btc.onboarding.OnboardingActivity;

public class ServiceUnavailableActivity extends BTCFragmentActivity {

    private ActivityServiceUnavailableBinding binding;

    public static void start(Activity activity, boolean clearTask) {
        Intent intent = new Intent(activity, ServiceUnavailableActivity.class);

        // With clearTask the new-task flags drop every activity below, so going back cannot reach
        // a screen that needed the service.
        if (clearTask) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }

        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityServiceUnavailableBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.buttonLink.setOnClickListener(view -> {
            // ACTION_VIEW hands the fixed status address to whichever app handles web links.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://status.service-status.example")));
        });

        binding.buttonTryAgain.setOnClickListener(view -> {
            // Retrying starts again from onboarding rather than from the screen that failed.
            OnboardingActivity.start(this, true);
        });
    }
}
