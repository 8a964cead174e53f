/*
 * Popup hosted by MainActivity that sends a team invite to one nickname and email address.
 * newInstance stores the team as a parcelable argument, which is read back once the activity is
 * created. sendClicked checks both fields and calls InviteManagementResource; on success it makes
 * that team the user's team, lets MainActivity react and closes the popup.
 */
package com.zalmebex.btc.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalmebex.btc.BTCFragment;
import com.zalmebex.btc.api.resources.InviteManagementResource;
import com.zalmebex.btc.data.Team;
import com.zalmebex.btc.databinding.FragmentPopupInviteBinding;
import com.zalmebex.btc.support.Helpers;

public class PopupInviteFragment extends BTCFragment {

    private FragmentPopupInviteBinding binding;

    private Team team;

    private boolean submitting = false;

    public static PopupInviteFragment newInstance(Team team) {
        PopupInviteFragment f = new PopupInviteFragment();

        Bundle args = new Bundle();
        args.putParcelable("team", team);
        f.setArguments(args);

        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentPopupInviteBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        team = getArguments().getParcelable("team");

        // Tapping outside the card closes the popup; the cast requires this fragment to be hosted
        // by MainActivity.
        binding.popupInviteBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity)getActivity()).hidePopup();
            }
        });

        //Send invite click action
        binding.buttonInviteSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendClicked();
            }
        });
    }



    public void sendClicked() {
        // The flag is set before the request and cleared in both callbacks, so repeated taps while
        // a send is in flight are ignored.
        if (submitting) {
            return;
        }

        String nickname = binding.editInviteNickname.getText().toString();
        String email = binding.editInviteEmail.getText().toString();
        // Only emptiness is checked, nickname first; a nickname of spaces or a malformed email is
        // passed to the server as it is.
        if (nickname.length() == 0) {
            Helpers.showOneButtonDialog(getActivity(), "Please enter a nickname.");

        } else if (email.length() == 0) {
            Helpers.showOneButtonDialog(getActivity(), "Please enter an email address.");

        } else {
            showProgressDialog("Sending...");
            submitting = true;
            InviteManagementResource.createTeamInvites(getActivity(), team, nickname, email,
                    response -> {
                        // When the fragment's view is gone, the result is dropped before any UI or
                        // activity call.
                        if (getView() == null) return;
                        hideProgressDialog();
                        submitting = false;
                        // The invited team becomes the current team in the shared session before
                        // MainActivity is notified.
                        MainControlObject.userTeam = team;
                        ((MainActivity)getActivity()).handleAdminInviteCreated();
                        ((MainActivity)getActivity()).hidePopup();
                    },
                    error -> {
                        submitting = false;
                        hideProgressDialog();
                        handleFailure(error);
                    });
        }

    }


}
