/*
 * Shows a static help screen explaining which part of the challenge address to type on the domain
 * step, and logs a screen view when it opens. The first text body is built from HTML, so <br/> and
 * <b> render as line breaks and bold; the second is plain text. Close finishes the activity and
 * returns to the caller, such as DomainFragment's help button.
 */
package com.zalmebex.btc.onboarding;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zalmebex.btc.BTCActivity;
import com.zalmebex.btc.databinding.ActivityDomainHelpBinding;
import com.zalmebex.btc.support.Analytics;
import com.zalmebex.btc.support.Helpers;

public class DomainHelpActivity extends BTCActivity
{
    private ActivityDomainHelpBinding binding;

    public static void start(Activity activity)
    {
        Intent intent = new Intent(activity, DomainHelpActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        binding = ActivityDomainHelpBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Analytics.logScreen(this, firebaseAnalytics, "OnboardingDomainHelp");

        binding.textBody1.setText(Helpers.fromHtml("You should have received the web address for the challenge from your event organiser." +
                "<br/><br/>It should look something like:<br/><b>yourcompany.eventsite.example</b>" +
                "<br/><br/>To get started, type the first part (<b>yourcompany</b> in this example) into the box."));

        binding.textBody2.setText("If you have not received this, please get in touch with your event organiser.");

        binding.buttonClose.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                finish();
            }
        });
    }


}
