/*
 * Wraps the inflated fragment_challenge_stage_3 layout in an object holding typed references to
 * its root FrameLayout and 26 child views, so callers reach each view through a field instead of
 * repeated ID lookups. Callers either use an inflate overload, which ends in bind, or pass an
 * already inflated view straight to bind. bind checks every required ID in a fixed order and only
 * then calls the private constructor, so an instance never exists with a null field.
 */
package com.zalmebex.btc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalmebex.btc.R;

/**
 * A view binding for the fragment_challenge_stage_3.xml layout file.
 */
public final class FragmentChallengeStage3Binding implements ViewBinding {

	/**
	 * Kept private and exposed only through getRoot; it is the same object passed to bind, cast to
	 * FrameLayout.
	 */
	@NonNull
	private final FrameLayout rootView;

	/**
	 * Every public view field is final and non-null after construction, because bind refuses to
	 * build the binding unless each ID resolves, so callers need no null checks.
	 */
	@NonNull
	public final LinearLayout achievementsContainer;

	@NonNull
	public final LinearLayout badgesContainer;

	/**
	 * Declared as TextView, so the layout element with this ID must be a TextView or a subclass;
	 * anything else fails with a ClassCastException when bind assigns the lookup result.
	 */
	@NonNull
	public final TextView buttonShare;

	@NonNull
	public final ScrollView contentContainer;

	@NonNull
	public final ProgressBar progressBar;

	@NonNull
	public final TextView text10000GoalsLabel;

	@NonNull
	public final TextView text10000GoalsValue;

	@NonNull
	public final TextView textBadgesLabel;

	@NonNull
	public final TextView textDailyGoalsLabel;

	@NonNull
	public final TextView textDailyGoalsValue;

	@NonNull
	public final TextView textEndedLabel1;

	@NonNull
	public final TextView textEndedLabel2;

	@NonNull
	public final FrameLayout textIndividualRankContainer;

	@NonNull
	public final TextView textIndividualRankLabel;

	@NonNull
	public final TextView textIndividualRankValue;

	@NonNull
	public final TextView textRateLabel;

	@NonNull
	public final TextView textRateValue;

	@NonNull
	public final TextView textShareDescription;

	@NonNull
	public final TextView textShareTitle;

	@NonNull
	public final TextView textTeamRankLabel;

	@NonNull
	public final TextView textTeamRankValue;

	@NonNull
	public final TextView textWalked1;

	@NonNull
	public final TextView textWalked2;

	@NonNull
	public final FrameLayout textYourRankContainer;

	@NonNull
	public final TextView textYourRankLabel;

	@NonNull
	public final TextView textYourRankValue;

	/**
	 * Private so that bind is the only way to create an instance; the argument order must match
	 * the call at the end of bind exactly, since most parameters share the TextView type and a
	 * swapped pair would still compile.
	 */
	private FragmentChallengeStage3Binding(@NonNull FrameLayout rootView,
			@NonNull LinearLayout achievementsContainer, @NonNull LinearLayout badgesContainer,
			@NonNull TextView buttonShare, @NonNull ScrollView contentContainer,
			@NonNull ProgressBar progressBar, @NonNull TextView text10000GoalsLabel,
			@NonNull TextView text10000GoalsValue, @NonNull TextView textBadgesLabel,
			@NonNull TextView textDailyGoalsLabel, @NonNull TextView textDailyGoalsValue,
			@NonNull TextView textEndedLabel1, @NonNull TextView textEndedLabel2,
			@NonNull FrameLayout textIndividualRankContainer, @NonNull TextView textIndividualRankLabel,
			@NonNull TextView textIndividualRankValue, @NonNull TextView textRateLabel,
			@NonNull TextView textRateValue, @NonNull TextView textShareDescription,
			@NonNull TextView textShareTitle, @NonNull TextView textTeamRankLabel,
			@NonNull TextView textTeamRankValue, @NonNull TextView textWalked1,
			@NonNull TextView textWalked2, @NonNull FrameLayout textYourRankContainer,
			@NonNull TextView textYourRankLabel, @NonNull TextView textYourRankValue) {
		this.rootView = rootView;
		this.achievementsContainer = achievementsContainer;
		this.badgesContainer = badgesContainer;
		this.buttonShare = buttonShare;
		this.contentContainer = contentContainer;
		this.progressBar = progressBar;
		this.text10000GoalsLabel = text10000GoalsLabel;
		this.text10000GoalsValue = text10000GoalsValue;
		this.textBadgesLabel = textBadgesLabel;
		this.textDailyGoalsLabel = textDailyGoalsLabel;
		this.textDailyGoalsValue = textDailyGoalsValue;
		this.textEndedLabel1 = textEndedLabel1;
		this.textEndedLabel2 = textEndedLabel2;
		this.textIndividualRankContainer = textIndividualRankContainer;
		this.textIndividualRankLabel = textIndividualRankLabel;
		this.textIndividualRankValue = textIndividualRankValue;
		this.textRateLabel = textRateLabel;
		this.textRateValue = textRateValue;
		this.textShareDescription = textShareDescription;
		this.textShareTitle = textShareTitle;
		this.textTeamRankLabel = textTeamRankLabel;
		this.textTeamRankValue = textTeamRankValue;
		this.textWalked1 = textWalked1;
		this.textWalked2 = textWalked2;
		this.textYourRankContainer = textYourRankContainer;
		this.textYourRankLabel = textYourRankLabel;
		this.textYourRankValue = textYourRankValue;
	}

	/**
	 * Narrows the ViewBinding return type to FrameLayout, so callers can use FrameLayout methods
	 * on the root without a cast.
	 */
	@Override
	@NonNull
	public FrameLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static FragmentChallengeStage3Binding inflate(@NonNull LayoutInflater inflater) {
		// Passes a null parent and no attachment, so the root is built standalone and its layout
		// attributes are not resolved against any container.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static FragmentChallengeStage3Binding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Always passes false for attachment: the parent only supplies layout parameters here, and
		// the view is added by hand below so the result is the layout's own root rather than the
		// parent.
		View root = inflater.inflate(R.layout.fragment_challenge_stage_3, parent, false);
		if (attachToParent) {
			// When attachToParent is true, parent must be non-null, otherwise this call throws a
			// NullPointerException before bind runs.
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static FragmentChallengeStage3Binding bind(@NonNull View rootView) {
		// Assigned before each lookup so that, after a break, it still holds the ID of the view
		// that was not found.
		int id;
		// Labelled block: a failed lookup jumps past the return to the error path below, and only
		// a full run of all 26 lookups reaches the constructor.
		missingId: {
			id = R.id.achievementsContainer;
			// The lookup's generic result is typed by this variable, so the assignment also checks
			// the element's class; a null result means no view under rootView carries this ID.
			LinearLayout achievementsContainer = ViewBindings.findChildViewById(rootView, id);
			if (achievementsContainer == null) {
				break missingId;
			}

			id = R.id.badgesContainer;
			LinearLayout badgesContainer = ViewBindings.findChildViewById(rootView, id);
			if (badgesContainer == null) {
				break missingId;
			}

			id = R.id.buttonShare;
			TextView buttonShare = ViewBindings.findChildViewById(rootView, id);
			if (buttonShare == null) {
				break missingId;
			}

			id = R.id.contentContainer;
			ScrollView contentContainer = ViewBindings.findChildViewById(rootView, id);
			if (contentContainer == null) {
				break missingId;
			}

			id = R.id.progressBar;
			ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
			if (progressBar == null) {
				break missingId;
			}

			// Lookups run in field order, and when several IDs are missing only the first is
			// reported; if both text10000GoalsLabel and textRateLabel are absent, the error names
			// text10000GoalsLabel.
			id = R.id.text10000GoalsLabel;
			TextView text10000GoalsLabel = ViewBindings.findChildViewById(rootView, id);
			if (text10000GoalsLabel == null) {
				break missingId;
			}

			id = R.id.text10000GoalsValue;
			TextView text10000GoalsValue = ViewBindings.findChildViewById(rootView, id);
			if (text10000GoalsValue == null) {
				break missingId;
			}

			id = R.id.textBadgesLabel;
			TextView textBadgesLabel = ViewBindings.findChildViewById(rootView, id);
			if (textBadgesLabel == null) {
				break missingId;
			}

			id = R.id.textDailyGoalsLabel;
			TextView textDailyGoalsLabel = ViewBindings.findChildViewById(rootView, id);
			if (textDailyGoalsLabel == null) {
				break missingId;
			}

			id = R.id.textDailyGoalsValue;
			TextView textDailyGoalsValue = ViewBindings.findChildViewById(rootView, id);
			if (textDailyGoalsValue == null) {
				break missingId;
			}

			id = R.id.textEndedLabel1;
			TextView textEndedLabel1 = ViewBindings.findChildViewById(rootView, id);
			if (textEndedLabel1 == null) {
				break missingId;
			}

			id = R.id.textEndedLabel2;
			TextView textEndedLabel2 = ViewBindings.findChildViewById(rootView, id);
			if (textEndedLabel2 == null) {
				break missingId;
			}

			id = R.id.textIndividualRankContainer;
			FrameLayout textIndividualRankContainer = ViewBindings.findChildViewById(rootView, id);
			if (textIndividualRankContainer == null) {
				break missingId;
			}

			id = R.id.textIndividualRankLabel;
			TextView textIndividualRankLabel = ViewBindings.findChildViewById(rootView, id);
			if (textIndividualRankLabel == null) {
				break missingId;
			}

			id = R.id.textIndividualRankValue;
			TextView textIndividualRankValue = ViewBindings.findChildViewById(rootView, id);
			if (textIndividualRankValue == null) {
				break missingId;
			}

			id = R.id.textRateLabel;
			TextView textRateLabel = ViewBindings.findChildViewById(rootView, id);
			if (textRateLabel == null) {
				break missingId;
			}

			id = R.id.textRateValue;
			TextView textRateValue = ViewBindings.findChildViewById(rootView, id);
			if (textRateValue == null) {
				break missingId;
			}

			id = R.id.textShareDescription;
			TextView textShareDescription = ViewBindings.findChildViewById(rootView, id);
			if (textShareDescription == null) {
				break missingId;
			}

			id = R.id.textShareTitle;
			TextView textShareTitle = ViewBindings.findChildViewById(rootView, id);
			if (textShareTitle == null) {
				break missingId;
			}

			id = R.id.textTeamRankLabel;
			TextView textTeamRankLabel = ViewBindings.findChildViewById(rootView, id);
			if (textTeamRankLabel == null) {
				break missingId;
			}

			id = R.id.textTeamRankValue;
			TextView textTeamRankValue = ViewBindings.findChildViewById(rootView, id);
			if (textTeamRankValue == null) {
				break missingId;
			}

			id = R.id.textWalked1;
			TextView textWalked1 = ViewBindings.findChildViewById(rootView, id);
			if (textWalked1 == null) {
				break missingId;
			}

			id = R.id.textWalked2;
			TextView textWalked2 = ViewBindings.findChildViewById(rootView, id);
			if (textWalked2 == null) {
				break missingId;
			}

			id = R.id.textYourRankContainer;
			FrameLayout textYourRankContainer = ViewBindings.findChildViewById(rootView, id);
			if (textYourRankContainer == null) {
				break missingId;
			}

			id = R.id.textYourRankLabel;
			TextView textYourRankLabel = ViewBindings.findChildViewById(rootView, id);
			if (textYourRankLabel == null) {
				break missingId;
			}

			id = R.id.textYourRankValue;
			TextView textYourRankValue = ViewBindings.findChildViewById(rootView, id);
			if (textYourRankValue == null) {
				break missingId;
			}

			// The root is cast only after every child lookup succeeds, so a root of another type
			// passes all ID checks and then fails here with a ClassCastException.
			return new FragmentChallengeStage3Binding((FrameLayout) rootView, achievementsContainer,
					badgesContainer, buttonShare, contentContainer, progressBar,
					text10000GoalsLabel, text10000GoalsValue, textBadgesLabel, textDailyGoalsLabel,
					textDailyGoalsValue, textEndedLabel1, textEndedLabel2,
					textIndividualRankContainer, textIndividualRankLabel, textIndividualRankValue,
					textRateLabel, textRateValue, textShareDescription, textShareTitle,
					textTeamRankLabel, textTeamRankValue, textWalked1, textWalked2,
					textYourRankContainer, textYourRankLabel, textYourRankValue);
		}
		// Turns the numeric ID into its full resource name, of the form package:id/badgesContainer
		// when the badges container is the first missing view.
		String missingId = rootView.getResources().getResourceName(id);
		// Failing with an exception rather than returning null keeps the non-null contract of
		// bind.
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
