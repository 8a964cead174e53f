/*
 * Shows one team's profile: its name, members, total steps, a percentage and animated pie wedge of
 * route progress, and its leaderboard placing. onCreate picks the team from the intent or falls
 * back to the user's own team, then fetches current challenge stats. When the team is the user's
 * own, the members come from a leaderboard request and get an individual graph with colour dots;
 * otherwise the team's embedded users are shown with a group graph. Every asynchronous callback
 * checks the finished flag so that nothing is drawn after the activity has finished.
 */
package com.zalmebex.btc.sectionMyTeam;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.zalmebex.btc.BTCFragmentActivity;
import com.zalmebex.btc.R;
import com.zalmebex.btc.api.base.VolleySingleton;
import com.zalmebex.btc.api.resources.TeamsResource;
import com.zalmebex.btc.api.resources.UsersResource;
import com.zalmebex.btc.data.Distance;
import com.zalmebex.btc.data.Stats;
import com.zalmebex.btc.data.Team;
import com.zalmebex.btc.data.User;
import com.zalmebex.btc.databinding.ActivityTeamProfileBinding;
import com.zalmebex.btc.databinding.SegmentTeamMemberBinding;
import com.zalmebex.btc.main.MainControlObject;
import com.zalmebex.btc.onboarding.OnboardingActivity;
import com.zalmebex.btc.support.Analytics;
import com.zalmebex.btc.support.DrawHelper;
import com.zalmebex.btc.support.ImageHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class TeamProfileActivity extends BTCFragmentActivity {

    private ActivityTeamProfileBinding binding;
    /**
     * Set by the finish override and read by each network and image callback, so results arriving
     * after closing are ignored.
     */
    private boolean finished = false;
    private Team team;

    /**
     * The team is passed as a parcelable extra under the "team" key that onCreate reads.
     */
    public static void start(@NonNull Activity activity, Team team) {
        Intent intent = new Intent(activity, TeamProfileActivity.class);
        intent.putExtra("team", team);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityTeamProfileBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Analytics.logScreen(this, firebaseAnalytics, "AllTeamsTeamDetail");

        //Validate
        if(MainControlObject.notComplete()) {
            // Incomplete shared state sends the user back to onboarding and closes this screen.
            OnboardingActivity.start(this, true);
            finish();
        } else if(this.getIntent().getExtras() != null && this.getIntent().getExtras().containsKey("team")) {
            // A team in the intent takes priority over the user's own team; if neither is present,
            // team stays null and no request is made.
            team = this.getIntent().getExtras().getParcelable("team");
            getCurrentChallengeStats();
        } else if(MainControlObject.userTeam != null) {
            team = MainControlObject.userTeam;
            getCurrentChallengeStats();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Marking after super.finish means any later callback sees true and returns.
        finished = true;
    }

    @SuppressWarnings("unused")
    public void closeClicked(View view) {
        finish();
    }

    private void displayStats(@NonNull Stats stats) {
        int leaderboardPosition;
        int leaderboardSegmentPosition;

        // Other teams use the figures already in the Team object, while the user's own team uses
        // the fresher figures from stats; a missing distance becomes an empty Distance, so
        // displayDistance never receives null.
        if(MainControlObject.userTeam == null || !MainControlObject.userTeam.id.equals(team.id)) {
            displayDistance(team.distance != null ? team.distance : new Distance());
            leaderboardPosition = team.position;
            leaderboardSegmentPosition = team.segmentPosition;
        } else {
            displayDistance(stats.teamDistance != null ? stats.teamDistance : new Distance());
            leaderboardPosition = stats.teamPosition;
            leaderboardSegmentPosition = stats.teamSegmentPosition;
        }

        String leaderboardString;
        boolean useTeamSegments = MainControlObject.getDomain(TeamProfileActivity.this).settingsTeamSegments;
        // -1 means no position yet
        if(leaderboardPosition == -1 || (useTeamSegments && leaderboardSegmentPosition == -1)) {
            leaderboardString = "Not placed yet";
        }else{
            // For example, position 3 of 40 teams with segments enabled and position 1 of 12 in
            // the team's segment reads "3 / 40 (Overall) and 1 / 12 (" followed by the segment
            // title and ")".
            leaderboardString = leaderboardPosition + " / " + stats.totalTeams;
            if(useTeamSegments) leaderboardString += " (Overall) and " + leaderboardSegmentPosition + " / " + stats.totalSegmentTeams + " (" + team.segment.title + ")";
        }
        binding.myTeamFilledBinding.textLeaderboardValue.setText(leaderboardString);
    }

    private void displayUsers(@NonNull ArrayList<User> users, boolean sortByPosition, boolean useIndividualGraph) {
        if(sortByPosition) {
            // Uses the natural ordering that User defines, for the leaderboard view.
            Collections.sort(users);
        }else{
            Collections.sort(users, new Comparator<User>() {
                @Override
                public int compare(@NonNull User user1, @NonNull User user2) {
                    // Sorts alphabetically by display name, with String.compareTo, so uppercase
                    // letters sort before lowercase ones.
                    return user1.displayAs.compareTo(user2.displayAs);
                }
            });
        }

        if(useIndividualGraph) {
            // The per-day graph only appears when the team has more than one user.
            if(users.size() > 1) {
                // replace swaps out any graph already in the container, so only one graph fragment
                // is shown.
                getSupportFragmentManager().beginTransaction().replace(R.id.teamGraphFragmentContainer, TeamGraphIndividualFragment.newInstance(team, users)).commit();
            }else{
                //Can't show graph for 1 person
                binding.myTeamFilledBinding.teamGraphContainer.setVisibility(View.GONE);
            }
        }else{
            getSupportFragmentManager().beginTransaction().replace(R.id.teamGraphFragmentContainer, TeamGraphGroupFragment.newInstance(team)).commit();
        }

        binding.myTeamFilledBinding.textName.setText(team.title);
        final LayoutInflater inflater = (LayoutInflater) TeamProfileActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for(final User user : users) {
            SegmentTeamMemberBinding row = SegmentTeamMemberBinding.inflate(inflater, binding.myTeamFilledBinding.membersContainer, false);

            //Colour
            if(useIndividualGraph) {
                // The colour dot only appears alongside the individual graph, where it matches
                // that member's bar colour.
                GradientDrawable drawable = new GradientDrawable();
                drawable.setShape(GradientDrawable.OVAL);
                drawable.setColor(Color.parseColor(user.colour));
                row.viewMemberColour.setBackground(drawable);
            }

            //Leaderboard position
            if(user.positionInTeam != -1) {
                row.textMemberPosition.setText(String.valueOf(user.positionInTeam));
            }else{
                row.textMemberPosition.setVisibility(View.GONE);
            }

            //Name
            row.textMemberName.setText(user.displayAs);

            //Distance
            if(user.distance != null) row.textMemberDistance.setText(user.distance.getReadableText(this));

            //Avatar
            int avatarPx = (int)DrawHelper.dpToPixels(this, 46);
            // Volley's ImageLoader can answer at once from cache, possibly with a null bitmap, and
            // again when loading finishes, so each response is checked for a bitmap.
            VolleySingleton.getInstance(TeamProfileActivity.this).getImageLoader().get(user.avatarMain, new ImageLoader.ImageListener() {
                @Override
                public void onResponse(@NonNull ImageLoader.ImageContainer response, boolean isImmediate) {
                    if(finished) return;
                    // The bitmap is cropped to a circle at the 46dp avatar size.
                    if(response.getBitmap() != null) row.imageMemberAvatar.setImageBitmap(ImageHelper.sliceBitmapCircular(response.getBitmap(), avatarPx));
                }

                @Override
                public void onErrorResponse(VolleyError error) {}
            }, avatarPx, avatarPx);

            binding.myTeamFilledBinding.membersContainer.addView(row.getRoot());
        }
    }

    private void displayDistance(@NonNull Distance distance) {
        binding.myTeamFilledBinding.textDistanceValue.setText(distance.footstepsFormatted() + " steps / " + distance.getReadableText(this));
        // Progress is team meters over the route's total meters; for example, 2500 of 10000 shows
        // 25%.
        binding.myTeamFilledBinding.textPercent.setText(Math.round((distance.meters / MainControlObject.challenge.route.totalDistance.meters) * 100) + "%");
        // The same fraction is turned into degrees; 2500 of 10000 gives 90, and anything below
        // 1/720 of the route rounds to 0, so no wedge is drawn.
        int degrees = (int)Math.round((distance.meters / MainControlObject.challenge.route.totalDistance.meters) * 360);
        if(degrees == 0) return;

        int arcSize = (int)DrawHelper.dpToPixels(this, 116);
        PieChartArc arc = new PieChartArc(this, arcSize, degrees, Color.parseColor("#00D7CB"));
        // Inserted at index 1, so it draws above the container's first child and below any later
        // children.
        binding.myTeamFilledBinding.pieChartContainer.addView(arc, 1);
        arc.startAnimation();
    }

    private void getCurrentChallengeStats() {
        //Get individual users distances to draw chart and stat
        UsersResource.getCurrentChallengeStats(this, stats -> {
            if(finished) return;

            // Only the user's own team gets the leaderboard request and the individual graph.
            if(MainControlObject.userTeam != null && MainControlObject.userTeam.id.equals(team.id)) {
                TeamsResource.getTeamLeaderboard(this, team.id, usersWithDistances -> {
                    if(finished) return;
                    //Show my team, show team graph
                    displayUsers(usersWithDistances, true, true);
                }, error -> { if(!finished) handleFailure(error); });
            }else{
                //Show the team user wants, with group graph
                displayUsers(team.users, false, false);
            }

            //Display stats
            displayStats(stats);
        }, error -> { if(!finished) handleFailure(error); });
    }
}
