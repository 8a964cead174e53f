/*
 * Shows a paged team leaderboard for the current challenge, either for all teams or only for the
 * user's team segment, chosen by the "segment" argument. A first load or refresh first fetches the
 * user's challenge stats to learn the team's position and distance, then requests page 1. Further
 * pages are appended when the list is scrolled to the bottom. The loadingPage flag and the stored
 * pagination together stop overlapping or out-of-range page requests.
 */
package com.zalmebex.btc.sectionAllTeams;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalmebex.btc.adapters.TeamsArrayAdapter;
import com.zalmebex.btc.api.resources.ChallengesResource;
import com.zalmebex.btc.api.resources.UsersResource;
import com.zalmebex.btc.data.Distance;
import com.zalmebex.btc.data.Pagination;
import com.zalmebex.btc.databinding.FragmentLeaderboardBinding;
import com.zalmebex.btc.main.MainActivity;
import com.zalmebex.btc.main.MainControlObject;
import com.zalmebex.btc.ui.BottomListViewListener;

public class LeaderboardFragment extends AllTeamsSectionFragment implements BottomListViewListener {

    private TeamsArrayAdapter teamsArrayAdapter;
    private FragmentLeaderboardBinding binding;
    /**
     * Null until a page arrives and reset to null by a refresh; when null, error handlers show the
     * error text because no list is on screen.
     */
    private Pagination pagination;
    private Distance userTeamDistance;
    private int userTeamPosition;
    private String segmentId;
    private boolean loadingPage = false;

    public static LeaderboardFragment newInstance(boolean segment) {
        LeaderboardFragment fragment = new LeaderboardFragment();
        Bundle args = new Bundle();
        // Read back in onActivityCreated to decide whether requests carry a segment id.
        args.putBoolean("segment", segment);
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

        // If segment mode is requested but the user has no team or segment, segmentId stays at its
        // initial null, so this page falls back to the unfiltered leaderboard.
        final boolean filterSegment = getArguments().getBoolean("segment");
        if(filterSegment) {
            if(MainControlObject.userTeam != null && MainControlObject.userTeam.segment != null) {
                segmentId = String.valueOf(MainControlObject.userTeam.segment.id);
            }
        }
        else {
            segmentId = null;
        }

        if(MainControlObject.notComplete()) {
            if(getActivity() != null) ((MainActivity ) getActivity()).reboot();
            return;
        }

        // Setup refresh listener which triggers new data loading
        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Remove pagination so list will refresh to page 1
                pagination = null;
                // Start refresh
                toggleLoading(true, false, true);
                // The list is hidden but the progress bar is also kept hidden, since the
                // pull-to-refresh spinner already shows activity.
                getCurrentChallengeStats();
            }
        });

        // Populate the list with first page of teams
        pagination = null;
        // The first load hides the list and shows the progress bar until page 1 or an error
        // arrives.
        toggleLoading(true, false, false);
        getCurrentChallengeStats();
    }

    private void toggleLoading(boolean loadingPage, boolean keepList, boolean hideProgress) {
        // Stored so onScrollReachedBottom can refuse to start a second page request while one is
        // in flight.
        this.loadingPage = loadingPage;
        binding.textNoResults.setVisibility(View.GONE);
        binding.swipeRefreshLayout.setVisibility(loadingPage && !keepList ? View.GONE : View.VISIBLE);
        binding.progressBar.setVisibility(loadingPage && !hideProgress ? View.VISIBLE : View.GONE);
        if(!loadingPage) {
            binding.swipeRefreshLayout.setRefreshing(false);
        }
    }

    private void getCurrentChallengeStats() {
        UsersResource.getCurrentChallengeStats(getActivity(), stats -> {
            // Responses that arrive after the view is gone are dropped so the binding is never
            // touched. On success the loading state is left on until the leaderboard reply
            // arrives.
            if(getView() == null) return;

            // Example: in the unfiltered leaderboard segmentId is null, so the overall team
            // position is used; in segment mode the position within the segment is used. A missing
            // distance becomes an empty Distance.
            userTeamPosition = segmentId == null ? stats.teamPosition : stats.teamSegmentPosition;
            userTeamDistance = stats.teamDistance != null ? stats.teamDistance : new Distance();
            // Request the first page of the team leaderboard
            getTeamLeaderboard(MainControlObject.challenge.id, 1, segmentId);
        }, e -> {
            if(getView() == null) return;

            toggleLoading(false, false, false);
            // An error while a list is already shown leaves that list in place; only an empty
            // screen gets the retry message.
            if(pagination == null) {
                binding.textNoResults.setVisibility(View.VISIBLE);
                binding.textNoResults.setText("There was an error. Pull down to try again.");
            }
        });

    }

    @Override
    public void favouritesChanged() {
        if(teamsArrayAdapter != null) teamsArrayAdapter.notifyDataSetChanged();
    }

    private void loadNextPage() {
        // Example: after page 2 of 5 the next request is page 3; with no pagination it starts at
        // page 1.
        int nextPage = pagination != null ? pagination.currentPage + 1 : 1;
        // For any page after the first, keepList is true, so the current rows stay visible while
        // the progress bar shows.
        toggleLoading(true, nextPage != 1, false);
        getTeamLeaderboard(MainControlObject.challenge.id, nextPage, segmentId);
    }

    @Override
    public void onScrollReachedBottom() {
        // Example: with currentPage 3 and totalPages 3 this returns at once; it also returns
        // before page 1 has loaded or while a request is pending.
        if(loadingPage || pagination == null || pagination.currentPage >= pagination.totalPages) return;
        loadNextPage();
        toggleLoading(true, true, false);
    }

    private void getTeamLeaderboard(int challengeId, int page, final String userTeamSegmentId) {
        ChallengesResource.getTeamLeaderboard(getActivity(), challengeId, page, userTeamSegmentId, response -> {
            if(getView() == null) return;

            // Hide loading spinner
            toggleLoading(false, false, false);

            // An empty page shows "No teams found." but still updates pagination and the adapter
            // below.
            if(response.teams.size() == 0) {
                binding.textNoResults.setVisibility(View.VISIBLE);
                binding.textNoResults.setText("No teams found.");
            }

            pagination = response.pagination;
            // Page 1, whether from a first load or a refresh, replaces the adapter; later pages
            // are appended to the existing one.
            if(pagination.currentPage == 1) {
                // Make a new team array adapter because this is the first page
                teamsArrayAdapter = new TeamsArrayAdapter(getActivity(), response.teams, AllTeamsFragment.Filter.LEADERBOARD, (AllTeamsFragment) getParentFragment(), pagination.currentPage < pagination.totalPages, userTeamSegmentId != null, userTeamPosition, userTeamDistance);
                // The adapter's "more pages" flag is currentPage < totalPages, for example true on
                // page 1 of 5. It also gets the segment-mode flag and the user's team position and
                // distance.
                binding.listView.setAdapter(teamsArrayAdapter);
                binding.listView.setBottomListViewListener(LeaderboardFragment.this);
                teamsArrayAdapter.notifyDataSetChanged();
                binding.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> listView, View view, int position, long id) {
                        ((MainActivity ) getActivity()).showTeamPopup(teamsArrayAdapter.getItem(position));
                    }
                });
            }
            else {
                // Append new data to the existing team array adapter
                teamsArrayAdapter.addPage(response.teams, pagination.currentPage < pagination.totalPages);
                // The append uses the same test, so on the last page the adapter is told no more
                // pages follow.
                teamsArrayAdapter.notifyDataSetChanged();
            }
        }, e -> {
            if(getView() == null) return;

            toggleLoading(false, false, false);
            // Failures on later pages keep the rows already shown; only when no page has loaded
            // yet does the retry message appear.
            if(pagination == null) {
                binding.textNoResults.setVisibility(View.VISIBLE);
                binding.textNoResults.setText("There was an error. Pull down to try again.");
            }
        });
    }
}
