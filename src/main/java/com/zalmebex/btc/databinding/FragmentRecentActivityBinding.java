/*
 * Wraps the fragment_recent_activity layout, a LinearLayout root with thirteen required children.
 * They include TextViews, FrameLayout and LinearLayout containers, a ProgressBar, a RecyclerView
 * and a SwipeRefreshLayout. Both inflate overloads build the view tree and pass it to bind, which
 * finds each child by ID in declaration order and builds the binding only when all are present.
 * Each lookup searches the whole tree below the root, so every field is resolved by its own ID,
 * whatever its nesting. The first missing view aborts with a NullPointerException naming its
 * resource.
 */
package com.zalmebex.btc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalmebex.btc.R;

public final class FragmentRecentActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView distanceLabel;

  @NonNull
  public final TextView distanceValue;

  /**
   * Found by its own ID. bind does not check which of the other bound views this container holds.
   */
  @NonNull
  public final FrameLayout placeContainer;

  @NonNull
  public final TextView placeLabel;

  @NonNull
  public final TextView placeValue;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Typed as the AndroidX RecyclerView, so bind rejects a view of any other class with this ID
   * through a failed cast.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout statsContainer;

  @NonNull
  public final FrameLayout stepsContainer;

  @NonNull
  public final TextView stepsLabel;

  @NonNull
  public final TextView stepsValue;

  /**
   * Like recyclerView, this is looked up separately, and bind does not check how the two are
   * nested.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView textNoResults;

  private FragmentRecentActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView distanceLabel, @NonNull TextView distanceValue,
      @NonNull FrameLayout placeContainer, @NonNull TextView placeLabel,
      @NonNull TextView placeValue, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout statsContainer,
      @NonNull FrameLayout stepsContainer, @NonNull TextView stepsLabel,
      @NonNull TextView stepsValue, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextView textNoResults) {
    this.rootView = rootView;
    this.distanceLabel = distanceLabel;
    this.distanceValue = distanceValue;
    this.placeContainer = placeContainer;
    this.placeLabel = placeLabel;
    this.placeValue = placeValue;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.statsContainer = statsContainer;
    this.stepsContainer = stepsContainer;
    this.stepsLabel = stepsLabel;
    this.stepsValue = stepsValue;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.textNoResults = textNoResults;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecentActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no container layout parameters and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecentActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent while passing false lets layout parameters be built for that container
    // without attaching. Attaching is done below and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_recent_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecentActivityBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to report its resource name.
    int id;
    missingId: {
      // The thirteen lookups run in this order, each storing its ID in id first. If progressBar
      // and textNoResults are both missing, progressBar is reported because it comes sixth and
      // textNoResults thirteenth.
      id = R.id.distanceLabel;
      TextView distanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (distanceLabel == null) {
        break missingId;
      }

      id = R.id.distanceValue;
      TextView distanceValue = ViewBindings.findChildViewById(rootView, id);
      if (distanceValue == null) {
        break missingId;
      }

      id = R.id.placeContainer;
      FrameLayout placeContainer = ViewBindings.findChildViewById(rootView, id);
      if (placeContainer == null) {
        break missingId;
      }

      id = R.id.placeLabel;
      TextView placeLabel = ViewBindings.findChildViewById(rootView, id);
      if (placeLabel == null) {
        break missingId;
      }

      id = R.id.placeValue;
      TextView placeValue = ViewBindings.findChildViewById(rootView, id);
      if (placeValue == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // The generic result is cast to ProgressBar on assignment, so a mismatched view type throws
      // ClassCastException here rather than reaching the null check.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.statsContainer;
      LinearLayout statsContainer = ViewBindings.findChildViewById(rootView, id);
      if (statsContainer == null) {
        break missingId;
      }

      id = R.id.stepsContainer;
      FrameLayout stepsContainer = ViewBindings.findChildViewById(rootView, id);
      if (stepsContainer == null) {
        break missingId;
      }

      id = R.id.stepsLabel;
      TextView stepsLabel = ViewBindings.findChildViewById(rootView, id);
      if (stepsLabel == null) {
        break missingId;
      }

      id = R.id.stepsValue;
      TextView stepsValue = ViewBindings.findChildViewById(rootView, id);
      if (stepsValue == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      // A SwipeRefreshLayout from a different package would fail this cast, since the field type
      // is the AndroidX class.
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.textNoResults;
      TextView textNoResults = ViewBindings.findChildViewById(rootView, id);
      if (textNoResults == null) {
        break missingId;
      }

      // The root cast runs only after all thirteen children are found, so a non-LinearLayout root
      // shows up last, as a ClassCastException.
      return new FragmentRecentActivityBinding((LinearLayout) rootView, distanceLabel,
          distanceValue, placeContainer, placeLabel, placeValue, progressBar, recyclerView,
          statsContainer, stepsContainer, stepsLabel, stepsValue, swipeRefreshLayout, textNoResults);
    }
    // id still holds the ID of the lookup that broke out, and getResourceName turns it into the
    // package:id/entry form shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
