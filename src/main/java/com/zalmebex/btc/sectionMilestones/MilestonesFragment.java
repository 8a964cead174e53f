/*
 * Loads the distance that counts toward the route, then shows one pager page per route step along
 * with a progress line and a row of tappable dots. onActivityCreated fetches that distance and
 * hands it to displayMilestones. displayMilestones fills the texts, sets the pager adapter and
 * posts the work that needs laid-out widths. addSelectorDots and selectDot share the selectorDots
 * list, and a page-change listener keeps the ringed dot in step with the pager.
 */
package com.zalmebex.btc.sectionMilestones;

import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.zalmebex.btc.BTCFragment;
import com.zalmebex.btc.api.base.ApiError;
import com.zalmebex.btc.api.base.VolleySingleton;
import com.zalmebex.btc.api.resources.ChallengesResource;
import com.zalmebex.btc.api.resources.UsersResource;
import com.zalmebex.btc.data.Distance;
import com.zalmebex.btc.data.Step;
import com.zalmebex.btc.databinding.FragmentMilestoneBinding;
import com.zalmebex.btc.databinding.FragmentMilestonesBinding;
import com.zalmebex.btc.main.MainActivity;
import com.zalmebex.btc.main.MainControlObject;
import com.zalmebex.btc.support.Analytics;
import com.zalmebex.btc.support.DrawHelper;

import java.util.ArrayList;

/**
 * The current challenge's route milestones, one page each, with a selector of dots placed along
 * the route by distance. A milestone is reached once the team's distance (the site's in site
 * distance mode) has come to its distanceSoFar.
 */
public class MilestonesFragment extends BTCFragment
{
	// region Member Variables
	private FragmentMilestonesBinding binding;

	/**
	 * Dots currently in milestoneSelectorContainer, indexed like the pager's positions; kept so
	 * that a later call can remove exactly these.
	 */
	private final ArrayList<View> selectorDots = new ArrayList<>();
	// endregion

	// region Overrides
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		Analytics.logScreen(getActivity(), firebaseAnalytics, "MilestonesHome");
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		binding = FragmentMilestonesBinding.inflate(inflater, container, false);

		return binding.getRoot();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);

		// Reboots and returns before the view is touched, so nothing below runs against incomplete
		// global state.
		if(MainControlObject.notComplete())
		{
			if(getActivity() != null)
				((MainActivity)getActivity()).reboot();

			return;
		}

		binding.progressBar.setVisibility(View.VISIBLE);
		// INVISIBLE rather than GONE keeps the content in the layout while it is hidden.
		binding.contentContainer.setVisibility(View.INVISIBLE);

		// The same distance the dashboard draws the route with
		if(MainControlObject.challenge.distanceModeSite())
		{
			ChallengesResource.getCurrentChallenge(getActivity(), challenge -> {
				// The response can arrive after the view is destroyed; without this check binding
				// would update detached views.
				if(getView() == null)
					return;

				// Stored before displayMilestones runs, so the route it reads comes from the
				// challenge just fetched.
				MainControlObject.challenge = challenge;
				displayMilestones(challenge.totalDistance != null ? challenge.totalDistance : new Distance());
			}, this::showFailure);
		}
		else
		{
			UsersResource.getCurrentChallengeStats(getActivity(), response -> {
				if(getView() == null)
					return;

				// This branch keeps the existing MainControlObject.challenge, whose route
				// displayMilestones reads.
				displayMilestones(response.teamDistance != null ? response.teamDistance : new Distance());
			}, this::showFailure);
		}
	}
	// endregion

	// region Private Functions
	private void showFailure(ApiError error)
	{
		if(getView() == null)
			return;

		binding.progressBar.setVisibility(View.GONE);
		handleFailure(error);
	}

	private void displayMilestones(final Distance distance)
	{
		binding.progressBar.setVisibility(View.GONE);
		binding.contentContainer.setVisibility(View.VISIBLE);

		final ArrayList<Step> steps = MainControlObject.challenge.route.steps;
		final double routeMeters = MainControlObject.challenge.route.totalDistance.meters;
		// Share of the route covered, capped at 1: 2,500 m of a 10,000 m route gives 0.25 and
		// "25%", and 12,000 m gives "100%".
		final double percent = Math.min(1, distance.meters / routeMeters);

		binding.textDistancePercent.setText(Math.round(percent * 100) + "%");
		binding.textDistanceSteps.setText(distanceText(distance));

		// The current milestone is the last one reached; the first when none is.
		int reached = 0;
		for(Step step : steps)
		{
			if(isReached(step, distance))
				reached++;
		}
		// Counting gives the last reached position only when steps ascend by distanceSoFar. With
		// steps at 0, 4,000 and 9,000 m and 5,000 m covered, reached is 2 and currentIndex is 1;
		// with none reached, or no steps, it stays 0.
		final int currentIndex = Math.max(0, reached - 1);

		// Widths are known only after layout.
		binding.milestoneLineContainer.post(() -> {
			if(getView() == null)
				return;

			ViewGroup.LayoutParams layoutParams = binding.milestoneLine.getLayoutParams();
			// For example, percent 0.25 in an 800 px container gives a 200 px line.
			layoutParams.width = (int)(percent * binding.milestoneLineContainer.getWidth());
			binding.milestoneLine.setLayoutParams(layoutParams);

			addSelectorDots(steps, distance, routeMeters);
			// Runs after setCurrentItem below, so it rings the page shown now; any onPageSelected
			// from that call ran before the dots existed.
			selectDot(binding.viewPager.getCurrentItem());
		});

		// The adapter gets the same distance as the texts, so each page's reached state matches
		// its dot colour.
		binding.viewPager.setAdapter(new MilestonePagerAdapter(steps, distance));
		binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener()
		{
			@Override
			public void onPageSelected(int position)
			{
				selectDot(position);
			}
		});
		binding.viewPager.setCurrentItem(currentIndex, false);
	}

	/**
	 * One dot per milestone at its share of the route, filled once reached. A dot opens its page.
	 */
	private void addSelectorDots(ArrayList<Step> steps, Distance distance, double routeMeters)
	{
		// Removing the previous dots first keeps a repeated run from stacking a second row.
		for(View dot : selectorDots)
			binding.milestoneSelectorContainer.removeView(dot);
		selectorDots.clear();

		// Dots line up with the progress line, which shares the container's left edge.
		int size = (int)DrawHelper.dpToPixels(getActivity(), 16);
		int width = binding.milestoneLineContainer.getWidth();
		for(int i = 0; i < steps.size(); i++)
		{
			Step step = steps.get(i);

			GradientDrawable circle = new GradientDrawable();
			circle.setShape(GradientDrawable.OVAL);
			circle.setColor(Color.parseColor(isReached(step, distance) ? "#00CAAE" : "#C6C6C6"));

			View dot = new View(getActivity());
			dot.setBackground(circle);

			FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(size, size, Gravity.CENTER_VERTICAL);
			// Subtracting size keeps a dot at the route's end inside the container: width 800 px,
			// size 48 px and a step at 5,000 of 10,000 m give a 376 px margin.
			layoutParams.leftMargin = (int)((width - size) * Math.min(1, step.distanceSoFar / routeMeters));
			dot.setLayoutParams(layoutParams);

			final int position = i;
			// Animated jump; the pager's listener then moves the ring to this dot.
			dot.setOnClickListener(view -> binding.viewPager.setCurrentItem(position));

			binding.milestoneSelectorContainer.addView(dot);
			selectorDots.add(dot);
		}
	}

	/**
	 * The selected milestone's dot gets a dark ring and is brought in front of its neighbours.
	 */
	private void selectDot(int position)
	{
		for(int i = 0; i < selectorDots.size(); i++)
		{
			GradientDrawable circle = (GradientDrawable)selectorDots.get(i).getBackground();
			// Every background is the GradientDrawable set in addSelectorDots; a transparent
			// stroke of the same width clears an old ring without changing the dot's size.
			circle.setStroke((int)DrawHelper.dpToPixels(getActivity(), 3), i == position ? Color.parseColor("#333333") : Color.TRANSPARENT);
		}

		// Guards positions that have no dot, as before any dots have been added.
		if(position < selectorDots.size())
			selectorDots.get(position).bringToFront();
	}

	private static boolean isReached(Step step, Distance distance)
	{
		// Inclusive: 4,000 m covered reaches a step whose distanceSoFar is 4,000.
		return step.distanceSoFar <= distance.meters;
	}

	private String distanceText(Distance distance)
	{
		// The same distance reads as footsteps when the domain counts steps, and otherwise in the
		// app's readable distance form.
		if(MainControlObject.getDomain(getActivity()).settingsSteps)
			return distance.footstepsFormatted() + " steps";

		return distance.getReadableText(getActivity());
	}
	// endregion

	// region Pager
	private class MilestonePagerAdapter extends PagerAdapter
	{
		private final ArrayList<Step> steps;
		private final Distance distance;

		MilestonePagerAdapter(ArrayList<Step> steps, Distance distance)
		{
			this.steps = steps;
			this.distance = distance;
		}

		@Override
		public int getCount()
		{
			// One page per step; the page view itself is the key object, which isViewFromObject
			// compares by identity.
			return steps.size();
		}

		@Override
		public boolean isViewFromObject(@NonNull View view, @NonNull Object object)
		{
			return view == object;
		}

		@NonNull
		@Override
		public Object instantiateItem(@NonNull ViewGroup container, int position)
		{
			// Not attached on inflate; the page is added to container below and returned as its
			// key.
			final FragmentMilestoneBinding page = FragmentMilestoneBinding.inflate(getLayoutInflater(), container, false);
			Step step = steps.get(position);
			boolean reached = isReached(step, distance);

			page.textPosition.setText("Milestone " + (position + 1) + " of " + steps.size());
			page.textTitle.setText(step.title);
			// Both a null description and the literal text "null" are shown as an empty string.
			page.textBody.setText(step.descriptionText != null && !step.descriptionText.equals("null") ? step.descriptionText : "");

			if(reached)
				page.textNextMilestone.setText("Milestone reached!");
			else
				page.textNextMilestone.setText(distanceText(new Distance(step.distanceSoFar - distance.meters)) + " to go");

			// Milestones still ahead show their picture in grey.
			if(!reached)
			{
				ColorMatrix colorMatrix = new ColorMatrix();
				colorMatrix.setSaturation(0);
				page.imageView.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
			}

			page.progressBar.setVisibility(View.VISIBLE);
			// Images go through the shared Volley ImageLoader, whose 20-entry cache can answer at
			// once for a picture already loaded.
			ImageLoader imageLoader = VolleySingleton.getInstance(getActivity()).getImageLoader();
			imageLoader.get(step.imageMain, new ImageLoader.ImageListener()
			{
				@Override
				public void onErrorResponse(VolleyError error)
				{
					// On failure only the spinner is hidden; the image view keeps whatever the
					// layout gives it.
					page.progressBar.setVisibility(View.GONE);
				}

				@Override
				public void onResponse(ImageLoader.ImageContainer imageContainer, boolean isImmediate)
				{
					// The first, immediate response has no bitmap unless it is cached.
					if(imageContainer.getBitmap() != null)
					{
						page.imageView.setImageBitmap(imageContainer.getBitmap());
						page.progressBar.setVisibility(View.GONE);
					}
				}
			});

			container.addView(page.getRoot());
			return page.getRoot();
		}

		@Override
		public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object)
		{
			// The key returned by instantiateItem is the page root, so it can be removed directly.
			container.removeView((View)object);
		}
	}
	// endregion
}
