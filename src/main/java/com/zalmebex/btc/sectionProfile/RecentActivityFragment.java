/*
 * Shows the user's current challenge stats and a list of their recent activities, loaded as two
 * chained requests. When the host activity is created, it asks MainActivity to reboot if
 * MainControlObject reports incomplete state. Otherwise it fetches the stats, shows and stores
 * them, then fetches the activities and hands both to an adapter. toggleLoading switches between
 * the full-screen progress bar and the pull-to-refresh spinner. Every network callback returns
 * early once the view is gone, and pull-to-refresh reruns the same chain.
 */
package com.zalmebex.btc.sectionProfile;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalmebex.btc.BTCFragment;
import com.zalmebex.btc.adapters.ActivitiesArrayAdapter;
import com.zalmebex.btc.api.base.ApiError;
import com.zalmebex.btc.api.resources.UsersResource;
import com.zalmebex.btc.data.ChallengeActivity;
import com.zalmebex.btc.data.Stats;
import com.zalmebex.btc.databinding.FragmentRecentActivityBinding;
import com.zalmebex.btc.main.MainActivity;
import com.zalmebex.btc.main.MainControlObject;
import com.zalmebex.btc.support.Analytics;
import com.zalmebex.btc.support.Helpers;
import com.zalmebex.btc.support.Preferences;
import com.zalmebex.btc.support.ShareHelper;

import java.util.ArrayList;

public class RecentActivityFragment extends BTCFragment {

    private FragmentRecentActivityBinding binding;

    /**
     * Stats from the last successful stats request. displayActivities passes it to the adapter,
     * and the chain only requests activities after it has been set.
     */
    private Stats stats;


    public RecentActivityFragment() {
        // Required empty public constructor
    }


    /*
     * Lifecycle.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Analytics.logScreen(getActivity(), firebaseAnalytics, "ProfileActivity");
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is kept after inflation because the asynchronous callbacks later write into
        // its views.
        binding = FragmentRecentActivityBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // While the shared control object is incomplete, no refresh listener is set and nothing is
        // loaded. The cast assumes the host is a MainActivity.
        if (MainControlObject.notComplete()) {
            if (getActivity() != null) {
                ((MainActivity) getActivity()).reboot();
            }
        } else {
            // A pull-to-refresh passes isPullRefresh=true, so the list stays visible under the
            // swipe spinner instead of being swapped for the progress bar.
            binding.swipeRefreshLayout.setOnRefreshListener(() -> {
                toggleLoading(true, true);
                getCurrentChallengeStats();
            });

            // The first load hides the list and shows the full-screen progress bar.
            toggleLoading(true, false);
            getCurrentChallengeStats();
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        if (getActivity() != null) {
            ShareHelper.handleOnResume(getActivity());
        }
    }


    /*
     * Show/hide views, etc.
     */
    private void toggleLoading(boolean isLoading, boolean isPullRefresh) {
        // The no-results text is always hidden first, and callers show it again afterwards. For
        // example, (true,false) hides the list and shows the bar, (true,true) keeps the list and
        // hides the bar, and (false,any) shows the list, hides the bar and stops the swipe
        // spinner.
        binding.textNoResults.setVisibility(View.GONE);
        binding.swipeRefreshLayout.setVisibility(isLoading && !isPullRefresh ? View.GONE : View.VISIBLE);
        binding.progressBar.setVisibility(isLoading && !isPullRefresh ? View.VISIBLE : View.GONE);

        if (!isLoading) {
            binding.swipeRefreshLayout.setRefreshing(false);
        }
    }


    /*
     * Data retrieval: challenge stats.
     */
    private void getCurrentChallengeStats() {
        UsersResource.getCurrentChallengeStats(getActivity(), this::currentChallengeStatsSuccess, this::currentChallengeStatsFail);
    }


    private void currentChallengeStatsSuccess(Stats stats) {
        // A response can arrive after the view is destroyed. Without this check, the binding would
        // be written to views that no longer exist.
        if (getView() == null) {
            return;
        }

        this.stats = stats;
        displayStats(stats);
        // Activities are requested only after the stats arrive, because the adapter is built with
        // the stored stats.
        getUserActivities();
    }


    private void currentChallengeStatsFail(ApiError error) {
        if (getView() == null) {
            return;
        }

        toggleLoading(false, false);
        // The message is set after toggleLoading because toggleLoading hides the no-results text.
        binding.textNoResults.setVisibility(View.VISIBLE);
        binding.textNoResults.setText("There was an error. Pull down to try again.");
    }


    /*
     * Data retrieval: user activities.
     */
    private void getUserActivities() {
        UsersResource.getUserActivities(getActivity(), this::getUserActivitiesSuccess, this::getUserActivitiesFail);
    }


    private void getUserActivitiesSuccess(ArrayList<ChallengeActivity> activities) {
        if (getView() == null) {
            return;
        }

        // An empty list still goes on to displayActivities, so the recycler gets a fresh empty
        // adapter rather than keeping older rows.
        toggleLoading(false, false);

        // If no results.
        if (activities.size() == 0) {
            binding.textNoResults.setVisibility(View.VISIBLE);
            binding.textNoResults.setText("No recent activity.");
        }

        // Display.
        displayActivities(activities);
    }


    private void getUserActivitiesFail(ApiError error) {
        if (getView() == null) {
            return;
        }

        toggleLoading(false, false);
        binding.textNoResults.setVisibility(View.VISIBLE);
        binding.textNoResults.setText("There was an error. Pull down to try again.");
    }


    /*
     * Display stats.
     */
    private void displayStats(Stats stats) {
        // A position of -1 means there is no team place to show, so that panel is hidden.
        if (stats.positionInTeam != -1) {
            binding.placeValue.setText(Helpers.formatPosition(stats.positionInTeam));
            binding.placeContainer.setVisibility(View.VISIBLE);
        } else {
            binding.placeContainer.setVisibility(View.GONE);
        }
        // The steps row is only filled when the domain's settingsSteps flag is on. Otherwise it is
        // hidden.
        if (MainControlObject.getDomain(getActivity()).settingsSteps) {
            binding.stepsValue.setText(stats.distance.footstepsFormatted());
        } else {
            binding.stepsContainer.setVisibility(View.GONE);
        }
        // The label follows the user's preferred distance type, and the value is formatted with
        // the activity as context.
        binding.distanceLabel.setText(Preferences.getDisplayDistanceType(getActivity()).getDisplayText());
        binding.distanceValue.setText(stats.distance.getRawValue(getActivity()));

        binding.statsContainer.setVisibility(View.VISIBLE);
    }


    /*
     * Display the activity list.
     */
    private void displayActivities(ArrayList<ChallengeActivity> activities) {
        // Set the recycler view manager and adapter.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        binding.recyclerView.setLayoutManager(layoutManager);
        // Each call builds a new layout manager and adapter, replacing the whole list. Both share
        // callbacks post the bitmap with the same caption.
        ActivitiesArrayAdapter adapter = new ActivitiesArrayAdapter(getActivity(), activities, stats, new ActivitiesArrayAdapter.Listener() {
            @Override
            public void onShareMilestoneClick(Bitmap bitmap) {
                ShareHelper.shareBitmap(getActivity(), bitmap, "Sharing my progress from #bigteamchallenge");
            }

            @Override
            public void onShareAchievementClick(Bitmap bitmap) {
                ShareHelper.shareBitmap(getActivity(), bitmap, "Sharing my progress from #bigteamchallenge");
            }
        });
        binding.recyclerView.setAdapter(adapter);
    }
}
