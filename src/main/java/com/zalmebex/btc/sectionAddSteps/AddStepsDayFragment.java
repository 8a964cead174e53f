/*
 * Lists the activity entries logged for one day, newest first, in a pull-to-refresh list.
 * newInstance stores the start and end dates of a UserDistance as arguments. Once the activity is
 * created, the start date is sent to UsersResource.getUserDistancesRange and the result fills a
 * ChallengeDistanceArrayAdapter. If MainControlObject reports setup as incomplete, the user is
 * sent to onboarding and the host activity is finished instead. toggleLoading switches between a
 * full-screen progress bar for the first load and the swipe spinner for refreshes.
 */
package com.zalmebex.btc.sectionAddSteps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalmebex.btc.BTCFragment;
import com.zalmebex.btc.adapters.ChallengeDistanceArrayAdapter;
import com.zalmebex.btc.api.base.ApiError;
import com.zalmebex.btc.api.base.ApiResourceFailureListener;
import com.zalmebex.btc.api.base.ApiResourceSuccessListener;
import com.zalmebex.btc.api.resources.UsersResource;
import com.zalmebex.btc.data.ChallengeDistance;
import com.zalmebex.btc.data.UserDistance;
import com.zalmebex.btc.databinding.FragmentAddStepsDayBinding;
import com.zalmebex.btc.main.MainControlObject;
import com.zalmebex.btc.onboarding.OnboardingActivity;
import com.zalmebex.btc.support.Logger;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

public class AddStepsDayFragment extends BTCFragment {
	
	private FragmentAddStepsDayBinding binding;
	private Date startDate;
	private Date endDate;
	
	// CONSTRUCTOR
	
	public static AddStepsDayFragment newInstance(UserDistance userDistance) {
		AddStepsDayFragment fragment = new AddStepsDayFragment();
		Bundle args = new Bundle();
		// The start date is stored before the end date. If getStartDate throws, neither is stored;
		// if getEndDate throws, only the start date is. Either way the fragment is still returned.
		try {
			args.putSerializable("startDate", userDistance.getStartDate());
			args.putSerializable("endDate", userDistance.getEndDate());
		}
		catch (ParseException e) {
			Logger.error(e);
		}
		fragment.setArguments(args);
		return fragment;
	}
	
	// LIFECYCLE
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = FragmentAddStepsDayBinding.inflate(inflater, container, false);
		return binding.getRoot();
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// This check runs before any view setup.
		if (MainControlObject.notComplete()) {
			// make sure there is a challenge and user
			OnboardingActivity.start(getActivity(), true);
			getActivity().finish();
		}
		else {
			binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
				@Override
				public void onRefresh() {
					// A refresh keeps the list visible and relies on the swipe spinner instead of
					// the progress bar.
					toggleLoading(true, true);
					getUserDistancesRange(startDate);
				}
			});
			
			// These are cast back from the values written in newInstance; a key that was never
			// stored gives null.
			startDate = (Date) getArguments().getSerializable("startDate");
			endDate = (Date) getArguments().getSerializable("endDate");
			
			// The first load hides the list and shows the progress bar.
			toggleLoading(true, false);
			getUserDistancesRange(startDate);
		}
	}
	
	// DISPLAY
	
	private void toggleLoading(boolean isLoading, boolean isRefreshing) {
		// The message is hidden at the start of every toggle; the API callbacks show it again with
		// the right text.
		binding.textNoResults.setVisibility(View.GONE);
		// For the first load (true, false), the list is gone and the bar is shown. For a refresh
		// (true, true) or a finished load (false, either), the list is shown and the bar is gone.
		binding.swipeRefreshLayout.setVisibility(isLoading && !isRefreshing ? View.GONE : View.VISIBLE);
		binding.progressBar.setVisibility(isLoading && !isRefreshing ? View.VISIBLE : View.GONE);
		if (!isLoading) {
			// Only a finished load stops the swipe spinner.
			binding.swipeRefreshLayout.setRefreshing(false);
		}
	}
	
	private void displayActivities(ArrayList<ChallengeDistance> challengeDistances) {
		// A new adapter is set each time, replacing the rows from the previous load.
		ChallengeDistanceArrayAdapter adapter = new ChallengeDistanceArrayAdapter(getActivity(), challengeDistances);
		binding.activityContainer.setAdapter(adapter);
	}
	
	// CALL TO API
	
	private void getUserDistancesRange(final Date startDate) {
		UsersResource.getUserDistancesRange(getActivity(), startDate, new ApiResourceSuccessListener<ArrayList<ChallengeDistance>>() {
			@Override
			public void success(ArrayList<ChallengeDistance> challengeDistances) {
				if (getView() == null) { return; } // incase view has gone don't do anything
				
				toggleLoading(false, false);
				
				// An empty day shows the message and still sets an empty adapter below, which
				// clears any old rows.
				if (challengeDistances.size() == 0) {
					binding.textNoResults.setVisibility(View.VISIBLE);
					binding.textNoResults.setText("There is no activity for this day.");
				}
				
				// sort by date, newest first
				Collections.sort(challengeDistances, new Comparator<ChallengeDistance>() {
					@Override
					public int compare(ChallengeDistance lhs, ChallengeDistance rhs) {
						// Comparing rhs to lhs reverses the natural order of createdAt, so later
						// entries come first.
						return rhs.createdAt.compareTo(lhs.createdAt);
					}
				});
				
				displayActivities(challengeDistances);
			}
		}, new ApiResourceFailureListener() {
			@Override
			public void failure(ApiError error) {
				if (getView() == null) { return; } // incase view has gone don't do anything
				
				// A failed load leaves the previous adapter in place and only shows the retry
				// message.
				toggleLoading(false, false);
				binding.textNoResults.setVisibility(View.VISIBLE);
				binding.textNoResults.setText("There was an error. Pull down to try again.");
			}
		});
	}
	
}
