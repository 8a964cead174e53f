/*
 * Shows the summary of a completed challenge. Three requests run one after another, each started
 * only from the previous one's success: challenge stats, then achievements, then daily stats. A
 * spinner replaces the content until the last request succeeds or any of them fails.
 * showChallengeSummary then renders the total distance, the daily average, rankings that depend on
 * the domain's team setting, a badge grid and a share button. A FAILURE error on the first request
 * sends the user to NoChallengeActivity and finishes the host.
 */
package com.zalmebex.btc.sectionDashboard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.toolbox.ImageLoader;
import com.zalmebex.btc.BTCFragment;
import com.zalmebex.btc.api.base.ApiErrorType;
import com.zalmebex.btc.api.base.VolleySingleton;
import com.zalmebex.btc.api.resources.UsersResource;
import com.zalmebex.btc.data.Achievement;
import com.zalmebex.btc.data.Distance;
import com.zalmebex.btc.data.Stats;
import com.zalmebex.btc.data.UserDistance;
import com.zalmebex.btc.databinding.AchievementsChallengeRowBinding;
import com.zalmebex.btc.databinding.FragmentChallengeStage3Binding;
import com.zalmebex.btc.main.MainActivity;
import com.zalmebex.btc.main.MainControlObject;
import com.zalmebex.btc.main.NoChallengeActivity;
import com.zalmebex.btc.support.Analytics;
import com.zalmebex.btc.support.Helpers;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Locale;

public class ChallengeStage3Fragment extends BTCFragment
{
	// region Member Variables
	private FragmentChallengeStage3Binding binding;
	/**
	 * The request chain fills these fields. showChallengeSummary reads stats,
	 * challengeAchievements and distanceAchievements, so it must run only after all three requests
	 * succeed.
	 */
	private Stats stats;
	private ArrayList<Achievement> distanceAchievements;
	private ArrayList<Achievement> challengeAchievements;
	private ArrayList<Achievement> lifetimeAchievements;
	private ArrayList<UserDistance> userDistances;
	// endregion

	// region Public Static Functions
	public static ChallengeStage3Fragment newInstance()
	{
		ChallengeStage3Fragment fragment = new ChallengeStage3Fragment();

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
		binding = FragmentChallengeStage3Binding.inflate(inflater, container, false);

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

		// Content is hidden with INVISIBLE rather than GONE, so it keeps its layout space while
		// the spinner shows.
		toggleLoading(true);

		UsersResource.getCurrentChallengeStats(getActivity(), response -> {
			// Ignore the response if the view has already been destroyed
			if(getView() == null)
				return;

			stats = response;

			// The request is nested in the stats success handler, so achievements are fetched only
			// after stats arrive and never in parallel.
			UsersResource.getUserAchievements(getActivity(), achievementsResponse -> {
				// Ignore the response if the view has already been destroyed
				if(getView() == null)
					return;

				distanceAchievements = achievementsResponse.distance;
				challengeAchievements = achievementsResponse.challenge;
				lifetimeAchievements = achievementsResponse.lifetime;

				UsersResource.getUserDailyStats(getActivity(), dailyDistances -> {
					// Ignore the response if the view has already been destroyed
					if(getView() == null)
						return;

					// Reached only when all three requests succeed, so this is where the spinner
					// is cleared before rendering.
					toggleLoading(false);

					userDistances = dailyDistances;

					showChallengeSummary();
				}, error -> {
					// Ignore the error if the view has already been destroyed
					if(getView() == null)
						return;

					toggleLoading(false);
					handleFailure(error);
				});
			}, error -> {
				// Ignore the error if the view has already been destroyed
				if(getView() == null)
					return;

				toggleLoading(false);
				handleFailure(error);
			});
		}, error -> {
			// Ignore the error if the view has already been destroyed
			if(getView() == null)
				return;

			toggleLoading(false);

			// A FAILURE from the stats call is treated as there being no current challenge: the
			// user is sent to NoChallengeActivity and the host activity finishes. Other error
			// types go to the handleFailure inherited from BTCFragment.
			if(error.errorType == ApiErrorType.FAILURE)
			{
				NoChallengeActivity.start(getActivity(), "Check back later for the next challenge.");
				getActivity().finish();
			}
			else
				handleFailure(error);
		});
	}
	// endregion

	// region Private Functions
	private void toggleLoading(boolean isLoading)
	{
		binding.contentContainer.setVisibility(isLoading ? View.INVISIBLE : View.VISIBLE);
		binding.progressBar.setVisibility(isLoading ? View.VISIBLE : View.INVISIBLE);
	}

	private void showChallengeSummary()
	{
		final String distanceString;

		// Step domains show rounded footsteps with grouping, so 12345.6 becomes "12,346 Steps"
		// where the locale groups with commas. Other domains use Distance's readable text.
		if(MainControlObject.getDomain(getActivity()).settingsSteps)
			distanceString = new DecimalFormat("#,###").format(Math.round(stats.distance.footsteps)) + " Steps";
		else
			distanceString = stats.distance.getReadableText(getActivity());

		// Populate summary totals
		binding.textWalked2.setText(distanceString);

		String rate;

		if(MainControlObject.getDomain(getActivity()).settingsSteps)
		{
			// Averages the total over getTotalChallengeDays. For example, 70000 steps over 7 days
			// shows "10,000 Steps"; the "#,###" pattern drops any fraction.
			double averageRate = stats.distance.footsteps / MainControlObject.challenge.getTotalChallengeDays();
			rate = new DecimalFormat("#,###").format(averageRate) + " Steps";
		}
		else
		{
			Distance averageDistance = new Distance();
			// Averages meters per challenge day into a fresh Distance, so the readable text uses
			// the same units as the total.
			averageDistance.meters = stats.distance.meters / MainControlObject.challenge.getTotalChallengeDays();
			rate = averageDistance.getReadableText(getActivity());
		}

		binding.textRateValue.setText(rate);

		// Team domains show three rankings. Domains without teams reuse the team row as "Your
		// Ranking" with the challenge-wide position and hide the other two rows.
		if(MainControlObject.getDomain(getActivity()).settingsTeams)
		{
			binding.textTeamRankValue.setText(Helpers.formatPosition(stats.teamPosition));
			binding.textYourRankValue.setText(Helpers.formatPosition(stats.positionInTeam));
			binding.textIndividualRankValue.setText(Helpers.formatPosition(stats.positionInChallenge));
		}
		else
		{
			// Alter labels for domains WITHOUT teams
			binding.textTeamRankLabel.setText("Your Ranking");
			binding.textTeamRankValue.setText(Helpers.formatPosition(stats.positionInChallenge));
			binding.textYourRankContainer.setVisibility(View.GONE);
			binding.textIndividualRankContainer.setVisibility(View.GONE);
		}

		// Populate achievements earned
		ArrayList<Achievement> finalAchievements = new ArrayList<>();
		// Challenge badges come first, then distance badges. Only achievements with a count above
		// zero are kept, and lifetime achievements are not shown.
		for(Achievement achievement : challengeAchievements)
		{
			if(achievement.count > 0)
				finalAchievements.add(achievement);
		}

		for(Achievement achievement : distanceAchievements)
		{
			if(achievement.count > 0)
				finalAchievements.add(achievement);
		}

		if(finalAchievements.size() > 0)
		{
			LayoutInflater inflater = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Badges are laid out six per row. For example, 8 badges make one full row and a
			// second row with only image1 and image2 filled; the unused slots stay empty.
			for(int i = 0; i < finalAchievements.size(); i = i + 6)
			{
				AchievementsChallengeRowBinding rowBinding = AchievementsChallengeRowBinding.inflate(inflater, binding.achievementsContainer, false);

				if(i < finalAchievements.size())
					prepareAchievement(finalAchievements.get(i), rowBinding.image1);

				if(i + 1 < finalAchievements.size())
					prepareAchievement(finalAchievements.get(i + 1), rowBinding.image2);

				if(i + 2 < finalAchievements.size())
					prepareAchievement(finalAchievements.get(i + 2), rowBinding.image3);

				if(i + 3 < finalAchievements.size())
					prepareAchievement(finalAchievements.get(i + 3), rowBinding.image4);

				if(i + 4 < finalAchievements.size())
					prepareAchievement(finalAchievements.get(i + 4), rowBinding.image5);

				if(i + 5 < finalAchievements.size())
					prepareAchievement(finalAchievements.get(i + 5), rowBinding.image6);

				binding.achievementsContainer.addView(rowBinding.getRoot());
			}

			// The label counts the badges, for example "Badges x8"; with no badges the whole
			// section is hidden.
			binding.textBadgesLabel.setText("Badges x" + finalAchievements.size());
		}
		else
			binding.badgesContainer.setVisibility(View.GONE);

		binding.buttonShare.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				// Logs the share, then sends plain text through a chooser. distanceString is
				// lowercased with the default locale, so the message reads for example "12,346
				// steps".
				Analytics.logEvent(firebaseAnalytics, "Dashboard", "ChallengeCompleteShare");

				Intent sendIntent = new Intent();
				sendIntent.setAction(Intent.ACTION_SEND);
				sendIntent.putExtra(Intent.EXTRA_TEXT, "I logged " + distanceString.toLowerCase(Locale.getDefault()) + " on the " + MainControlObject.getDomain(getActivity()).title + " challenge using the Walking Rally app https://www.walkingrally.example/");
				sendIntent.setType("text/plain");

				startActivity(Intent.createChooser(sendIntent, "Share progress to..."));
			}
		});
	}

	private void prepareAchievement(final Achievement achievement, ImageView imageView)
	{
		// Loads iconOn through Volley's shared ImageLoader; resource ids of 0 mean no placeholder
		// and no error image are set.
		VolleySingleton.getInstance(getActivity()).getImageLoader().get(achievement.iconOn, ImageLoader.getImageListener(imageView, 0, 0));

		imageView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				Helpers.showOneButtonDialog(getActivity(), achievement.title, achievement.description);
			}
		});
	}
	// endregion
}
