/*
 * Wraps the fragment_challenge_stage_1 layout, exposing a FrameLayout container and two TextViews
 * beneath a FrameLayout root. Inflation in either inflate method ends in bind, which looks the
 * three views up by ID in declaration order and builds the binding only when all are present;
 * otherwise it throws a NullPointerException carrying the resource name of the first missing ID.
 */
package com.zalmebex.btc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalmebex.btc.R;

public final class FragmentChallengeStage1Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Declared as FrameLayout, so the view under this ID must be one; the lookup's implicit cast
   * fails otherwise.
   */
  @NonNull
  public final FrameLayout scheduledChallengeFragmentContainer;

  @NonNull
  public final TextView textCountdownLabel;

  @NonNull
  public final TextView textCountdownValue;

  private FragmentChallengeStage1Binding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout scheduledChallengeFragmentContainer,
      @NonNull TextView textCountdownLabel, @NonNull TextView textCountdownValue) {
    this.rootView = rootView;
    this.scheduledChallengeFragmentContainer = scheduledChallengeFragmentContainer;
    this.textCountdownLabel = textCountdownLabel;
    this.textCountdownValue = textCountdownValue;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChallengeStage1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChallengeStage1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_challenge_stage_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChallengeStage1Binding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup; if textCountdownLabel is missing, id equals
    // R.id.textCountdownLabel at the break and that name is reported, while textCountdownValue is
    // never searched.
    int id;
    missingId: {
      id = R.id.scheduledChallengeFragmentContainer;
      FrameLayout scheduledChallengeFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (scheduledChallengeFragmentContainer == null) {
        break missingId;
      }

      id = R.id.textCountdownLabel;
      TextView textCountdownLabel = ViewBindings.findChildViewById(rootView, id);
      if (textCountdownLabel == null) {
        break missingId;
      }

      id = R.id.textCountdownValue;
      TextView textCountdownValue = ViewBindings.findChildViewById(rootView, id);
      if (textCountdownValue == null) {
        break missingId;
      }

      // Only reached after all three lookups return non-null, so the constructor never receives a
      // null field.
      return new FragmentChallengeStage1Binding((FrameLayout) rootView,
          scheduledChallengeFragmentContainer, textCountdownLabel, textCountdownValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
