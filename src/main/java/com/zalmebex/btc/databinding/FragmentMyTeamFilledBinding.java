/*
 * Binds the fragment_my_team_filled layout, exposing twelve required views as public final fields
 * alongside the private FrameLayout root. inflate creates the layout, optionally attaches it, and
 * hands the root to bind. bind checks each id in field order and constructs the object only if
 * every lookup succeeded. Otherwise it throws a NullPointerException naming the first missing id.
 * Lookups search the children of the root and everything below them, so these views can sit at any
 * depth in the layout.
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

public final class FragmentMyTeamFilledBinding implements ViewBinding {
  /**
   * Not exposed as a field; getRoot returns it, and bind obtains it by casting the view it was
   * given.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout invitesContainer;

  /**
   * A ScrollView found as a descendant of the root, distinct from the root itself, which is a
   * FrameLayout.
   */
  @NonNull
  public final ScrollView mainContainer;

  @NonNull
  public final LinearLayout membersContainer;

  @NonNull
  public final FrameLayout pieChartContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout teamGraphContainer;

  /**
   * Distinct from teamGraphContainer: this is a FrameLayout and that a LinearLayout, and each has
   * its own id, so both lookups must succeed.
   */
  @NonNull
  public final FrameLayout teamGraphFragmentContainer;

  @NonNull
  public final TextView textDistanceLabel;

  @NonNull
  public final TextView textDistanceValue;

  @NonNull
  public final TextView textLeaderboardValue;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textPercent;

  private FragmentMyTeamFilledBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout invitesContainer, @NonNull ScrollView mainContainer,
      @NonNull LinearLayout membersContainer, @NonNull FrameLayout pieChartContainer,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout teamGraphContainer,
      @NonNull FrameLayout teamGraphFragmentContainer, @NonNull TextView textDistanceLabel,
      @NonNull TextView textDistanceValue, @NonNull TextView textLeaderboardValue,
      @NonNull TextView textName, @NonNull TextView textPercent) {
    this.rootView = rootView;
    this.invitesContainer = invitesContainer;
    this.mainContainer = mainContainer;
    this.membersContainer = membersContainer;
    this.pieChartContainer = pieChartContainer;
    this.progressBar = progressBar;
    this.teamGraphContainer = teamGraphContainer;
    this.teamGraphFragmentContainer = teamGraphFragmentContainer;
    this.textDistanceLabel = textDistanceLabel;
    this.textDistanceValue = textDistanceValue;
    this.textLeaderboardValue = textLeaderboardValue;
    this.textName = textName;
    this.textPercent = textPercent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyTeamFilledBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyTeamFilledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater with attachToRoot false, which only shapes the root's
    // layout params; actual attachment happens in the branch below and dereferences parent.
    View root = inflater.inflate(R.layout.fragment_my_team_filled, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyTeamFilledBinding bind(@NonNull View rootView) {
    int id;
    // Twelve lookups follow, each storing its id first; the first null one breaks out to the
    // message code, so the views already found are discarded.
    missingId: {
      id = R.id.invitesContainer;
      LinearLayout invitesContainer = ViewBindings.findChildViewById(rootView, id);
      if (invitesContainer == null) {
        break missingId;
      }

      id = R.id.mainContainer;
      // The generic lookup infers ScrollView from the assignment; a view of another class under
      // this id throws ClassCastException here rather than breaking out.
      ScrollView mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.membersContainer;
      LinearLayout membersContainer = ViewBindings.findChildViewById(rootView, id);
      if (membersContainer == null) {
        break missingId;
      }

      id = R.id.pieChartContainer;
      FrameLayout pieChartContainer = ViewBindings.findChildViewById(rootView, id);
      if (pieChartContainer == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.teamGraphContainer;
      LinearLayout teamGraphContainer = ViewBindings.findChildViewById(rootView, id);
      if (teamGraphContainer == null) {
        break missingId;
      }

      id = R.id.teamGraphFragmentContainer;
      FrameLayout teamGraphFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (teamGraphFragmentContainer == null) {
        break missingId;
      }

      id = R.id.textDistanceLabel;
      TextView textDistanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (textDistanceLabel == null) {
        break missingId;
      }

      id = R.id.textDistanceValue;
      TextView textDistanceValue = ViewBindings.findChildViewById(rootView, id);
      if (textDistanceValue == null) {
        break missingId;
      }

      id = R.id.textLeaderboardValue;
      TextView textLeaderboardValue = ViewBindings.findChildViewById(rootView, id);
      if (textLeaderboardValue == null) {
        break missingId;
      }

      id = R.id.textName;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.textPercent;
      TextView textPercent = ViewBindings.findChildViewById(rootView, id);
      if (textPercent == null) {
        break missingId;
      }

      // All twelve children are non-null here; the root cast throws ClassCastException if the
      // layout root is not a FrameLayout.
      return new FragmentMyTeamFilledBinding((FrameLayout) rootView, invitesContainer, mainContainer,
          membersContainer, pieChartContainer, progressBar, teamGraphContainer,
          teamGraphFragmentContainer, textDistanceLabel, textDistanceValue, textLeaderboardValue,
          textName, textPercent);
    }
    // id holds the last id tried, which is the missing one; getResourceName turns it into a
    // readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
