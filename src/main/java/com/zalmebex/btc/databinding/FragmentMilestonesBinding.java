/*
 * Gives typed access to the eight required child views of the fragment_milestones layout, rooted
 * in a FrameLayout. Callers get an instance from one of the inflate overloads, which build the
 * layout and defer to bind, or from bind directly when the view already exists. bind looks up each
 * id in declaration order and either returns a fully populated object or throws naming the first
 * missing id, so a binding never has a null field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.zalmebex.btc.R;

public final class FragmentMilestonesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout contentContainer;

  /**
   * Typed as plain View, so any view class under this id satisfies the lookup.
   */
  @NonNull
  public final View milestoneLine;

  @NonNull
  public final FrameLayout milestoneLineContainer;

  @NonNull
  public final FrameLayout milestoneSelectorContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textDistancePercent;

  @NonNull
  public final TextView textDistanceSteps;

  /**
   * Obtained through the same generic lookup as the others; a view under this id that is not a
   * ViewPager fails with a ClassCastException in bind.
   */
  @NonNull
  public final ViewPager viewPager;

  private FragmentMilestonesBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout contentContainer, @NonNull View milestoneLine,
      @NonNull FrameLayout milestoneLineContainer, @NonNull FrameLayout milestoneSelectorContainer,
      @NonNull ProgressBar progressBar, @NonNull TextView textDistancePercent,
      @NonNull TextView textDistanceSteps, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.milestoneLine = milestoneLine;
    this.milestoneLineContainer = milestoneLineContainer;
    this.milestoneSelectorContainer = milestoneSelectorContainer;
    this.progressBar = progressBar;
    this.textDistancePercent = textDistancePercent;
    this.textDistanceSteps = textDistanceSteps;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMilestonesBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMilestonesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when attachToParent is true, so the root is built and then added with
    // addView below; that path needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_milestones, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMilestonesBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup below sets id first; on a null result the break skips to the message code after
    // the block, which reports the id stored last.
    missingId: {
      id = R.id.contentContainer;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.milestoneLine;
      View milestoneLine = ViewBindings.findChildViewById(rootView, id);
      if (milestoneLine == null) {
        break missingId;
      }

      id = R.id.milestoneLineContainer;
      FrameLayout milestoneLineContainer = ViewBindings.findChildViewById(rootView, id);
      if (milestoneLineContainer == null) {
        break missingId;
      }

      id = R.id.milestoneSelectorContainer;
      FrameLayout milestoneSelectorContainer = ViewBindings.findChildViewById(rootView, id);
      if (milestoneSelectorContainer == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textDistancePercent;
      TextView textDistancePercent = ViewBindings.findChildViewById(rootView, id);
      if (textDistancePercent == null) {
        break missingId;
      }

      id = R.id.textDistanceSteps;
      TextView textDistanceSteps = ViewBindings.findChildViewById(rootView, id);
      if (textDistanceSteps == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Only reached after all eight lookups succeeded; the root cast to FrameLayout throws if the
      // layout's root is another type.
      return new FragmentMilestonesBinding((FrameLayout) rootView, contentContainer, milestoneLine,
          milestoneLineContainer, milestoneSelectorContainer, progressBar, textDistancePercent,
          textDistanceSteps, viewPager);
    }
    // Resolving the id to its resource name gives a readable entry in the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
