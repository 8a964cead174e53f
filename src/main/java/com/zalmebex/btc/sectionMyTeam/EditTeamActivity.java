/*
 * Lets the user create a team or edit their current one, then reloads the session so
 * MainControlObject.userTeam holds the result. onCreate sends the user to onboarding when shared
 * state is incomplete. It picks edit mode when the launching intent carries the "edit" key, fills
 * the form in prepareScreen and, for domains using segments, loads the segment list that the
 * picker reads. The send button calls TeamsResource.updateTeam or createTeam. On success
 * sessionCheck stores the returned team, sets RESULT_OK and finishes; any failure clears the
 * submitting flag so the user can retry.
 */
package com.zalmebex.btc.sectionMyTeam;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zalmebex.btc.BTCActivity;
import com.zalmebex.btc.api.resources.AuthenticationResource;
import com.zalmebex.btc.api.resources.TeamsResource;
import com.zalmebex.btc.data.Segment;
import com.zalmebex.btc.data.Team;
import com.zalmebex.btc.databinding.ActivityEditTeamBinding;
import com.zalmebex.btc.main.MainControlObject;
import com.zalmebex.btc.onboarding.OnboardingActivity;
import com.zalmebex.btc.support.Helpers;

import java.util.ArrayList;

public class EditTeamActivity extends BTCActivity {

    /**
     * Set while a create or update request is in flight, so further taps on the send button send
     * nothing. It is cleared only on failure, because success finishes the activity.
     */
    private boolean submitting = false;
    /**
     * Null means create mode; every label, default and branch in prepareScreen and the send
     * handler keys off this.
     */
    private Team team = null;
    private ArrayList<Segment> segments;
    /**
     * Id of the chosen segment as a string. It stays null until the user picks one or an edited
     * team already has a segment, and the send handler refuses to submit while it is null and
     * segments are enabled.
     */
    private String segmentId = null;
    private ActivityEditTeamBinding binding;

    /**
     * Only the "edit" flag goes into the intent; onCreate reads the team to edit from
     * MainControlObject.userTeam, not from the intent.
     */
    public static void startForEdit(Activity parentActivity, Team team) {
        Intent intent = new Intent(parentActivity, EditTeamActivity.class);
        intent.putExtra("edit", true);
        parentActivity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityEditTeamBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Shared state is not loaded, so the screen cannot be built. Onboarding restarts and this
        // activity closes before any domain setting is read.
        if (MainControlObject.notComplete()) {
            OnboardingActivity.start(this, true);
            finish();
            return;
        }

        // The key's presence alone selects edit mode; its boolean value is not checked.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("edit")) {
            team = MainControlObject.userTeam;
        }

        prepareScreen();
        // The form stays hidden behind the progress bar until the segment list arrives, because
        // the segment picker reads that list. If it fails, the picker offers no segments.
        if (MainControlObject.getDomain(this).settingsTeamSegments) {
            toggleProgress(true);
            TeamsResource.getTeamSegments(this, response -> {
                segments = response;
                toggleProgress(false);
            }, error -> {
                segments = new ArrayList<>();
                toggleProgress(false);
                handleFailure(error);
            });
        }

    }

    private void toggleProgress(boolean toggle) {
        binding.mainContainer.setVisibility(toggle ? View.INVISIBLE : View.VISIBLE);
        binding.progressBar.setVisibility(toggle ? View.VISIBLE : View.INVISIBLE);
    }

    private void prepareScreen() {
        binding.textDescription.setText(team != null ? "" : "Creating a team will make you the team admin and only you will have the ability to invite, accept or remove participants.\n\nTeams are locked when a challenge begins and participants can no longer leave if they have added distance to the group total.");
        binding.textTitle.setText(team != null ? "Edit Team" : "Create A Team");
        binding.buttonSend.setText(team != null ? "Save" : "Create");
        binding.editName.setText(team != null && team.title != null ? team.title : "");
        binding.editLocation.setText(team != null && team.location != null ? team.location : "");
        binding.editDescription.setText(team != null && team.description != null ? team.description : "");
        // In create mode private is the default. In edit mode exactly one of the two buttons
        // reflects the team's inviteOnly flag.
        binding.radioPrivate.setChecked(team != null ? team.inviteOnly : true);
        binding.radioPublic.setChecked(team != null && !team.inviteOnly);

        // If the Team being created, and invites or joining is turned off, don't display the radio options.
        if (team == null) {

            // Both settings are compared with the literal "enabled", so any other value counts as
            // disabled.
            boolean invitesDisabled = !MainControlObject.getDomain(this).settingsTeamInvites.equals("enabled");
            boolean joiningDisabled = !MainControlObject.getDomain(this).settingsTeamJoining.equals("enabled");

            if (invitesDisabled || joiningDisabled) {
                binding.radioPrivate.setVisibility(View.GONE);
                binding.radioPublic.setVisibility(View.GONE);
            }

            // The forced choice follows what is still possible. With invites off but joining on,
            // the team is public so people can join; with joining off, or both off, it is private.
            // The buttons are hidden whenever either setting is off, so the user cannot override
            // this.
            if (invitesDisabled && joiningDisabled) {
                binding.radioPrivate.setChecked(true);
            } else if (invitesDisabled) {
                binding.radioPublic.setChecked(true);
            } else if(joiningDisabled) {
                binding.radioPrivate.setChecked(true);
            }

        }

        if(MainControlObject.getDomain(this).settingsTeamSegments) {

            binding.segmentContainer.setVisibility(View.VISIBLE);
            // In edit mode the existing segment is preselected, so an unchanged team passes the
            // segment check without reopening the picker.
            if(team != null && team.segment != null) {
                binding.buttonSegment.setText(team.segment.title);
                segmentId = String.valueOf(team.segment.id);
            }

            binding.buttonSegment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    CharSequence[] options = new CharSequence[segments.size()];

                    // Each title sits at its segment's list index, so the dialog's which value can
                    // index segments directly.
                    for(Segment segment : segments) {
                        options[segments.indexOf(segment)] = segment.title;
                    }

                    AlertDialog.Builder builder = new AlertDialog.Builder(EditTeamActivity.this);
                    builder.setTitle("You're Part Of")
                            .setItems(options, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                    segmentId = String.valueOf(segments.get(which).id);
                                    binding.buttonSegment.setText(segments.get(which).title);
                                }
                            });

                    builder.create().show();

                }
            });

        }

        // Button press listeners.
        binding.buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.buttonSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (submitting) return;
                String title = binding.editName.getText().toString();
                String location = binding.editLocation.getText().toString();
                String description = binding.editDescription.getText().toString();
                // A checked private button makes the team invite-only.
                boolean invite = binding.radioPrivate.isChecked();

                // The name is checked before the segment, and only the first failing check is
                // shown.
                if (title.length() == 0) {
                    Helpers.showOneButtonDialog(EditTeamActivity.this, "Please enter a name.");
                } else if(segmentId == null && MainControlObject.getDomain(EditTeamActivity.this).settingsTeamSegments) {
                    Helpers.showOneButtonDialog(EditTeamActivity.this, "Please enter your grouping.");
                } else {

                    if (team != null) {
                        showProgressDialog("Updating...");
                        submitting = true;

                        // The progress dialog stays up through the follow-up session check. It
                        // hides only when that check finishes or a step fails.
                        TeamsResource.updateTeam(EditTeamActivity.this, team, title, location, description, segmentId, invite, response -> {
                            sessionCheck();
                        }, error -> {
                            submitting = false;
                            hideProgressDialog();
                            handleFailure(error);
                        });
                    } else {
                        showProgressDialog("Creating...");
                        submitting = true;

                        TeamsResource.createTeam(EditTeamActivity.this, title, location, description, segmentId, invite, response -> {
                            sessionCheck();
                        }, error -> {
                            submitting = false;
                            hideProgressDialog();
                            handleFailure(error);
                        });
                    }
                }
            }
        });
    }

    /**
     * Reloads the session after a successful save so the global userTeam holds the server's
     * version of the team before RESULT_OK goes back to the caller. A failure here keeps the
     * activity open with the form intact.
     */
    private void sessionCheck() {
        AuthenticationResource.sessionCheck(this, response -> {
            MainControlObject.userTeam = response.user.team;
            hideProgressDialog();
            setResult(RESULT_OK);
            finish();
        }, error -> {
            submitting = false;
            hideProgressDialog();
            handleFailure(error);
        });
    }

}
