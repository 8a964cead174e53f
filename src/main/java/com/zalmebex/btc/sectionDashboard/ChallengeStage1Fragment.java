/*
 * Shows the countdown to a scheduled challenge's start and embeds a child fragment chosen by
 * whether the user has a team. Each resume starts a one-second CountDownTimer running from now
 * until challenge.startsAt, and onPause cancels it. When the countdown ends, the shared
 * MainControlObject.challenge is marked "active" and the parent DashboardFragment swaps in the
 * next stage. If MainControlObject.notComplete() reports missing setup, the host activity is
 * rebooted instead.
 */
package com.zalmebex.btc.sectionDashboard;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.zalmebex.btc.BTCFragment;
import com.zalmebex.btc.R;
import com.zalmebex.btc.databinding.FragmentChallengeStage1Binding;
import com.zalmebex.btc.main.MainActivity;
import com.zalmebex.btc.main.MainControlObject;
import com.zalmebex.btc.support.Helpers;

import java.util.Calendar;

public class ChallengeStage1Fragment extends BTCFragment
{
	// region Member Variables
	private FragmentChallengeStage1Binding binding;

	/**
	 * Replaced on every resume and cancelled in onPause, so onTick stops writing to the binding
	 * while the fragment is paused.
	 */
	private CountDownTimer countDownTimer;
	// endregion

	// region Public Static Functions
	public static ChallengeStage1Fragment newInstance()
	{
		ChallengeStage1Fragment fragment = new ChallengeStage1Fragment();

		Bundle bundle = new Bundle();
		fragment.setArguments(bundle);

		return fragment;
	}
	// endregion

	// region Overrides
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		binding = FragmentChallengeStage1Binding.inflate(inflater, container, false);

		return binding.getRoot();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);

		// Missing shared state means the fields read later (challenge, userTeam) can't be relied
		// on, so the host is rebooted and the rest of setup is skipped; the cast assumes the host
		// is MainActivity.
		if(MainControlObject.notComplete())
		{
			if(getActivity() != null)
				((MainActivity)getActivity()).reboot();

			return;
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();

		displayCountdown();

		loadFragment();
	}

	@Override
	public void onPause()
	{
		super.onPause();

		if(countDownTimer != null)
			countDownTimer.cancel();
	}
	// endregion

	// region Private Functions
	private void displayCountdown()
	{
		// If startsAt has already passed, timeLeft is zero or negative, and CountDownTimer.start()
		// then calls onFinish right away, still inside onResume.
		long timeLeft = MainControlObject.challenge.startsAt.getTime() - Calendar.getInstance().getTimeInMillis();

		countDownTimer = new CountDownTimer(timeLeft, 1000)
		{
			@Override
			public void onTick(long millisUntilFinished)
			{
				// Integer division peels off each unit. For example, 90061000 ms gives 1 day, 25 %
				// 24 = 1 hour, 1501 % 60 = 1 minute and 90061 % 60 = 1 second.
				long days = millisUntilFinished / (1000 * 60 * 60 * 24);
				long hours = (millisUntilFinished / (1000 * 60 * 60)) % 24;
				long minutes = (millisUntilFinished / (1000 * 60)) % 60;
				long seconds = (millisUntilFinished / 1000) % 60;

				// Days are not padded, but the other units are padded to two digits, so the
				// example above renders as bold "1D 01H 01M 01S".
				String styledText = "<b>"+days+"</b>D <b>"+String.format("%02d", hours)+"</b>H <b>"+String.format("%02d", minutes)+"</b>M <b>"+String.format("%02d", seconds)+"</b>S";
				binding.textCountdownValue.setText(Helpers.fromHtml(styledText));
			}

			@Override
			public void onFinish()
			{
				// Setting the shared status to "active" before the reload makes
				// DashboardFragment.loadChallengeFragments pick ChallengeStage2Fragment; the cast
				// assumes the parent is DashboardFragment.
				MainControlObject.challenge.status = "active";
				((DashboardFragment)getParentFragment()).loadChallengeFragments();
			}
		}.start();
	}

	public void loadFragment()
	{
		// Determine what to display
		FragmentManager childFragmentManager = getChildFragmentManager();
		// A user with no team gets the DASHBOARD-style not-ready child, and any other user gets
		// the ready child. replace() drops the previous child, so repeated resumes don't stack
		// fragments.
		if(MainControlObject.userTeam == null)
		{
			childFragmentManager.beginTransaction()
				.replace(R.id.scheduledChallengeFragmentContainer, ChallengeNotReadyFragment.newInstance(ChallengeNotReadyFragment.Style.DASHBOARD))
				.commit();
		}
		else
		{
			childFragmentManager.beginTransaction()
				.replace(R.id.scheduledChallengeFragmentContainer, ChallengeReadyFragment.newInstance())
				.commit();
		}
	}
	// endregion
}
