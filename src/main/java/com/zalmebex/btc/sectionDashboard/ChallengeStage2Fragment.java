/*
 * Renders the active stage of a challenge: a progress strip with one tick per route step,
 * add-steps and share buttons, and a child fragment chosen by team membership. Each resume reloads
 * the child and fetches the covered distance. In site distance mode that distance comes from the
 * refreshed challenge; otherwise it comes from team stats, and only when the user has a team. The
 * distance redraws the strip and is forwarded to the parent DashboardFragment.distanceChanged so
 * the map route follows. A successful return from the share screen refreshes the avatar in
 * MainActivity.
 */
package com.zalmebex.btc.sectionDashboard;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.appbar.AppBarLayout;
import com.zalmebex.btc.BTCFragment;
import com.zalmebex.btc.R;
import com.zalmebex.btc.api.resources.ChallengesResource;
import com.zalmebex.btc.api.resources.UsersResource;
import com.zalmebex.btc.data.Distance;
import com.zalmebex.btc.data.Step;
import com.zalmebex.btc.databinding.FragmentChallengeStage2Binding;
import com.zalmebex.btc.main.MainActivity;
import com.zalmebex.btc.main.MainControlObject;
import com.zalmebex.btc.sectionAddSteps.AddStepsDaysActivity;
import com.zalmebex.btc.sectionShare.ShareActivity;
import com.zalmebex.btc.support.DrawHelper;

public class ChallengeStage2Fragment extends BTCFragment
{
	// region Member Variables
	private FragmentChallengeStage2Binding binding;

	/**
	 * The child most recently placed in activeChallengeFragmentContainer by loadFragment.
	 */
	private Fragment currentFragment;
	// endregion

	// region Static variables
	public static int CHANGE_PICTURE_REQUEST = 1;
	// endregion

	// region Public Static Functions
	public static ChallengeStage2Fragment newInstance()
	{
		ChallengeStage2Fragment fragment = new ChallengeStage2Fragment();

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
		binding = FragmentChallengeStage2Binding.inflate(inflater, container, false);

		return binding.getRoot();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);

		if(MainControlObject.notComplete())
		{
			if(getActivity() != null)
				((MainActivity)getActivity()).reboot();

			return;
		}

		// The button listeners are bound once per view creation, after the setup check, not on
		// every resume.
		prepareAddSteps();
		prepareShare();
	}

	@Override
	public void onResume()
	{
		super.onResume();

		loadFragment();

		// Site mode takes progress from the server's challenge totalDistance, and other modes take
		// it from team stats. With no team in a non-site mode, no request is made and the strip is
		// hidden.
		if(MainControlObject.challenge.distanceModeSite())
		{
			ChallengesResource.getCurrentChallenge(getActivity(), response -> {
				// Ignore the response if the view has already been destroyed
				if(getView() == null)
					return;

				// The shared challenge is replaced first, so prepareProgressStrip reads the route
				// and totals from this response. A null totalDistance becomes an empty Distance
				// for the strip, but the parent still receives the raw value.
				MainControlObject.challenge = response;
				prepareProgressStrip(response.totalDistance != null ? response.totalDistance : new Distance());

				((DashboardFragment)getParentFragment()).distanceChanged(response.totalDistance);
			}, error -> {

			});
		}
		else
		{
			if(MainControlObject.userTeam != null)
			{
				binding.progressLineContainer.setVisibility(View.VISIBLE);
				getCurrentChallengeStats();
			}
			else
				binding.progressLineContainer.setVisibility(View.GONE);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Only an OK result for the share request refreshes the avatar; any other code or result
		// is ignored.
		if(requestCode == CHANGE_PICTURE_REQUEST && resultCode == Activity.RESULT_OK)
		{
			((MainActivity)getActivity()).refreshAvatar();
		}
	}
	// endregion

	// region Private Functions
	public void loadFragment()
	{
		// Determine what to display
		FragmentManager childFragmentManager = getChildFragmentManager();
		// Without a team, scroll flags of 0 keep the map spacer and progress line pinned in the
		// app bar. With a team, the spacer scrolls away and the progress line collapses and
		// re-enters collapsed.
		if(MainControlObject.userTeam == null)
		{
			currentFragment = ChallengeNotReadyFragment.newInstance(ChallengeNotReadyFragment.Style.DASHBOARD);
			childFragmentManager.beginTransaction()
				.replace(R.id.activeChallengeFragmentContainer, currentFragment)
				.commit();

			((AppBarLayout.LayoutParams)binding.viewMapSpacer.getLayoutParams()).setScrollFlags(0);
			((AppBarLayout.LayoutParams)binding.progressLineContainer.getLayoutParams()).setScrollFlags(0);
		}
		else
		{
			currentFragment = ChallengeActivityFragment.newInstance();
			childFragmentManager.beginTransaction()
				.replace(R.id.activeChallengeFragmentContainer, currentFragment)
				.commit();

			((AppBarLayout.LayoutParams)binding.viewMapSpacer.getLayoutParams()).setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
			((AppBarLayout.LayoutParams)binding.progressLineContainer.getLayoutParams()).setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS_COLLAPSED);
		}
	}

	/**
	 * Covered distance as a fraction of the route total sets both the label and the bar width. For
	 * example, 2500 m of a 10000 m route gives 0.25, shown as "25%", and a 270 px bar on a 1080 px
	 * wide display. The fraction is not capped at 1.
	 */
	private void prepareProgressStrip(Distance totalDistance)
	{
		DisplayMetrics metrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

		int totalWidth = metrics.widthPixels;
		double percent = totalDistance.meters / MainControlObject.challenge.route.totalDistance.meters;

		long percentText = Math.round(percent * 100);
		binding.textPercent.setText(percentText+"%");

		ViewGroup.LayoutParams layoutParams = binding.progressLine.getLayoutParams();
		layoutParams.width = (int)(percent * totalWidth);
		binding.progressLine.setLayoutParams(layoutParams);

		// One tick per route step, filled once the covered distance reaches that step's
		// distanceSoFar. The ticks of an earlier refresh are replaced.
		binding.progressStripContainer.removeAllViews();
		for(Step step : MainControlObject.challenge.route.steps)
		{
			// Each tick sits at its step's distanceSoFar as a fraction of the route total, and it
			// is filled once the covered meters reach that point.
			addVerticalLine(totalWidth, step.distanceSoFar / MainControlObject.challenge.route.totalDistance.meters, step.distanceSoFar <= totalDistance.meters);
		}
	}

	private void addVerticalLine(int totalWidth, double percent, boolean filled)
	{
		View line = new View(getActivity());
		// Filled and unfilled ticks use two fixed colors.
		line.setBackgroundColor(Color.parseColor(filled ? "#00CAAE" : "#C6C6C6"));

		int tickWidth = (int)DrawHelper.dpToPixels(getActivity(), 1);
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(tickWidth, FrameLayout.LayoutParams.MATCH_PARENT);
		// Scaling by totalWidth - tickWidth keeps a tick at fraction 1.0 inside the screen. For
		// example, with 1080 px and a 3 px tick, fraction 0.5 gives a 538 px left margin.
		layoutParams.leftMargin = (int)((totalWidth - tickWidth) * percent);

		line.setLayoutParams(layoutParams);
		binding.progressStripContainer.addView(line);
	}

	private void prepareAddSteps()
	{
		// Users without a team get neither the add-steps section nor its listener.
		if(MainControlObject.userTeam == null)
		{
			binding.addStepsContainer.setVisibility(View.GONE);
			return;
		}

		binding.addStepsContainer.setVisibility(View.VISIBLE);
		binding.buttonAddSteps.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				AddStepsDaysActivity.start(getActivity());
			}
		});
	}

	private void prepareShare()
	{
		binding.buttonShare.setOnClickListener(view -> {
			Intent intent = new Intent(getActivity(), ShareActivity.class);
			// Started for a result under CHANGE_PICTURE_REQUEST so that onActivityResult can match
			// it and refresh the avatar.
			startActivityForResult(intent, CHANGE_PICTURE_REQUEST);
		});
	}

	private void getCurrentChallengeStats()
	{
		// Team stats feed both the strip and the parent map. A response after the view is
		// destroyed is dropped, and errors are ignored, which leaves the strip as it was.
		UsersResource.getCurrentChallengeStats(getActivity(), response -> {
			// Ignore the response if the view has already been destroyed
			if(getView() == null)
				return;

			prepareProgressStrip(response.teamDistance != null ? response.teamDistance : new Distance());
			((DashboardFragment)getParentFragment()).distanceChanged(response.teamDistance);
		}, error -> {

		});
	}
	// endregion
}
