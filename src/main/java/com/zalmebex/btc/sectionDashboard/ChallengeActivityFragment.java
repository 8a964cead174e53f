/*
 * Shows the team's recent activity feed. During an active challenge with Google Fit on and
 * authorised, each resume first uploads stored step counts that were not yet posted. onResume
 * reads Google Fit steps from the later of the last read date and the challenge start, then
 * postGoogleFitStepsIfOutstanding posts one stored day at a time and chains to the next after each
 * success. When nothing is left to post, or a post fails, updateActivity reloads the feed, which
 * fetches team activities and then the user's challenge stats before it shows anything.
 */
package com.zalmebex.btc.sectionDashboard;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalmebex.btc.BTCFragment;
import com.zalmebex.btc.adapters.ActivitiesArrayAdapter;
import com.zalmebex.btc.api.resources.ChallengesResource;
import com.zalmebex.btc.api.resources.TeamsResource;
import com.zalmebex.btc.api.resources.UsersResource;
import com.zalmebex.btc.data.ChallengeActivity;
import com.zalmebex.btc.data.ChallengeDistance;
import com.zalmebex.btc.data.DatabaseHelper;
import com.zalmebex.btc.data.Distance;
import com.zalmebex.btc.data.GoogleFitDataDay;
import com.zalmebex.btc.data.Stats;
import com.zalmebex.btc.databinding.FragmentChallengeActivityBinding;
import com.zalmebex.btc.main.MainActivity;
import com.zalmebex.btc.main.MainControlObject;
import com.zalmebex.btc.sectionSettings.GoogleFitHelper;
import com.zalmebex.btc.support.Analytics;
import com.zalmebex.btc.support.Preferences;
import com.zalmebex.btc.support.ShareHelper;

import java.util.ArrayList;
import java.util.Date;

/**
 * Activity Feed
 */
public class ChallengeActivityFragment extends BTCFragment {

    private FragmentChallengeActivityBinding binding;
    /**
     * The day whose post is in flight, shared by the feeds that each dashboard resume creates.
     */
    private static GoogleFitDataDay currentGoogleFitDataDay;

    public ChallengeActivityFragment() {
    }

    public static ChallengeActivityFragment newInstance() {
        ChallengeActivityFragment fragment = new ChallengeActivityFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentChallengeActivityBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With MainControlObject.notComplete() true, the MainActivity host is asked to reboot and
        // refresh is never wired.
        if (MainControlObject.notComplete()) {
            if (getActivity() != null) ((MainActivity) getActivity()).reboot();
        } else {
            binding.swipeRefreshLayout.setOnRefreshListener(() -> {
                toggleLoading(true, true);
                getTeamActivities();
            });
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // Keeps the feed from loading twice: when Google Fit is read, its callback loads the feed
        // instead of the line after these checks.
        boolean googleFitCalled = false;
        if (MainControlObject.challenge != null && MainControlObject.challenge.status.equals("active")) {
            if (Preferences.getGoogleFitOn(getActivity())) {
                if (GoogleFitHelper.googleFitAuthorised(getActivity())) {

                    Date timestamp = Preferences.getGoogleFitLastDate(getActivity());
                    Date now = new Date();
                    // Steps from before the challenge start are not read: a last read date earlier
                    // than startsAt is replaced by startsAt.
                    if (MainControlObject.challenge.startsAt.after(timestamp)) timestamp = MainControlObject.challenge.startsAt ;
                    GoogleFitHelper.getGoogleFitSteps(getActivity(), timestamp, now, () -> {
                        if (getActivity() == null) return;
                        // Posting returns true when a request went out, and that request's
                        // callbacks reload the feed, so the feed is reloaded here only when
                        // nothing was posted.
                        if (!postGoogleFitStepsIfOutstanding()) updateActivity();
                    });
                    googleFitCalled = true;
                } else {
                    // Without authorisation the stored Google Fit days are deleted and the setting
                    // is turned off, so later resumes skip Google Fit.
                    DatabaseHelper.getInstance(getActivity()).deleteChildlessDatabaseObjects(GoogleFitDataDay.class);
                    Preferences.setGoogleFitOn(getActivity(), false);
                }

            }
        }
        if (!googleFitCalled) updateActivity();

        if (getActivity() != null) ShareHelper.handleOnResume(getActivity());
    }

    /**
     * While refreshing, the swipe spinner is already showing. The list stays visible and the
     * progress bar stays hidden.
     */
    private void toggleLoading(boolean on, boolean refreshing) {
        // Outside a refresh, turning on hides the list and shows the progress bar. Turning off
        // shows the list, hides the bar and stops the swipe spinner.
        binding.textNoResults.setVisibility(View.GONE);
        binding.swipeRefreshLayout.setVisibility(on && !refreshing ? View.GONE : View.VISIBLE);
        binding.progressBar.setVisibility(on && !refreshing ? View.VISIBLE : View.GONE);
        if (!on) binding.swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * GoogleFit steps
     */
    private boolean postGoogleFitStepsIfOutstanding() {
        // While a post from an earlier resume is in flight nothing more is posted, so no day is
        // posted twice; its feed carries on, or the rest waits for a later resume.
        if (currentGoogleFitDataDay != null) return false;
        // Only the first stored day with unposted steps is sent per call. The success callback
        // calls this method again for the next day, so days go up one request at a time.
        for (GoogleFitDataDay dataDay : DatabaseHelper.getInstance(getActivity()).readChildlessDatabaseObjects(GoogleFitDataDay.class)) {
            if (dataDay.totalStepsUnposted > 0) {
                currentGoogleFitDataDay = dataDay;
                ChallengesResource.addChallengeDistance(getActivity(),
                        MainControlObject.challenge.id,
                        String.valueOf(dataDay.totalStepsUnposted),
                        Distance.Type.FOOTSTEPS.getAPIText(),
                        MainControlObject.getSyncingActivityType(),
                        "googlefit",
                        dataDay.date,
                        null,
                        null,
                        (ChallengeDistance challengeDistance) -> {
                            // Example: a day with 300 posted and 1200 unposted becomes 1500 posted
                            // and 0 unposted, and is saved before the in-flight marker is cleared.
                            currentGoogleFitDataDay.totalStepsPosted += currentGoogleFitDataDay.totalStepsUnposted;
                            currentGoogleFitDataDay.totalStepsUnposted = 0;
                            DatabaseHelper.getInstance(getActivity())
                                    .updateChildlessDatabaseObject(currentGoogleFitDataDay);
                            // Cleared before the view check, so a later resume can go on posting
                            // even if this view is gone.
                            currentGoogleFitDataDay = null;

                            Analytics.logEvent(firebaseAnalytics, "Dashboard", "AddActivity");

                            if (getView() == null) return;
                            if (!postGoogleFitStepsIfOutstanding()) updateActivity();
                        },
                        error -> {
                            // On failure the day keeps its unposted steps for a later resume, and
                            // the feed reloads now.
                            currentGoogleFitDataDay = null;
                            if (getView() == null) return;
                            updateActivity();
                        });
                return true;
            }
        }
        return false;
    }

    /**
     * Hide all, and get activity again
     */
    public void updateActivity() {
        // The list stays hidden behind the progress bar until getTeamActivities finishes both of
        // its requests.
        toggleLoading(true, false);
        getTeamActivities();
    }

    /**
     * Show activities
     */
    private void displayActivities(ArrayList<ChallengeActivity> activities, Stats stats) {
        // Each call builds a new layout manager and adapter, which replace whatever the list held.
        LinearLayoutManager llm = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        binding.recyclerView.setLayoutManager(llm);
        ActivitiesArrayAdapter activitiesArrayAdapter = new ActivitiesArrayAdapter(
                getActivity(), activities, stats, new ActivitiesArrayAdapter.Listener() {
            @Override
            public void onShareMilestoneClick(Bitmap bitmap) {
                ShareHelper.shareBitmap(getActivity(), bitmap, "Sharing my progress from #bigteamchallenge");
            }

            @Override
            public void onShareAchievementClick(Bitmap bitmap) {
                ShareHelper.shareBitmap(getActivity(), bitmap, "Sharing my progress from #bigteamchallenge");
            }
        });
        binding.recyclerView.setAdapter(activitiesArrayAdapter);
    }


    /**
     * Get Team Activities
     */
    private void getTeamActivities() {
        TeamsResource.getTeamActivities(getActivity(), activities -> {
                    if (getView() == null) return;

                    // Stats are asked for only after activities arrive, and the list is filled
                    // only when both succeed; either failure shows the error text instead.
                    UsersResource.getCurrentChallengeStats(getActivity(),
                            stats -> {
                                if (getView() == null) return;

                                toggleLoading(false, false);
                                // An empty result still reaches displayActivities, so the adapter
                                // is replaced while the no-activity text shows.
                                if (activities.size() == 0) {
                                    binding.textNoResults.setVisibility(View.VISIBLE);
                                    binding.textNoResults.setText("No recent activity.");
                                }
                                displayActivities(activities, stats);
                            },
                            e -> {
                                if (getView() == null) return;

                                toggleLoading(false, false);
                                binding.textNoResults.setVisibility(View.VISIBLE);
                                binding.textNoResults.setText("There was an error. Pull down to try again.");
                            });
                },
                e -> {
                    if (getView() == null) return;

                    toggleLoading(false, false);
                    binding.textNoResults.setVisibility(View.VISIBLE);
                    binding.textNoResults.setText("There was an error. Pull down to try again.");
                });
    }

}
