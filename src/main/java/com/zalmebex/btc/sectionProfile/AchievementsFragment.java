/*
 * Shows the user's challenge and distance achievements as grids of badge icons, six per row, with
 * an earned/total count for each group. Once the activity is created it checks the shared main
 * state, shows a spinner and asks UsersResource for the achievements. The success callback fills
 * both grids and the failure callback hands the error to handleFailure. Each badge icon is fetched
 * through the shared Volley image loader and opens a dialog with its title and description when
 * tapped.
 */
package com.zalmebex.btc.sectionProfile;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.volley.toolbox.ImageLoader;
import com.zalmebex.btc.BTCFragment;
import com.zalmebex.btc.api.base.VolleySingleton;
import com.zalmebex.btc.api.resources.UsersResource;
import com.zalmebex.btc.data.Achievement;
import com.zalmebex.btc.databinding.AchievementsChallengeRowBinding;
import com.zalmebex.btc.databinding.FragmentAchievementsBinding;
import com.zalmebex.btc.main.MainActivity;
import com.zalmebex.btc.main.MainControlObject;
import com.zalmebex.btc.support.Analytics;
import com.zalmebex.btc.support.Helpers;

import java.util.ArrayList;

public class AchievementsFragment extends BTCFragment {
	/**
	 * Set in onCreateView; every display method reads it, so they can only run once the view
	 * exists.
	 */
	private FragmentAchievementsBinding binding;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Analytics.logScreen(getActivity(), firebaseAnalytics, "ProfileAchievements");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = FragmentAchievementsBinding.inflate(inflater, container, false);
		return binding.getRoot();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// When the shared main state is not ready, the host activity is rebooted and no request is
		// made; the cast requires the host to be a MainActivity.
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

		// Both callbacks return early when getView() is null, because the response can arrive
		// after the view is destroyed.
		UsersResource.getUserAchievements(getActivity(), response -> {
			if (getView() == null) {
				return;
			}

			// Display data
			toggleLoading(false);
			displayChallengeAchievements(response.challenge);
			displayDistanceAchievements(response.distance);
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
		// Content and spinner are always opposite: while loading the content is GONE and the
		// progress bar is shown.
		binding.contentContainer.setVisibility(loading ? View.GONE : View.VISIBLE);
		binding.progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
	}

	private void displayChallengeAchievements(ArrayList<Achievement> challengeAchievements) {

		LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		//
		// Populate rows
		//

		for (int i = 0; i < challengeAchievements.size(); i += 6) {
			// Each pass builds one six-slot row from items i to i+5. With 14 achievements, rows
			// start at 0, 6 and 12, and the last row fills only image1 and image2, leaving the
			// other four slots with no image or click listener. Rows are appended to the
			// container, not replaced.
			final AchievementsChallengeRowBinding rowBinding = AchievementsChallengeRowBinding.inflate(inflater, binding.challengeAchievementsContainer, false);

			if (i < challengeAchievements.size()) {
				prepareAchievement(challengeAchievements.get(i), rowBinding.image1);
			}
			if (i + 1 < challengeAchievements.size()) {
				prepareAchievement(challengeAchievements.get(i + 1), rowBinding.image2);
			}
			if (i + 2 < challengeAchievements.size()) {
				prepareAchievement(challengeAchievements.get(i + 2), rowBinding.image3);
			}
			if (i + 3 < challengeAchievements.size()) {
				prepareAchievement(challengeAchievements.get(i + 3), rowBinding.image4);
			}
			if (i + 4 < challengeAchievements.size()) {
				prepareAchievement(challengeAchievements.get(i + 4), rowBinding.image5);
			}
			if (i + 5 < challengeAchievements.size()) {
				prepareAchievement(challengeAchievements.get(i + 5), rowBinding.image6);
			}

			binding.challengeAchievementsContainer.addView(rowBinding.getRoot());
		}

		//
		// Totals
		//

		int total = 0;

		// An achievement counts as earned when its count is above zero; counts 0, 2 and 1 give
		// "2/3", and an empty list gives "0/0".
		for (Achievement achievement : challengeAchievements) {
			if (achievement.count > 0) {
				total++;
			}
		}

		binding.achievementsTotalValue.setText(total + "/" + challengeAchievements.size());
	}

	/**
	 * Uses the same row and total logic as the challenge grid, writing into the distance container
	 * and distanceTotalValue.
	 */
	private void displayDistanceAchievements(ArrayList<Achievement> distanceAchievements) {
		LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		//
		// Populate rows
		//

		for (int i = 0; i < distanceAchievements.size(); i += 6) {
			final AchievementsChallengeRowBinding rowBinding = AchievementsChallengeRowBinding.inflate(inflater, binding.distanceAchievementsContainer, false);

			if (i < distanceAchievements.size()) {
				prepareAchievement(distanceAchievements.get(i), rowBinding.image1);
			}
			if (i + 1 < distanceAchievements.size()) {
				prepareAchievement(distanceAchievements.get(i + 1), rowBinding.image2);
			}
			if (i + 2 < distanceAchievements.size()) {
				prepareAchievement(distanceAchievements.get(i + 2), rowBinding.image3);
			}
			if (i + 3 < distanceAchievements.size()) {
				prepareAchievement(distanceAchievements.get(i + 3), rowBinding.image4);
			}
			if (i + 4 < distanceAchievements.size()) {
				prepareAchievement(distanceAchievements.get(i + 4), rowBinding.image5);
			}
			if (i + 5 < distanceAchievements.size()) {
				prepareAchievement(distanceAchievements.get(i + 5), rowBinding.image6);
			}

			binding.distanceAchievementsContainer.addView(rowBinding.getRoot());
		}

		//
		// Totals
		//

		int total = 0;

		for (Achievement achievement : distanceAchievements) {
			if (achievement.count > 0) {
				total++;
			}
		}

		binding.distanceTotalValue.setText(total + "/" + distanceAchievements.size());
	}

	private void prepareAchievement(final Achievement achievement, ImageView achievementImage) {
		// Earned badges (count above zero) load iconOn and the rest load iconOff. The zero
		// resource ids mean no placeholder or error image is set, so the slot stays as laid out
		// until the bitmap arrives.
		VolleySingleton.getInstance(getActivity()).getImageLoader().get(achievement.count > 0 ? achievement.iconOn : achievement.iconOff, ImageLoader.getImageListener(achievementImage, 0, 0));

		// Tapping a badge shows its title and description in a one-button dialog, whether or not
		// it is earned.
		achievementImage.setOnClickListener(view -> Helpers.showOneButtonDialog(getActivity(), achievement.title, achievement.description));
	}
}
