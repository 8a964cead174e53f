/*
 * Full-screen view of one news item. start() passes the item's title and HTML body as intent
 * extras, and onCreate shows the title in the header and renders the body in a WebView styled by a
 * bundled stylesheet.
 */
package com.zalmebex.btc.sectionProfile;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalmebex.btc.BTCActivity;
import com.zalmebex.btc.data.NewsItem;
import com.zalmebex.btc.databinding.ActivityNewsBinding;

public class NewsActivity extends BTCActivity {
	private ActivityNewsBinding binding;

	public static void start(Activity activity, NewsItem newsItem) {
		Intent intent = new Intent(activity, NewsActivity.class);
		intent.putExtra("newsItem.title", newsItem.title);
		intent.putExtra("newsItem.bodyHtml", newsItem.bodyHtml);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		binding = ActivityNewsBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());

		// Requires the activity to have been launched through start(), since getExtras() must be
		// non-null here.
		String title = getIntent().getExtras().getString("newsItem.title");
		String bodyHtml = getIntent().getExtras().getString("newsItem.bodyHtml");

		binding.headerBackButton.setOnClickListener(view -> finish());

		binding.headerTextView.setText(title);

		binding.webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Every link the page navigates to is handed to an outside ACTION_VIEW handler;
				// returning true stops the WebView from loading it itself.
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				return true;
			}
		});

		bodyHtml = "<link rel='stylesheet' type='text/css' href='news.css' />" + bodyHtml;
		// The asset base URL makes the relative href 'news.css' resolve to the app's assets
		// folder.
		binding.webView.loadDataWithBaseURL("file:///android_asset/", bodyHtml, "text/html", "UTF-8", null);
	}
}
