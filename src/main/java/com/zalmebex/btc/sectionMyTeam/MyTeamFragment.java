/*
 * Hosts the My Team tab and chooses its content: the filled team screen when the user has a team,
 * otherwise ChallengeNotReadyFragment in its MY_TEAM style. The choice is made once in
 * onActivityCreated from MainControlObject.userTeam. leftTeam switches to the not-ready screen
 * after the user leaves, and handleAdminInvitesChanged passes invite changes to the team screen
 * when that screen is shown.
 */
package com.zalmebex.btc.sectionMyTeam;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zalmebex.btc.BTCFragment;
import com.zalmebex.btc.R;
import com.zalmebex.btc.databinding.FragmentMyTeamBinding;
import com.zalmebex.btc.main.MainActivity;
import com.zalmebex.btc.main.MainControlObject;
import com.zalmebex.btc.sectionDashboard.ChallengeNotReadyFragment;
import com.zalmebex.btc.support.Analytics;

public class MyTeamFragment extends BTCFragment {

    private FragmentMyTeamBinding binding;
    /**
     * Tracks the child now in the container so calls from the host can be routed to it.
     */
    private Fragment currentFragment;

    public static MyTeamFragment newInstance() {
        return new MyTeamFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Analytics.logScreen(getActivity(), firebaseAnalytics, "MyTeamHome");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentMyTeamBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Without shared state the host activity reboots instead of choosing a child.
        if(MainControlObject.notComplete()) {
            if(getActivity() != null)
                ((MainActivity)getActivity()).reboot();
            return;
        }

        FragmentManager manager = getChildFragmentManager();

        if (MainControlObject.userTeam != null) { // Fill existing team screen.
            currentFragment = MyTeamFilledFragment.newInstance();
            manager.beginTransaction().replace(R.id.childFragmentContainer, currentFragment).commit();
        } else { // Create Team screen.
            currentFragment = ChallengeNotReadyFragment.newInstance(ChallengeNotReadyFragment.Style.MY_TEAM);
            manager.beginTransaction().replace(R.id.childFragmentContainer, currentFragment).commit();
        }
    }

    /**
     * Replaces whatever child is shown with the not-ready screen without checking userTeam.
     */
    public void leftTeam() {
        FragmentManager manager = getChildFragmentManager();
        currentFragment = ChallengeNotReadyFragment.newInstance(ChallengeNotReadyFragment.Style.MY_TEAM);
        manager.beginTransaction().replace(R.id.childFragmentContainer, currentFragment).commit();
    }

    public void handleAdminInvitesChanged() {

        // Ignored while the not-ready screen is shown, since it has no invite list.
        if(currentFragment instanceof MyTeamFilledFragment) {
            ((MyTeamFilledFragment)currentFragment).handleAdminInvitesChanged();
        }

    }

}
