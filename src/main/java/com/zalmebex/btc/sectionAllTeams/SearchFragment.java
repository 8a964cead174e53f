/*
 * Searches teams by a phrase and shows the results page by page in a list. performSearch stores
 * the phrase, clears pagination and asks for page 1. findTeams then either builds a fresh adapter
 * for page 1 or appends a later page to it. Scrolling to the bottom asks for the next page while
 * no request runs and pages remain, and pull-to-refresh reloads page 1 with the stored phrase.
 * loadingPage and pagination are the state these paths share.
 */
package com.zalmebex.btc.sectionAllTeams;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalmebex.btc.adapters.TeamsArrayAdapter;
import com.zalmebex.btc.api.resources.TeamsResource;
import com.zalmebex.btc.data.Pagination;
import com.zalmebex.btc.databinding.FragmentLeaderboardBinding;
import com.zalmebex.btc.main.MainActivity;
import com.zalmebex.btc.main.MainControlObject;
import com.zalmebex.btc.support.Analytics;
import com.zalmebex.btc.ui.BottomListViewListener;

/**
 * Search for a team by phrase
 */
public class SearchFragment extends AllTeamsSectionFragment implements BottomListViewListener {
    /**
     * The last phrase passed to performSearch; refresh and next-page requests reuse it.
     */
    private String text = "";
    private FragmentLeaderboardBinding binding;

    private TeamsArrayAdapter teamsArrayAdapter;
    /**
     * Null until a page arrives, and reset to null on each new search or refresh. While it is
     * null, loadNextPage asks for page 1 and a failed request shows the error text.
     */
    private Pagination pagination;
    /**
     * Set by toggleLoading: true from the start of a request until its response or error, which
     * blocks further next-page requests.
     */
    private boolean loadingPage = false;


    public SearchFragment() {
    }

    public static SearchFragment newInstance() {
        SearchFragment fragment = new SearchFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentLeaderboardBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // If MainControlObject.notComplete() reports true, the host is asked to reboot and no
        // refresh listener is set; the cast needs the host to be a MainActivity.
        if (MainControlObject.notComplete()) {
            if (getActivity() != null) ((MainActivity) getActivity()).reboot();
        }
        else {
            binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                public void onRefresh() {
                    // Dropping pagination makes the reply count as a first load, so a failed
                    // refresh shows the error text.
                    pagination = null;
                    toggleLoading(true, false, true);
                    findTeams(text, 1);
                }
            });
        }
    }

    public void performSearch(String text) {
        this.text = text;
        pagination = null;

        toggleLoading(true, false, false);
        findTeams(text, 1);
    }

    /**
     * New search (true,false,false) hides the list and shows the progress bar. Refresh
     * (true,false,true) hides both. Next page (true,true,false) keeps the list and shows the bar.
     * Off shows the list, hides the bar and stops the refresh spinner.
     */
    private void toggleLoading(boolean on, boolean nextPage, boolean swipe) {
        loadingPage = on;
        binding.textNoResults.setVisibility(View.GONE);
        binding.swipeRefreshLayout.setVisibility(on && !nextPage ? View.GONE : View.VISIBLE);
        binding.progressBar.setVisibility(on && !swipe ? View.VISIBLE : View.GONE);
        if (!on) binding.swipeRefreshLayout.setRefreshing(false);
    }


    /**
     * Redraws the rows when favourites change; before the first page arrives there is no adapter
     * and nothing happens.
     */
    @Override
    public void favouritesChanged() {
        if (teamsArrayAdapter != null) teamsArrayAdapter.notifyDataSetChanged();
    }

    private void loadNextPage() {
        // If page 2 is current, this asks for page 3; with no pagination it asks for page 1.
        int page = pagination != null ? (pagination.currentPage + 1) : 1;

        toggleLoading(true, page != 1, false);

        findTeams(text, page);
    }

    @Override
    public void onScrollReachedBottom() {
        // Example: on page 2 of 3 with no request running, page 3 is loaded; on page 3 of 3
        // nothing happens.
        if (!loadingPage && pagination != null && pagination.currentPage < pagination.totalPages) {
            loadNextPage();
            toggleLoading(true, true, false);
        }
    }

    private void findTeams(String text, int page) {
        TeamsResource.findTeams(getActivity(), text, page, response -> {
                    // A reply can arrive after the fragment's view is gone; then nothing is
                    // touched.
                    if (getView() == null) return;
                    Analytics.logEvent(firebaseAnalytics, "AllTeams", "Search");
                    toggleLoading(false, false, false);

                    // noResults
                    if (response.teams.size() == 0) {
                        binding.textNoResults.setVisibility(View.VISIBLE);
                        binding.textNoResults.setText("No teams found.");
                    }

                    // pagination
                    pagination = response.pagination;
                    // Page 1 replaces any earlier adapter, so a new search or refresh drops older
                    // results. The flag passed in is currentPage < totalPages, true for page 1 of
                    // 3 and false for page 1 of 1.
                    if (pagination.currentPage == 1) {
                        // is the first page, setup the adapter
                        teamsArrayAdapter = new TeamsArrayAdapter(getActivity(),
                                response.teams,
                                AllTeamsFragment.Filter.SEARCH,
                                (AllTeamsFragment) this.getParentFragment(),
                                pagination.currentPage < pagination.totalPages,
                                false);
                        binding.listView.setAdapter(teamsArrayAdapter);
                        binding.listView.setBottomListViewListener(this);
                        teamsArrayAdapter.notifyDataSetChanged();
                        binding.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                ((MainActivity) getActivity()).showTeamPopup(teamsArrayAdapter.getItem(position));
                            }
                        });
                    } else {
                        // Later pages are appended to the existing adapter, so a page-1 reply must
                        // have created it first.
                        teamsArrayAdapter.addPage(response.teams, pagination.currentPage < pagination.totalPages);
                        teamsArrayAdapter.notifyDataSetChanged();
                    }
                },
                e -> {
                    if (getView() == null) return;
                    toggleLoading(false, false, false);

                    // The error text shows only when no page has loaded since the last search or
                    // refresh. A failed later page leaves the list as it is, and clearing
                    // loadingPage lets the next scroll to the bottom try again.
                    if (pagination == null) {
                        binding.textNoResults.setVisibility(View.VISIBLE);
                        binding.textNoResults.setText("There was an error. Pull down to try again.");
                    }
                }
        );
    }

}
