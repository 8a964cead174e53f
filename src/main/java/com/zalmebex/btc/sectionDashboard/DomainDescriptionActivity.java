package com.zalmebex.btc.sectionDashboard;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalmebex.btc.BTCActivity;
import com.zalmebex.btc.databinding.ActivityDomainDescriptionBinding;
import com.zalmebex.btc.main.MainControlObject;
import com.zalmebex.btc.support.Analytics;

/**
 * Shows the domain's challenge description from the side menu, styled the same way as the
 * onboarding description page.
 */
public class DomainDescriptionActivity extends BTCActivity
{
    private ActivityDomainDescriptionBinding binding;

    public static void start(Context context)
    {
        Intent intent = new Intent(context, DomainDescriptionActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        binding = ActivityDomainDescriptionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Analytics.logScreen(this, firebaseAnalytics, "DashboardDomainDescription");

        binding.headerBackButton.setOnClickListener(view -> finish());

        // Links in the description open in the external browser
        binding.webView.setWebViewClient(new WebViewClient()
        {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                return true;
            }
        });

        // The stylesheet href is relative to the asset base URL.
        String css = "<link rel='stylesheet' type='text/css' href='domain_description.css' />";
        String html = css + MainControlObject.getDomain(this).challengeDescription;
        binding.webView.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", null);
    }
}
