/*
 * Popup hosted by MainActivity that shows one team, with a button to join or leave it and a button
 * to open its profile. The team arrives as a parcelable argument, and the shared
 * MainControlObject.userTeam, compared by id, decides which label and buttons appear. After a join
 * a session check fetches the user's team from the server, while leaving simply clears it.
 */
package com.zalmebex.btc.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalmebex.btc.BTCFragment;
import com.zalmebex.btc.api.resources.AuthenticationResource;
import com.zalmebex.btc.api.resources.TeamsResource;
import com.zalmebex.btc.data.Team;
import com.zalmebex.btc.databinding.FragmentPopupTeamBinding;
import com.zalmebex.btc.sectionMyTeam.TeamProfileActivity;
import com.zalmebex.btc.support.Analytics;
import com.zalmebex.btc.support.Helpers;

import java.util.Objects;

public class PopupTeamFragment extends BTCFragment {

    private FragmentPopupTeamBinding binding;

    private Team team;

    public static PopupTeamFragment newInstance(Team team) {
        PopupTeamFragment f = new PopupTeamFragment();

        Bundle args = new Bundle();
        args.putParcelable("team", team);
        f.setArguments(args);

        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logs the screen view once each time the fragment is created, before any view exists.
        Analytics.logScreen(getActivity(), firebaseAnalytics, "AllTeamsTeamPopup");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentPopupTeamBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        team = getArguments().getParcelable("team");

        binding.textTeamName.setText(team.title);

        //Hide joining when teams are disabled, or when the user already has a team or the team is
        //closed, unless it is the user's own team, which the button leaves
        boolean ownTeam = MainControlObject.userTeam != null && Objects.equals(MainControlObject.userTeam.id, team.id);
        // Example: a user in team A who opens team B has the join area hidden because they already
        // have a team, while opening team A keeps it so they can leave; with the domain's team
        // setting off it is hidden in both cases.
        if (!MainControlObject.getDomain(getActivity()).settingsTeams || !ownTeam && (MainControlObject.userTeam != null ||
                team.inviteOnly || team.full)) {
            binding.buttonTeamJoinContainer.setVisibility(View.GONE);
        }

        // A location holding the text "null" is treated as missing and hides the address row.
        if (team.location != null && !team.location.equals("null")) {
            binding.textTeamAddress.setText(team.location);
        } else {
            binding.teamAddressBackground.setVisibility(View.GONE);
        }

        binding.popupTeamBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity)getActivity()).hidePopup();
            }
        });

        /* BUTTON */
        //Join Change text if already in team
        if (MainControlObject.userTeam == null || !Objects.equals(MainControlObject.userTeam.id, team.id)) {
            // The label uses the same own-team test as the click handler, so "Leave Group" shows
            // only for the user's current team.
            binding.buttonTeamJoin.setText("Join Group");
        } else {
            binding.buttonTeamJoin.setText("Leave Group");
        }
        //Open Group Profile
        updateOpenProfileVisibility(MainControlObject.userTeam != null && Objects.equals(MainControlObject.userTeam.id, team.id));

        //Click action
        binding.buttonTeamJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action is chosen at click time from userTeam, so after a join or leave the
                // same button switches action without rebuilding the popup.
                if (MainControlObject.userTeam != null && Objects.equals(MainControlObject.userTeam.id, team.id)) { //Leave Will work
                        showProgressDialog("Leaving group...");
                    TeamsResource.leaveATeam(getActivity(), team, response -> {
                        hideProgressDialog();
                        // Clearing userTeam here makes the next tap take the join path.
                        MainControlObject.userTeam = null;
                        binding.buttonTeamJoin.setText("Join Group");
                        updateOpenProfileVisibility(false);
                    }, error -> {
                        hideProgressDialog();
                        handleFailure(error);
                    });
                } else { //Join will work
                    // Joining needs the domain's settingsTeamJoining to be exactly "enabled"; any
                    // other value shows the dialog and sends no request.
                    if (!MainControlObject.getDomain(getActivity()).settingsTeamJoining.equals("enabled")) {
                        Helpers.showOneButtonDialog(getActivity(), "Team Joining is Disabled", "Your organiser has disabled the ability to join a team.");
                        return;
                    }

                    showProgressDialog("Joining group...");
                    // The lambda parameter shadows the field and holds the team the server
                    // returned for the join.
                    TeamsResource.joinATeam(getActivity(), team, team -> {
                        //Review session object for team to see if joined persists
                        Analytics.logEvent(firebaseAnalytics, "AllTeams", "JoinTeam");
                        binding.buttonTeamJoin.setText("Leave Group");
                        updateOpenProfileVisibility(true);
                        // The progress dialog stays up until this check ends, and userTeam is set
                        // in whichever of its two callbacks runs.
                        AuthenticationResource.sessionCheck(getActivity(), response -> {
                                    hideProgressDialog();
                                    MainControlObject.userTeam = response.user.team;
                                }, error -> {
                                    hideProgressDialog();
                                    MainControlObject.userTeam = team; //If cannot get team then set current team that was returned.
                                }
                        );
                    }, error -> {
                        hideProgressDialog();
                        handleFailure(error);
                    });
                }
            }
        });

        /* BUTTON */
        binding.buttonTeamOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity)getActivity()).hidePopup();
                // The profile opens for the team shown in this popup, after the popup is closed.
                TeamProfileActivity.start(getActivity(), team);
            }
        });
    }

    /**
     * GONE takes the open-profile button out of the layout; it is shown only while the user
     * belongs to this team.
     */
    private void updateOpenProfileVisibility(boolean visible) {
        binding.buttonTeamOpenContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
