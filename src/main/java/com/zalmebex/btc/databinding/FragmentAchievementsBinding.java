/*
 * Exposes the views of the fragment_achievements layout: a FrameLayout root holding ten required
 * children. These are four total label and value text views, two LinearLayout containers with
 * their texts, a ScrollView and a ProgressBar. inflate creates the tree from the layout and passes
 * the root to bind, and bind may also be called on its own with a root from elsewhere. bind looks
 * up each id in a fixed order, stops at the first absent one and throws, so a binding is
 * constructed only when all ten references are non-null. The fields are final and public, so
 * holders read them directly and cannot swap them.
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
 * Instances come only from bind through the private constructor, so every field below refers to a
 * view found under the same root.
 */
public final class FragmentAchievementsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView achievementsTotalLabel;

  @NonNull
  public final TextView achievementsTotalValue;

  @NonNull
  public final LinearLayout challengeAchievementsContainer;

  @NonNull
  public final TextView challengeAchievementsText;

  @NonNull
  public final ScrollView contentContainer;

  @NonNull
  public final LinearLayout distanceAchievementsContainer;

  @NonNull
  public final TextView distanceAchievementsText;

  @NonNull
  public final TextView distanceTotalLabel;

  @NonNull
  public final TextView distanceTotalValue;

  @NonNull
  public final ProgressBar progressBar;

  private FragmentAchievementsBinding(@NonNull FrameLayout rootView,
      @NonNull TextView achievementsTotalLabel, @NonNull TextView achievementsTotalValue,
      @NonNull LinearLayout challengeAchievementsContainer,
      @NonNull TextView challengeAchievementsText, @NonNull ScrollView contentContainer,
      @NonNull LinearLayout distanceAchievementsContainer,
      @NonNull TextView distanceAchievementsText, @NonNull TextView distanceTotalLabel,
      @NonNull TextView distanceTotalValue, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.achievementsTotalLabel = achievementsTotalLabel;
    this.achievementsTotalValue = achievementsTotalValue;
    this.challengeAchievementsContainer = challengeAchievementsContainer;
    this.challengeAchievementsText = challengeAchievementsText;
    this.contentContainer = contentContainer;
    this.distanceAchievementsContainer = distanceAchievementsContainer;
    this.distanceAchievementsText = distanceAchievementsText;
    this.distanceTotalLabel = distanceTotalLabel;
    this.distanceTotalValue = distanceTotalValue;
    this.progressBar = progressBar;
  }

  /**
   * Returns the FrameLayout narrowed from the View type that ViewBinding declares, so callers need
   * no cast to use FrameLayout methods.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAchievementsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAchievementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false while still passing parent lets the parent supply layout
    // parameters for the root, and the separate addView then attaches it only on request.
    View root = inflater.inflate(R.layout.fragment_achievements, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAchievementsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // Lookups run in the order listed. If, say, contentContainer is absent, the four lookups
    // before it have succeeded, id equals R.id.contentContainer at the break, and the remaining
    // five are never attempted. A second missing view further down therefore goes unreported until
    // this one is present.
    missingId: {
      id = R.id.achievementsTotalLabel;
      TextView achievementsTotalLabel = ViewBindings.findChildViewById(rootView, id);
      if (achievementsTotalLabel == null) {
        break missingId;
      }

      id = R.id.achievementsTotalValue;
      TextView achievementsTotalValue = ViewBindings.findChildViewById(rootView, id);
      if (achievementsTotalValue == null) {
        break missingId;
      }

      id = R.id.challengeAchievementsContainer;
      // The result type is inferred from the declared variable, so a child with this id that is
      // not a LinearLayout throws ClassCastException at this assignment, not the missing-view
      // error.
      LinearLayout challengeAchievementsContainer = ViewBindings.findChildViewById(rootView, id);
      if (challengeAchievementsContainer == null) {
        break missingId;
      }

      id = R.id.challengeAchievementsText;
      TextView challengeAchievementsText = ViewBindings.findChildViewById(rootView, id);
      if (challengeAchievementsText == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      ScrollView contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.distanceAchievementsContainer;
      LinearLayout distanceAchievementsContainer = ViewBindings.findChildViewById(rootView, id);
      if (distanceAchievementsContainer == null) {
        break missingId;
      }

      id = R.id.distanceAchievementsText;
      TextView distanceAchievementsText = ViewBindings.findChildViewById(rootView, id);
      if (distanceAchievementsText == null) {
        break missingId;
      }

      id = R.id.distanceTotalLabel;
      TextView distanceTotalLabel = ViewBindings.findChildViewById(rootView, id);
      if (distanceTotalLabel == null) {
        break missingId;
      }

      id = R.id.distanceTotalValue;
      TextView distanceTotalValue = ViewBindings.findChildViewById(rootView, id);
      if (distanceTotalValue == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all ten lookups pass.
      return new FragmentAchievementsBinding((FrameLayout) rootView, achievementsTotalLabel,
          achievementsTotalValue, challengeAchievementsContainer, challengeAchievementsText,
          contentContainer, distanceAchievementsContainer, distanceAchievementsText,
          distanceTotalLabel, distanceTotalValue, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
