/*
 * Shows the user's daily step history as a list drawn against the current challenge's daily goal.
 * Two requests run in sequence: challenge stats first to set the goal, then daily stats. The
 * adapter needs the list's measured width and height, so display waits until the list has a
 * non-zero height and then scrolls to the newest entry.
 */
package com.zalmebex.btc.sectionProfile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.zalmebex.btc.BTCFragment;
import com.zalmebex.btc.adapters.UserDistanceAdapter;
import com.zalmebex.btc.api.resources.UsersResource;
import com.zalmebex.btc.data.UserDistance;
import com.zalmebex.btc.databinding.FragmentGraphBinding;
import com.zalmebex.btc.main.MainActivity;
import com.zalmebex.btc.main.MainControlObject;
import com.zalmebex.btc.support.Analytics;

import java.util.ArrayList;

public class GraphFragment extends BTCFragment {
	/**
	 * Static, so the goal from the latest load is shared by every GraphFragment instance; it is
	 * set before displayUserDistances reads it.
	 */
	static int dailyGoal;
	private FragmentGraphBinding binding;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Analytics.logScreen(getActivity(), firebaseAnalytics, "ProfileGraph");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = FragmentGraphBinding.inflate(inflater, container, false);
		return binding.getRoot();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		if (MainControlObject.notComplete()) {
			if (getActivity() != null) {
				((MainActivity) getActivity()).reboot();
			}
			return;
		}

		//
		// Load data
		//

		toggleLoading(true);

		UsersResource.getCurrentChallengeStats(getActivity(), stats -> {
			if (getView() == null) {
				return;
			}

			// The footstep goal is rounded to the nearest whole number; 7499.5 becomes 7500.
			dailyGoal = (int) Math.round(stats.dailyGoal.footsteps);

			UsersResource.getUserDailyStats(getActivity(), userDistances -> {
				if (getView() == null) {
					return;
				}

				// If the list is already laid out it is filled at once. Otherwise a layout
				// listener waits for a non-zero height and removes itself before filling, so the
				// adapter is built only once.
				if (binding.listView.getHeight() > 0) {

					// Display data
					displayUserDistances(userDistances);
					toggleLoading(false);

				} else {
					// Wait for listView to render
					binding.listView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
						@Override
						public void onGlobalLayout() {
							if (binding.listView.getHeight() > 0) {
								binding.listView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

								displayUserDistances(userDistances);
								toggleLoading(false);
							}
						}
					});
				}
			}, e -> {
				if (getView() == null) {
					return;
				}

				toggleLoading(false);
				handleFailure(e);
			});
		}, e -> {
			if (getView() == null) {
				return;
			}

			toggleLoading(false);
			handleFailure(e);
		});
	}

	//
	// Display
	//

	private void toggleLoading(boolean loading) {
		// INVISIBLE rather than GONE keeps both views taking up layout space while hidden.
		binding.contentContainer.setVisibility(loading ? View.INVISIBLE : View.VISIBLE);
		binding.progressBar.setVisibility(loading ? View.VISIBLE : View.INVISIBLE);
	}

	private void displayUserDistances(ArrayList<UserDistance> userDistances) {
		final UserDistanceAdapter userDistanceAdapter = new UserDistanceAdapter(getActivity(), userDistances, binding.listView.getWidth(), binding.listView.getHeight(), dailyGoal, false);
		binding.listView.setAdapter(userDistanceAdapter);
		// setSelection is posted so it runs after the new adapter has been handled, jumping to the
		// last entry.
		binding.listView.post(new Runnable() {
			@Override
			public void run() {
				// Jump to last entry
				binding.listView.setSelection(userDistanceAdapter.getCount() - 1);
			}
		});
	}
}
