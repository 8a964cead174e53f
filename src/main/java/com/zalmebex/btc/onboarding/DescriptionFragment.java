/*
 * Shows the selected domain's challenge description as HTML in a WebView, with Back going to the
 * DOMAIN page and Next going to REGISTER_LOGIN. The HTML gets a stylesheet link prepended, which
 * resolves against the app's asset folder. Tapped links are handed to an external viewer instead
 * of loading inside the WebView.
 */
package com.zalmebex.btc.onboarding;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalmebex.btc.BTCFragment;
import com.zalmebex.btc.databinding.FragmentOnboardingDescriptionBinding;
import com.zalmebex.btc.main.MainControlObject;

public class DescriptionFragment extends BTCFragment
{
    private FragmentOnboardingDescriptionBinding binding;

    /**
     * Takes no parameters, so the arguments bundle stays empty.
     */
    public static DescriptionFragment newInstance()
    {
        DescriptionFragment openingFragment = new DescriptionFragment();
        Bundle args = new Bundle();
        openingFragment.setArguments(args);
        return openingFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        binding = FragmentOnboardingDescriptionBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // Links in the description open in the external browser
        binding.webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                // Returning true tells the WebView the URL was handled, so the WebView itself does
                // not navigate away from the description.
                return true;
            }
        });

        // The relative href resolves against the base URL passed below, so domain_description.css
        // is loaded from the app's assets.
        String css = "<link rel='stylesheet' type='text/css' href='domain_description.css' />";
        // Needs a saved domain; DomainFragment only routes here when challengeDescription is
        // non-blank.
        String html = css + MainControlObject.getDomain(getActivity()).challengeDescription;
        binding.webView.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", null);

        prepareButtons();
    }

    private void prepareButtons()
    {
        binding.bottomButtonsBinding.buttonBack.setOnClickListener(view -> {
            OnboardingActivity activity = (OnboardingActivity) getActivity();
            activity.setOnboardingPage(OnboardingActivity.OnboardingPage.DOMAIN);
        });

        binding.bottomButtonsBinding.buttonNext.setOnClickListener(view -> {
            OnboardingActivity activity = (OnboardingActivity) getActivity();
            activity.setOnboardingPage(OnboardingActivity.OnboardingPage.REGISTER_LOGIN);
        });
    }

}
