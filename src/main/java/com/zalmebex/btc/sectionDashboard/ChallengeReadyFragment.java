/*
 * Shows a challenge-ready screen from its layout. Its only logic runs once the activity is
 * created: if MainControlObject.notComplete() reports true, the hosting MainActivity is asked to
 * reboot.
 */
package com.zalmebex.btc.sectionDashboard;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalmebex.btc.BTCFragment;
import com.zalmebex.btc.databinding.FragmentChallengeReadyBinding;
import com.zalmebex.btc.main.MainActivity;
import com.zalmebex.btc.main.MainControlObject;

public class ChallengeReadyFragment extends BTCFragment {

    private FragmentChallengeReadyBinding binding;
    private CountDownTimer countDownTimer;


    public ChallengeReadyFragment() {
    }

    public static ChallengeReadyFragment newInstance() {
        ChallengeReadyFragment fragment = new ChallengeReadyFragment();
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
        binding = FragmentChallengeReadyBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast needs the host activity to be a MainActivity; with no activity attached,
        // nothing happens.
        if (MainControlObject.notComplete()) {
            if (getActivity() !=  null )((MainActivity) getActivity()).reboot();
        }
    }

}
