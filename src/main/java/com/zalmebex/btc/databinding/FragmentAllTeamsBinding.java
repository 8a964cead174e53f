/*
 * Binds the fragment_all_teams layout under a LinearLayout root. Its five required children are
 * three TextViews (buttonFavourites, buttonLeaderboard and buttonSegment), the LinearLayout
 * buttonSegmentContainer and a NonSwipeableViewPager. inflate builds the tree and passes its root
 * to bind, which looks up the five ids in a fixed order and creates the binding only when every
 * one is found. The constructor is private, so bind is the only way to obtain an instance, and
 * each public field then holds a non-null view.
 */
package com.zalmebex.btc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalmebex.btc.R;
import com.zalmebex.btc.ui.NonSwipeableViewPager;

public final class FragmentAllTeamsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buttonFavourites;

  @NonNull
  public final TextView buttonLeaderboard;

  @NonNull
  public final TextView buttonSegment;

  @NonNull
  public final LinearLayout buttonSegmentContainer;

  /**
   * Declared with the pager class from the app's ui package, so the layout must use that class for
   * this id or bind fails on the cast.
   */
  @NonNull
  public final NonSwipeableViewPager viewPager;

  private FragmentAllTeamsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView buttonFavourites, @NonNull TextView buttonLeaderboard,
      @NonNull TextView buttonSegment, @NonNull LinearLayout buttonSegmentContainer,
      @NonNull NonSwipeableViewPager viewPager) {
    this.rootView = rootView;
    this.buttonFavourites = buttonFavourites;
    this.buttonLeaderboard = buttonLeaderboard;
    this.buttonSegment = buttonSegment;
    this.buttonSegmentContainer = buttonSegmentContainer;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAllTeamsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllTeamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; attachment is left to the addView call
    // below, so it happens at most once.
    View root = inflater.inflate(R.layout.fragment_all_teams, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllTeamsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.buttonFavourites;
      TextView buttonFavourites = ViewBindings.findChildViewById(rootView, id);
      if (buttonFavourites == null) {
        break missingId;
      }

      id = R.id.buttonLeaderboard;
      TextView buttonLeaderboard = ViewBindings.findChildViewById(rootView, id);
      if (buttonLeaderboard == null) {
        break missingId;
      }

      id = R.id.buttonSegment;
      TextView buttonSegment = ViewBindings.findChildViewById(rootView, id);
      if (buttonSegment == null) {
        break missingId;
      }

      id = R.id.buttonSegmentContainer;
      LinearLayout buttonSegmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonSegmentContainer == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // findChildViewById infers its return type from this declaration, so a view of any other
      // class under this id throws ClassCastException here.
      NonSwipeableViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the root must itself be a LinearLayout or the
      // cast throws.
      return new FragmentAllTeamsBinding((LinearLayout) rootView, buttonFavourites,
          buttonLeaderboard, buttonSegment, buttonSegmentContainer, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
