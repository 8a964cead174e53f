/*
 * Hosts the dashboard map and one stage fragment chosen from the shared
 * MainControlObject.challenge.status: "scheduled", "active" or "complete". On activity creation it
 * requests the map asynchronously, fetches the covered distance and loads the stage child. The
 * distance comes from the refreshed challenge in site mode and from team stats otherwise, and the
 * route is drawn only if the map is already ready. Stage children call back into distanceChanged
 * and loadChallengeFragments. While a challenge is active, a countdown to endsAt ticks every ten
 * seconds; when it ends, status flips to "complete" and the child switches to stage three.
 */
package com.zalmebex.btc.sectionDashboard;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.zalmebex.btc.BTCFragment;
import com.zalmebex.btc.R;
import com.zalmebex.btc.api.resources.ChallengesResource;
import com.zalmebex.btc.api.resources.UsersResource;
import com.zalmebex.btc.data.Distance;
import com.zalmebex.btc.databinding.FragmentDashboardBinding;
import com.zalmebex.btc.main.MainActivity;
import com.zalmebex.btc.main.MainControlObject;
import com.zalmebex.btc.support.Analytics;
import com.zalmebex.btc.support.Helpers;
import com.zalmebex.btc.support.MapHandler;

import java.util.Calendar;

public class DashboardFragment extends BTCFragment implements OnMapReadyCallback
{
	// region Member Variables
	private FragmentDashboardBinding binding;
	/**
	 * Null until onMapReady runs, so any route draw requested before then is skipped rather than
	 * queued.
	 */
	private GoogleMap googleMap;
	private CountDownTimer countDownTimer;
	// endregion

	// region Overrides
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		Analytics.logScreen(getActivity(), firebaseAnalytics, "DashboardHome");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		binding = FragmentDashboardBinding.inflate(inflater, container, false);

		return binding.getRoot();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);

		// Ensure everything is configured properly
		if(MainControlObject.notComplete())
		{
			if(getActivity() != null)
				((MainActivity)getActivity()).reboot();

			return;
		}

		// Prepare map
		SupportMapFragment mapFragment = (SupportMapFragment)getChildFragmentManager().findFragmentById(R.id.mapFragmentContainer);
		// Assumes the layout declares a SupportMapFragment in mapFragmentContainer; getMapAsync
		// later calls onMapReady on this fragment.
		mapFragment.getMapAsync(this);

		// Load route and totalDistance
		if(MainControlObject.challenge.distanceModeSite())
		{
			// In site mode the shared challenge is refreshed and the route is drawn up to the
			// challenge's totalDistance; errors are ignored.
			ChallengesResource.getCurrentChallenge(getActivity(), challenge -> {
				// Ignore the response if the view has already been destroyed
				if(getView() == null)
					return;

				MainControlObject.challenge = challenge;

				if(googleMap != null)
					MapHandler.drawRouteAsync(getActivity(), googleMap, challenge.totalDistance, null);

			}, error -> {

			});
		}
		else
		{
			UsersResource.getCurrentChallengeStats(getActivity(), response -> {
				// Ignore the response if the view has already been destroyed
				if(getView() == null)
					return;

				if(googleMap != null)
					MapHandler.drawRouteAsync(getActivity(), googleMap, response.teamDistance, null);
			}, error -> {

			});
		}

		// Prepare proper fragment
		loadChallengeFragments();
	}

	@Override
	public void onResume()
	{
		super.onResume();

		prepareChallengeEndCountdown();
	}

	@Override
	public void onPause()
	{
		super.onPause();

		if(countDownTimer != null)
			countDownTimer.cancel();
	}

	@Override
	public void onMapReady(GoogleMap map)
	{
		googleMap = map;
	}
	// endregion

	// region Public functions
	/**
	 * Called by child fragments to indicate the user has updated their progress
	 * @param totalDistance total distance user has progressed so far
	 */
	public void distanceChanged(Distance totalDistance)
	{
		// Children pass their latest covered distance, which may be null, and the route is redrawn
		// only once the map exists.
		if(googleMap != null)
			MapHandler.drawRouteAsync(getActivity(), googleMap, totalDistance, null);
	}

	public void loadChallengeFragments()
	{
		if(MainControlObject.challenge != null)
		{
			// Determine state of challenge
			FragmentManager childFragmentManager = getChildFragmentManager();
			// A status other than the three handled values leaves the container unchanged, as does
			// a null challenge.
			if(MainControlObject.challenge.status.equals("scheduled"))
			{
				childFragmentManager.beginTransaction()
					.replace(R.id.childFragmentContainer, ChallengeStage1Fragment.newInstance())
					.commit();
			}
			else if(MainControlObject.challenge.status.equals("active"))
			{
				childFragmentManager.beginTransaction()
					.replace(R.id.childFragmentContainer, ChallengeStage2Fragment.newInstance())
					.commit();
			}
			else if(MainControlObject.challenge.status.equals("complete"))
			{
				childFragmentManager.beginTransaction()
					.replace(R.id.childFragmentContainer, ChallengeStage3Fragment.newInstance())
					.commit();
			}
		}
	}
	// endregion

	// region Private Functions
	private void prepareChallengeEndCountdown()
	{
		// The countdown only shows for an active challenge. It restarts on every resume and is
		// cancelled in onPause.
		if(MainControlObject.challenge.status.equals("active"))
		{
			binding.completedCountdownContainer.setVisibility(View.VISIBLE);

			long timeLeft = MainControlObject.challenge.endsAt.getTime() - Calendar.getInstance().getTimeInMillis();

			// A ten-second interval updates the remaining-time text coarsely. If endsAt has
			// passed, start() runs onFinish immediately.
			countDownTimer = new CountDownTimer(timeLeft, 10000)
			{
				@Override
				public void onTick(long millisUntilFinished)
				{
					binding.textCompletedCountdown.setText(Helpers.getTimeLeftText(millisUntilFinished) + " left");
				}

				@Override
				public void onFinish()
				{
					// Marking the shared status "complete" before the reload makes
					// loadChallengeFragments pick ChallengeStage3Fragment.
					binding.completedCountdownContainer.setVisibility(View.GONE);

					MainControlObject.challenge.status = "complete";
					loadChallengeFragments();
				}
			}.start();
		}
		else
		{
			binding.completedCountdownContainer.setVisibility(View.GONE);
		}
	}
	// endregion
}
