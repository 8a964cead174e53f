/*
 * Wraps the fragment_challenge_stage_2 layout, whose LinearLayout root contains twelve required
 * views: five FrameLayouts, four TextViews, one LinearLayout and two plain Views. Both inflate
 * methods funnel into bind, which resolves the views by ID in a fixed order and constructs the
 * binding only if none is missing, casting the root to LinearLayout. A missing ID stops the
 * sequence at once and surfaces as a NullPointerException with that ID's resource name.
 */
package com.zalmebex.btc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalmebex.btc.R;

public final class FragmentChallengeStage2Binding implements ViewBinding {
  /**
   * Private and reachable through getRoot; typed LinearLayout to match the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout activeChallengeFragmentContainer;

  @NonNull
  public final FrameLayout addStepsContainer;

  @NonNull
  public final FrameLayout addStepsInnerContainer;

  @NonNull
  public final TextView buttonAddSteps;

  /**
   * Typed LinearLayout, not TextView, so code using it gets ViewGroup members and no setText; the
   * lookup's implicit cast requires a LinearLayout under this ID.
   */
  @NonNull
  public final LinearLayout buttonShare;

  /**
   * progressLine and viewMapSpacer are plain Views; only View members are reachable on them
   * without a cast.
   */
  @NonNull
  public final View progressLine;

  @NonNull
  public final FrameLayout progressLineContainer;

  @NonNull
  public final FrameLayout progressStripContainer;

  @NonNull
  public final TextView textAddSteps;

  @NonNull
  public final TextView textPercent;

  @NonNull
  public final TextView textShare;

  @NonNull
  public final View viewMapSpacer;

  /**
   * Private: instances come only from bind, after all twelve views have been found.
   */
  private FragmentChallengeStage2Binding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout activeChallengeFragmentContainer,
      @NonNull FrameLayout addStepsContainer, @NonNull FrameLayout addStepsInnerContainer,
      @NonNull TextView buttonAddSteps, @NonNull LinearLayout buttonShare,
      @NonNull View progressLine, @NonNull FrameLayout progressLineContainer,
      @NonNull FrameLayout progressStripContainer, @NonNull TextView textAddSteps,
      @NonNull TextView textPercent, @NonNull TextView textShare, @NonNull View viewMapSpacer) {
    this.rootView = rootView;
    this.activeChallengeFragmentContainer = activeChallengeFragmentContainer;
    this.addStepsContainer = addStepsContainer;
    this.addStepsInnerContainer = addStepsInnerContainer;
    this.buttonAddSteps = buttonAddSteps;
    this.buttonShare = buttonShare;
    this.progressLine = progressLine;
    this.progressLineContainer = progressLineContainer;
    this.progressStripContainer = progressStripContainer;
    this.textAddSteps = textAddSteps;
    this.textPercent = textPercent;
    this.textShare = textShare;
    this.viewMapSpacer = viewMapSpacer;
  }

  /**
   * Covariant override returning LinearLayout, so callers avoid a cast on the root.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Detached inflation: no parent, so no parent-derived layout parameters and no attachment.
   */
  @NonNull
  public static FragmentChallengeStage2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChallengeStage2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent with attach false lets the inflater produce layout parameters for the root
    // from it, while the actual attach happens in the explicit addView below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_challenge_stage_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChallengeStage2Binding bind(@NonNull View rootView) {
    // Tracks the ID being looked up; after a break it identifies the missing view for the message.
    int id;
    missingId: {
      // Lookups run in field order; for example, if addStepsContainer and textShare are both
      // absent, the break happens at addStepsContainer and only that name reaches the message.
      id = R.id.activeChallengeFragmentContainer;
      FrameLayout activeChallengeFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (activeChallengeFragmentContainer == null) {
        break missingId;
      }

      id = R.id.addStepsContainer;
      FrameLayout addStepsContainer = ViewBindings.findChildViewById(rootView, id);
      if (addStepsContainer == null) {
        break missingId;
      }

      id = R.id.addStepsInnerContainer;
      FrameLayout addStepsInnerContainer = ViewBindings.findChildViewById(rootView, id);
      if (addStepsInnerContainer == null) {
        break missingId;
      }

      id = R.id.buttonAddSteps;
      TextView buttonAddSteps = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddSteps == null) {
        break missingId;
      }

      id = R.id.buttonShare;
      LinearLayout buttonShare = ViewBindings.findChildViewById(rootView, id);
      if (buttonShare == null) {
        break missingId;
      }

      id = R.id.progressLine;
      View progressLine = ViewBindings.findChildViewById(rootView, id);
      if (progressLine == null) {
        break missingId;
      }

      id = R.id.progressLineContainer;
      FrameLayout progressLineContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressLineContainer == null) {
        break missingId;
      }

      id = R.id.progressStripContainer;
      FrameLayout progressStripContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressStripContainer == null) {
        break missingId;
      }

      id = R.id.textAddSteps;
      TextView textAddSteps = ViewBindings.findChildViewById(rootView, id);
      if (textAddSteps == null) {
        break missingId;
      }

      id = R.id.textPercent;
      TextView textPercent = ViewBindings.findChildViewById(rootView, id);
      if (textPercent == null) {
        break missingId;
      }

      id = R.id.textShare;
      TextView textShare = ViewBindings.findChildViewById(rootView, id);
      if (textShare == null) {
        break missingId;
      }

      id = R.id.viewMapSpacer;
      View viewMapSpacer = ViewBindings.findChildViewById(rootView, id);
      if (viewMapSpacer == null) {
        break missingId;
      }

      // A root that is not a LinearLayout passes the ID checks but throws ClassCastException here.
      return new FragmentChallengeStage2Binding((LinearLayout) rootView,
          activeChallengeFragmentContainer, addStepsContainer, addStepsInnerContainer,
          buttonAddSteps, buttonShare, progressLine, progressLineContainer, progressStripContainer,
          textAddSteps, textPercent, textShare, viewMapSpacer);
    }
    // The resource name gives a readable identifier for the message thrown on the next line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
