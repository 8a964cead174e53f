/*
 * Lists the latest news items with pull-to-refresh and opens a NewsActivity for a tapped item.
 * Both the first load and each refresh request page 1 from ContentResource, and each response
 * rebuilds the list adapter. Empty or failed results show a message in textNoResults.
 */
package com.zalmebex.btc.sectionProfile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalmebex.btc.BTCFragment;
import com.zalmebex.btc.adapters.NewsItemsArrayAdapter;
import com.zalmebex.btc.api.resources.ContentResource;
import com.zalmebex.btc.data.NewsItem;
import com.zalmebex.btc.databinding.FragmentNewsBinding;
import com.zalmebex.btc.main.MainActivity;
import com.zalmebex.btc.main.MainControlObject;
import com.zalmebex.btc.support.Analytics;

import java.util.ArrayList;

public class NewsFragment extends BTCFragment {
    private FragmentNewsBinding binding;

    /**
     * The arguments bundle is empty, and nothing in this class reads it.
     */
    public static NewsFragment newInstance() {
        NewsFragment fragment = new NewsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Analytics.logScreen(getActivity(), firebaseAnalytics, "ProfileNews");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentNewsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (MainControlObject.notComplete()) {
            if (getActivity() != null) {
                ((MainActivity) getActivity()).reboot();
            }
            return;
        }

        //
        // Configure UI
        //

        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull refresh passes refreshing=true, so the full-screen progress bar stays
                // hidden.
                toggleLoading(true, true);
                getLatestNews(1);
            }
        });

        //
        // Load data
        //

        toggleLoading(true, false);
        // The first load passes refreshing=false, so the progress bar is shown instead.
        getLatestNews(1);
    }

    //
    // Display
    //

    private void toggleLoading(boolean loading, boolean refreshing) {
        // The message is cleared on every state change; the callbacks set it again when needed.
        binding.textNoResults.setVisibility(View.GONE);
        // While loading, the list is hidden in both modes; the progress bar shows only for a load
        // that is not a refresh.
        binding.swipeRefreshLayout.setVisibility(loading ? View.GONE : View.VISIBLE);
        binding.progressBar.setVisibility(loading && !refreshing ? View.VISIBLE : View.GONE);

        if (!loading) {
            // Ending a load also stops the pull-to-refresh spinner.
            binding.swipeRefreshLayout.setRefreshing(false);
        }
    }

    //
    // News items
    //

    private void getLatestNews(final int page) {
        // The page is sent as given; every caller here passes 1, so only the first page is ever
        // shown.
        ContentResource.getLatestNews(getActivity(), page, response -> {
            if (getView() == null) {
                return;
            }

            toggleLoading(false, false);

            // An empty list still reaches displayNewsItems, so any old items are replaced by an
            // empty adapter under the "No news." text.
            if (response.newsItems.size() == 0) {
                binding.textNoResults.setVisibility(View.VISIBLE);
                binding.textNoResults.setText("No news.");
            }

            displayNewsItems(response.newsItems);
        }, e -> {
            if (getView() == null) {
                return;
            }

            toggleLoading(false, false);
            binding.textNoResults.setVisibility(View.VISIBLE);
            // On failure any previous adapter stays in place, and the swipe layout is visible
            // again so the user can pull to retry.
            binding.textNoResults.setText("There was an error. Pull down to try again.");
        });
    }

    private void displayNewsItems(final ArrayList<NewsItem> newsItems) {
        final NewsItemsArrayAdapter arrayAdapter = new NewsItemsArrayAdapter(getActivity(), newsItems);

        binding.newsItemContainer.setAdapter(arrayAdapter);
        binding.newsItemContainer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the same list given to the adapter, so each tapped row maps to
                // its own item.
                NewsActivity.start(getActivity(), newsItems.get(position));
            }
        });
    }
}
