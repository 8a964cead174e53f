/*
 * Runs the consent screen shown before the main app. The privacy and terms buttons open pages on
 * the saved domain in an external viewer. Decline hands off to GDPRDeleteActivity and closes.
 * Agree requires the checkbox and then sends consent through UsersResource.updateUserConsent, with
 * toggleProgress swapping the form for a spinner while the request runs. On success the user goes
 * to MainActivity if MainControlObject.challenge is set, or to NoChallengeActivity with a waiting
 * message if not, and this screen finishes. On failure the form comes back and handleFailure
 * reports the error.
 */
package com.zalmebex.btc.onboarding;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.zalmebex.btc.BTCActivity;
import com.zalmebex.btc.api.resources.UsersResource;
import com.zalmebex.btc.databinding.ActivityGdprConsentBinding;
import com.zalmebex.btc.main.MainActivity;
import com.zalmebex.btc.main.MainControlObject;
import com.zalmebex.btc.main.NoChallengeActivity;
import com.zalmebex.btc.support.Helpers;

public class GDPRConsentActivity extends BTCActivity
{
    private ActivityGdprConsentBinding binding;

    public static void start(Activity activity)
    {
        Intent intent = new Intent(activity, GDPRConsentActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        binding = ActivityGdprConsentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        prepareScreen();
    }

    /**
     * INVISIBLE keeps each view's space, so the layout does not shift when the spinner and form
     * swap. While the container is hidden, Agree cannot be tapped again.
     */
    private void toggleProgress(boolean show)
    {
        binding.mainContainer.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
        binding.progressBar.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    private void prepareScreen()
    {
        binding.buttonPrivacyPolicy.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                String domain = MainControlObject.getDomain(GDPRConsentActivity.this).domainsPrimary;
                String url = domain + "/privacy";
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
        });

        binding.buttonTerms.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                String domain = MainControlObject.getDomain(GDPRConsentActivity.this).domainsPrimary;
                String url = domain + "/terms";
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
        });

        binding.buttonDecline.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                 // Finishing right after starting the delete screen removes this screen from the
                 // back stack.
                 GDPRDeleteActivity.start(GDPRConsentActivity.this, true);
                 finish();
            }
        });

        binding.buttonAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without the checkbox ticked, no request is sent and only a dialog is shown.
                if (!binding.checkTerms.isChecked()) {
                    Helpers.showOneButtonDialog(GDPRConsentActivity.this, "Please confirm you agree to the Privacy Policy.");
                } else {
                    toggleProgress(true);
                    UsersResource.updateUserConsent(
                        GDPRConsentActivity.this,
                        response -> {
                            // Picks the destination from the shared challenge as it is when the
                            // response arrives.
                            if (MainControlObject.challenge != null) {
                                MainActivity.start(GDPRConsentActivity.this);
                            } else {
                                NoChallengeActivity.start(GDPRConsentActivity.this, "Hold tight, we're busy creating our challenge.");
                            }
                            // Closes the consent screen after launching the next one, so Back does
                            // not return here.
                            finish();
                        },
                        error -> {
                            toggleProgress(false);
                            handleFailure(error);
                        }
                    );
                }
            }
        });
    }

}
