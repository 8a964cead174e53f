/*
 * Offers team options and pending invitations in one of two layouts, chosen by the Style passed to
 * newInstance. After the activity is created, applyStyle shows the parts for that style and hides
 * create or search options the domain settings turn off. prepareButtons then wires navigation to
 * MainActivity, and the user's invites are requested. In DASHBOARD style the reply only sets an
 * invite-count button; in MY_TEAM style it is stored and updateInvites draws a row per invite with
 * accept and decline buttons.
 */
package com.zalmebex.btc.sectionDashboard;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalmebex.btc.BTCFragment;
import com.zalmebex.btc.api.objects.AuthenticationResponse;
import com.zalmebex.btc.api.resources.AuthenticationResource;
import com.zalmebex.btc.api.resources.UsersResource;
import com.zalmebex.btc.data.Invite;
import com.zalmebex.btc.databinding.FragmentChallengeNotReadyBinding;
import com.zalmebex.btc.databinding.SegmentInviteBinding;
import com.zalmebex.btc.main.MainActivity;
import com.zalmebex.btc.main.MainControlObject;
import com.zalmebex.btc.support.Helpers;

import java.util.ArrayList;

/**
 * Team options and pending invites, for the dashboard or the my team view
 */
public class ChallengeNotReadyFragment extends BTCFragment {

    /**
     * Set only by the MY_TEAM invite reply; updateInvites and the decline callback read and change
     * it.
     */
    private ArrayList<Invite> invites;
    /**
     * The invite and row being declined: set when a decline request goes out and cleared when it
     * ends, so the success callback knows which row and entry to remove.
     */
    private Invite inviteSelected;
    private View inviteSelectedView;

    public Style style;

    private FragmentChallengeNotReadyBinding binding;

    public enum Style {
        DASHBOARD,
        MY_TEAM
    }


    public ChallengeNotReadyFragment() {
    }

    public static ChallengeNotReadyFragment newInstance(Style style) {
        ChallengeNotReadyFragment fragment = new ChallengeNotReadyFragment();
        Bundle args = new Bundle();
        // The style is stored as its enum name and read back with Style.valueOf in
        // onActivityCreated.
        args.putString("style", style.toString());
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
        binding = FragmentChallengeNotReadyBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The arguments must carry a "style" entry, as newInstance gives them; without one valueOf
        // throws.
        style = ChallengeNotReadyFragment.Style.valueOf(getArguments().getString("style"));
        // Reboot through the MainActivity host when MainControlObject.notComplete() is true,
        // before any view setup.
        if (MainControlObject.notComplete()) {
            if (getActivity() != null) ((MainActivity) getActivity()).reboot();
        } else {
            applyStyle();

            prepareButtons();
            // The spinner is hidden again only in MY_TEAM style or on failure.
            binding.progressPendingInvites.setVisibility(View.VISIBLE);
            UsersResource.myInvites(getActivity(),
                    invites -> {
                        if (getView() == null) return;
                        switch (style) {
                            case DASHBOARD:
                                binding.buttonTeamInvites.setText("View Invites (" + invites.size() + ")");
                                // Example: 2 invites show "View Invites (2)"; with none the button
                                // is hidden.
                                binding.buttonTeamInvites.setVisibility(invites.size() > 0 ? View.VISIBLE : View.GONE);
                                break;
                            case MY_TEAM:
                                binding.progressPendingInvites.setVisibility(View.GONE);
                                this.invites = invites;
                                updateInvites();
                                break;
                        }
                    },
                    e -> {
                        if (getView() == null) return;
                        binding.progressPendingInvites.setVisibility(View.GONE);
                    });
        }
    }

    private void applyStyle() {

        // amend view
        binding.topContentDashboard.setVisibility(style == ChallengeNotReadyFragment.Style.DASHBOARD ? View.VISIBLE : View.GONE);
        binding.topContentMyTeam.setVisibility(style == ChallengeNotReadyFragment.Style.MY_TEAM ? View.VISIBLE : View.GONE);
        binding.pendingInvitesOuterContainer.setVisibility(style == ChallengeNotReadyFragment.Style.MY_TEAM ? View.VISIBLE : View.GONE);
        binding.bottomContentMyTeam.setVisibility(style == ChallengeNotReadyFragment.Style.MY_TEAM ? View.VISIBLE : View.GONE);

        // invite vs create
        boolean teamInviteOnly = !MainControlObject.getDomain(getActivity()).settingsTeamCreating.equals("enabled");
        boolean teamCreatingOnly = !MainControlObject.getDomain(getActivity()).settingsTeamJoining.equals("enabled");

        // Options are only hidden here, never shown, so an enabled option keeps the visibility its
        // layout gives it.
        if (teamInviteOnly) {
            binding.buttonTeamCreate.setVisibility(View.GONE);
            binding.teamsCreateContainer.setVisibility(View.GONE);
        }
        if (teamCreatingOnly) {
            binding.buttonTeamSearch.setVisibility(View.GONE);
            binding.teamsSearchContainer.setVisibility(View.GONE);
        }
        // With both off, the title and divider go and the text says an invitation is the only way
        // to join.
        if (teamInviteOnly && teamCreatingOnly) {
            binding.textTeamsTitle.setVisibility(View.GONE);
            binding.dashboardGetStartedDivider.setVisibility(View.GONE);
            binding.textTeamDescription.setText("In order to compete you will need to receive an invitation to join a team.");
        }
    }

    private void prepareButtons() {
        // The two search buttons and the two create buttons lead to the same MainActivity actions.
        binding.buttonTeamSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) getActivity()).loadAllTeamsFragment();
            }
        });
        binding.buttonTeamSearchBlue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) getActivity()).loadAllTeamsFragment();
            }
        });
        binding.buttonTeamCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) getActivity()).startCreateTeamFlow();
            }
        });
        binding.buttonTeamCreateBlue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) getActivity()).startCreateTeamFlow();
            }
        });
        binding.buttonTeamInvites.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) getActivity()).loadMyTeamFragment();
            }
        });

    }


    /**
     * Rebuilds the rows from this.invites, which must be set first. Old rows are removed so
     * repeated calls don't duplicate them.
     */
    public void updateInvites() {
        LayoutInflater inflater = (LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding.pendingInvitesContainer.removeAllViews();
        for (Invite invite : this.invites) {
            SegmentInviteBinding segmentInviteBinding = SegmentInviteBinding.inflate(inflater, binding.pendingInvitesContainer, false);

            segmentInviteBinding.textInviteName1.setText(invite.team.title);

            segmentInviteBinding.buttonAccept.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showProgressDialog("Updating...");

                    // After the accept succeeds, sessionCheck fetches the user's current team; if
                    // that check fails, the team returned by the accept is used instead. Either
                    // way the my team view opens while the fragment is still attached.
                    UsersResource.acceptTeamInvite(getActivity(), invite.id,
                            team -> {
                                if (getView() == null) return;

                                AuthenticationResource.sessionCheck(getActivity(),
                                        (AuthenticationResponse authResponse) -> {
                                            hideProgressDialog();
                                            MainControlObject.userTeam = authResponse.user.team;
                                            if (getActivity() != null && getView() != null)
                                                ((MainActivity) getActivity()).loadMyTeamFragment();
                                        },
                                        error -> {
                                            hideProgressDialog();
                                            MainControlObject.userTeam = team;
                                            if (getActivity() != null && getView() != null)
                                                ((MainActivity) getActivity()).loadMyTeamFragment();
                                        }
                                );
                            },
                            e -> {
                                hideProgressDialog();
                                handleFailure(e);
                            }
                    );
                }
            });

            segmentInviteBinding.buttonDecline.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showProgressDialog("Updating...");

                    UsersResource.ignoreTeamInvite(getActivity(),
                            invite.id,
                            message -> {
                                if (getView() == null) return;
                                hideProgressDialog();
                                Helpers.showOneButtonDialog(getActivity(), message);
                                binding.pendingInvitesContainer.removeView(inviteSelectedView);
                                invites.remove(inviteSelected);
                                // When the last invite is declined, the empty text replaces the
                                // list.
                                if (invites.size() == 0) {
                                    binding.textPendingInvitesEmpty.setVisibility( View.VISIBLE);
                                    binding.pendingInvitesContainer.setVisibility( View.GONE);
                                }
                                inviteSelected = null;
                                inviteSelectedView = null;
                            },
                            e -> {
                                inviteSelected = null;
                                inviteSelectedView = null;
                                hideProgressDialog();
                                handleFailure(e);
                            }
                    );
                    // Recorded right after the request is sent; the success callback removes this
                    // row and entry, and both callbacks clear the record.
                    inviteSelected = invite;
                    inviteSelectedView = segmentInviteBinding.getRoot();
                }
            });
            binding.pendingInvitesContainer.addView(segmentInviteBinding.getRoot());
        }
        // Zero invites show the empty text; otherwise the rows show.
        binding.textPendingInvitesEmpty.setVisibility(invites.size() == 0 ? View.VISIBLE : View.GONE);
        binding.pendingInvitesContainer.setVisibility(invites.size() > 0 ? View.VISIBLE : View.GONE);
    }


}
