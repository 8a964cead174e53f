/*
 * Shows the current user's team: challenge distance with a pie chart, leaderboard placing, a
 * colour-coded member list with a graph, and for team admins the pending invites and empty invite
 * slots. Loading is a chain. onActivityCreated requests challenge stats; that callback shows
 * distance and placing and also requests the team leaderboard, whose result leads to getUser.
 * getUser refreshes the team, draws members and, only for admins, fetches invites before hiding
 * the progress bar. Each network callback first checks getView(), so a response that arrives after
 * the view is gone does nothing.
 */
package com.zalmebex.btc.sectionMyTeam;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.zalmebex.btc.BTCFragment;
import com.zalmebex.btc.R;
import com.zalmebex.btc.api.base.VolleySingleton;
import com.zalmebex.btc.api.resources.InviteManagementResource;
import com.zalmebex.btc.api.resources.TeamsResource;
import com.zalmebex.btc.api.resources.UsersResource;
import com.zalmebex.btc.data.Distance;
import com.zalmebex.btc.data.Invite;
import com.zalmebex.btc.data.Team;
import com.zalmebex.btc.data.User;
import com.zalmebex.btc.databinding.FragmentMyTeamFilledBinding;
import com.zalmebex.btc.databinding.SegmentAdminInviteBinding;
import com.zalmebex.btc.databinding.SegmentAdminTeamLimitBinding;
import com.zalmebex.btc.databinding.SegmentTeamMemberBinding;
import com.zalmebex.btc.main.MainActivity;
import com.zalmebex.btc.main.MainControlObject;
import com.zalmebex.btc.support.DrawHelper;
import com.zalmebex.btc.support.Helpers;
import com.zalmebex.btc.support.ImageHelper;

import java.util.ArrayList;
import java.util.Collections;

public class MyTeamFilledFragment extends BTCFragment {

    private FragmentMyTeamFilledBinding binding;
    /**
     * Team members from the leaderboard, each carrying the generated colour, position and distance
     * used for its row.
     */
    private ArrayList<User> users;
    private ArrayList<Invite> invites;
    /**
     * Starts as MainControlObject.userTeam and is replaced by the team returned in getUser, whose
     * totalUsers and spacesLeft drive the invite slots.
     */
    private Team team;

    public static MyTeamFilledFragment newInstance() {
        return new MyTeamFilledFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentMyTeamFilledBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Without shared state the host activity reboots and nothing is loaded here.
        if(MainControlObject.notComplete()) {
            if(getActivity() != null)
                ((MainActivity)getActivity()).reboot();
            return;
        }

        binding.textDistanceLabel.setText(
            MainControlObject.getDomain(getActivity()).settingsTeams ?
                "Total Distance Together" :
                "Total Distance"
        );

        // With no team there is nothing to load, and the layout stays as inflated without a
        // progress bar.
        if (MainControlObject.userTeam == null) {
            return;
        }
        team = MainControlObject.userTeam;
        toggleProgress(true);

        UsersResource.getCurrentChallengeStats(getActivity(), response -> {
            if (getView() == null) return;

            // Get the leaderboard to get the generated colour for each user.
            TeamsResource.getTeamLeaderboard(getActivity(), team.id, usersResponse -> {
                if (getView() == null) return;
                users = usersResponse;
                getUser();
            }, error -> {
                if (getView() == null) return;
                toggleProgress(false);
                handleFailure(error);
            });

            displayDistance(response.teamDistance != null ? response.teamDistance : new Distance());

            boolean segmentsEnabled = MainControlObject.getDomain(getActivity()).settingsTeamSegments;
            String displayPosition;

            // A -1 in the overall position, or in the segment position when segments are enabled,
            // counts as unplaced. Otherwise, overall 3 of 20 and segment 1 of 5 in a segment
            // titled North reads "3 / 20 (Overall) and 1 / 5 (North)".
            if(response.teamPosition == -1 || (segmentsEnabled && response.teamSegmentPosition == -1)) {
                displayPosition = "Not placed yet";
            } else {
                displayPosition = response.teamPosition + " / " + response.totalTeams;

                if(segmentsEnabled) {
                    String segmentTitle = MainControlObject.userTeam.segment.title;
                    displayPosition += " (Overall) and " + response.teamSegmentPosition + " / " + (response.totalSegmentTeams) + " (" + segmentTitle + ")";
                }
            }
            binding.textLeaderboardValue.setText(displayPosition);

        }, error -> {
            if (getView() == null) return;
            toggleProgress(false);
            handleFailure(error);
        });
        
    }

    private void toggleProgress(boolean toggle) {
        binding.mainContainer.setVisibility(toggle ? View.INVISIBLE : View.VISIBLE);
        binding.progressBar.setVisibility(toggle ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Shows the progress bar and rebuilds both members and invites from fresh server data; getUser
     * hides the bar when its last request ends.
     */
    public void handleAdminInvitesChanged() {
        toggleProgress(true);
        getUser();
    }

    private void displayUsers() {

        // Populate the graph.
        Collections.sort(users);
        // A team of one gets no graph, and its container is hidden instead.
        if(users.size() > 1) {
            getChildFragmentManager().beginTransaction().replace(R.id.teamGraphFragmentContainer,
                TeamGraphIndividualFragment.newInstance(team, users)).commit();
        } else {
            binding.teamGraphContainer.setVisibility(View.GONE);
        }

        binding.textName.setText(team.title);

        // Generate the dynamic content for the members of the team.
        binding.membersContainer.removeAllViews();
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        for (User user : users) {

            SegmentTeamMemberBinding memberBinding = SegmentTeamMemberBinding.inflate(inflater, binding.membersContainer, false);

            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            // The colour string comes from the leaderboard response and is parsed as an Android
            // colour string.
            drawable.setColor(Color.parseColor(user.colour));
            memberBinding.viewMemberColour.setBackground(drawable);

            // A position of -1 hides the position label for that member.
            if (user.positionInTeam != -1) {
                memberBinding.textMemberPosition.setText(Helpers.formatPosition(user.positionInTeam));
            } else {
                memberBinding.textMemberPosition.setVisibility(View.GONE);
            }

            memberBinding.textMemberName.setText(user.displayAs);

            // Display challenge distance.
            if (user.distance != null) {
                if(MainControlObject.getDomain(getActivity()).settingsSteps) {
                    memberBinding.textMemberDistance.setText(
                        user.distance.footsteps == 1.0 ? "1 step" : user.distance.footstepsFormatted() + " steps"
                    );
                } else {
                    memberBinding.textMemberDistance.setText(user.distance.getReadableText(getActivity()));
                }
            }

            // Get the appropriately sized profile photo.
            int sizePx = (int) DrawHelper.dpToPixels(getActivity(), 46);
            VolleySingleton.getInstance(getActivity()).getImageLoader().get(user.avatarMain, new ImageLoader.ImageListener() {
                @Override
                public void onResponse(ImageLoader.ImageContainer response, boolean immediate) {
                    // The image can arrive after the fragment's view is gone, and then the row is
                    // not updated.
                    if (getView() == null) return;
                    if (response.getBitmap() != null) {
                        memberBinding.imageMemberAvatar.setImageBitmap(ImageHelper.sliceBitmapCircular(response.getBitmap(), sizePx));
                    }
                }

                @Override
                public void onErrorResponse(VolleyError error) {

                }
            }, sizePx, sizePx);

            binding.membersContainer.addView(memberBinding.getRoot());

        }

    }

    /**
     * Lays out one numbered row per team place for admins. Members hold the first places, pending
     * invites come next, then one invite button per free space, and a footer states the total
     * size. For example, 3 members, 2 pending invites and 1 space left give 6 places. The invites
     * are numbered 4 and 5, the invite button is 6, and the footer reads "Teams are limited to 6
     * users".
     */
    private void displayInvites() {

        // Calculate placing, depending on the number of team members.
        int totalPlaces = team.totalUsers + team.spacesLeft + invites.size();
        int currentPlace = 1 + team.totalUsers;

        // Generate dynamic content for the invites.
        binding.invitesContainer.removeAllViews();
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        for (final Invite invite : invites) {
            SegmentAdminInviteBinding inviteBinding = SegmentAdminInviteBinding.inflate(inflater, binding.invitesContainer, false);
            inviteBinding.inviteDescriptionContainer.setVisibility(View.VISIBLE);
            inviteBinding.viewInviteIcon.setBackgroundResource(R.drawable.icon_invite_pending);
            inviteBinding.textInvitePosition.setText(Helpers.formatPosition(currentPlace));
            currentPlace++;
            inviteBinding.textInviteDescription.setText("Invite Pending - Sent to \"" + invite.name + "\"");
            inviteBinding.textInviteDate.setText("(" + Helpers.dateAndTimeToReadableString(invite.createdAt) + ")");
            inviteBinding.buttonInviteDelete.setVisibility(View.VISIBLE);

            inviteBinding.buttonInviteDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    attemptDeleteInvite(invite);
                }
            });

            binding.invitesContainer.addView(inviteBinding.getRoot());

        }

        // Create invite buttons depending on how many seats are left for invites.
        for(int i = 0; i < team.spacesLeft; i++) {
            SegmentAdminInviteBinding inviteBinding = SegmentAdminInviteBinding.inflate(inflater, binding.invitesContainer, false);
            inviteBinding.buttonInvite.setVisibility(View.VISIBLE);
            inviteBinding.viewInviteIcon.setBackgroundResource(R.drawable.icon_invite_add);
            inviteBinding.textInvitePosition.setText(Helpers.formatPosition(currentPlace));
            currentPlace++;
            inviteBinding.buttonInvite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The setting is checked at tap time, so the button is shown even when invites
                    // are disabled and explains why when tapped.
                    if(!MainControlObject.getDomain(getActivity()).settingsTeamInvites.equals("enabled")) {
                        Helpers.showOneButtonDialog(getActivity(), "Team Invites are Disabled", "Your organiser has disabled participants from creating invites.");
                    } else {
                        ((MainActivity)getActivity()).showInvitePopup(team);
                    }
                }
            });
            binding.invitesContainer.addView(inviteBinding.getRoot());

        }

        SegmentAdminTeamLimitBinding limitBinding = SegmentAdminTeamLimitBinding.inflate(inflater, binding.invitesContainer, false);
        limitBinding.textTeamLimit.setText("Teams are limited to " + totalPlaces + " " + (totalPlaces != 1 ? "users" : "user"));
        binding.invitesContainer.addView(limitBinding.getRoot());
    }

    /**
     * Percent and arc are both the team's metres as a share of the route's total metres. For
     * example, 2500 of 10000 metres gives "25%" and a 90-degree arc. A rounded arc of 0 returns
     * early, so no chart is added for zero progress.
     */
    private void displayDistance(Distance distance) {

        // Set the text fields.
        binding.textDistanceValue.setText(distance.footstepsFormatted() + " steps" + " / " + distance.getReadableText(getActivity()));
        binding.textPercent.setText(Math.round(distance.meters / MainControlObject.challenge.route.totalDistance.meters * 100.0) + "%");

        // Generate the pie chart.
        int arcToDraw = (int) Math.round((distance.meters / MainControlObject.challenge.route.totalDistance.meters) * 360.0);
        if (arcToDraw == 0) return;

        int sizePx = (int) DrawHelper.dpToPixels(getActivity(), 116);
        PieChartArc chart = new PieChartArc(getActivity(), sizePx, arcToDraw, Color.parseColor("#00D7CB"));
        // Inserted at child index 1 of the container, after its first child.
        binding.pieChartContainer.addView(chart, 1);
        chart.startAnimation();
    }

    /**
     * Asks for confirmation; No does nothing. On OK the invite is cancelled on the server, the
     * server's message is shown, and the invite list is rebuilt through handleAdminInvitesChanged.
     */
    private void attemptDeleteInvite(final Invite invite) {
        new AlertDialog.Builder(getActivity())
                .setTitle("Cancel Invite")
                .setMessage("Are you sure you want to cancel your invitation to \"" + invite.name + "\"?")
                .setNegativeButton("No",new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).setPositiveButton("OK",new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        showProgressDialog("Deleting...");
                        InviteManagementResource.cancelTeamInvite(getActivity(), team, invite, response -> {
                            if (getView() == null) return;
                            hideProgressDialog();
                            Helpers.showOneButtonDialog(getActivity(), response);
                            handleAdminInvitesChanged();
                        }, error -> {
                            if (getView() == null) return;
                            hideProgressDialog();
                            handleFailure(error);
                        });
                    }
                }).show();
    }

    /**
     * Last step of loading: takes the team from the current user, redraws members and, for admins,
     * chains the invite request. The progress bar hides only after the final request in the chain
     * ends, whether it succeeds or fails.
     */
    private void getUser() {

        // Get the current user and their team.
        UsersResource.getUser(getActivity(), response -> {
            if (getView() == null) return;
            team = response.team;
            displayUsers();
            // Only a member type of exactly "admin" sees invites; other members stop here with the
            // member list shown.
            if (response.team.member.type.equals("admin")) {
                // Fetch the invites and build the page.
                InviteManagementResource.getTeamInvites(getActivity(), response.team, teamInvites -> {
                    if (getView() == null) return;
                    invites = teamInvites;
                    displayInvites();
                    toggleProgress(false);
                }, error -> {
                    if (getView() == null) return;
                    toggleProgress(false);
                    handleFailure(error);
                });
            } else {
                toggleProgress(false);
            }
        }, error -> {
            if (getView() == null) return;
            toggleProgress(false);
            handleFailure(error);
        });
    }

}
