/*
 * Gives typed access to the eight required views of the fragment_milestone layout, whose root is a
 * ScrollView. The inflate overloads create the layout and delegate to bind. bind resolves each
 * view by id in a fixed order, stops at the first one absent, and otherwise passes all of them to
 * the private constructor. Two of the fields, imageView and viewDottedLine, share the BannerImage
 * type, so swapping their ids in the layout would not be caught here.
 */
package com.zalmebex.btc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalmebex.btc.R;
import com.zalmebex.btc.ui.BannerImage;

public final class FragmentMilestoneBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FrameLayout imageContainer;

  @NonNull
  public final BannerImage imageView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textBody;

  @NonNull
  public final TextView textNextMilestone;

  @NonNull
  public final TextView textPosition;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final BannerImage viewDottedLine;

  private FragmentMilestoneBinding(@NonNull ScrollView rootView,
      @NonNull FrameLayout imageContainer, @NonNull BannerImage imageView,
      @NonNull ProgressBar progressBar, @NonNull TextView textBody,
      @NonNull TextView textNextMilestone, @NonNull TextView textPosition,
      @NonNull TextView textTitle, @NonNull BannerImage viewDottedLine) {
    this.rootView = rootView;
    this.imageContainer = imageContainer;
    this.imageView = imageView;
    this.progressBar = progressBar;
    this.textBody = textBody;
    this.textNextMilestone = textNextMilestone;
    this.textPosition = textPosition;
    this.textTitle = textTitle;
    this.viewDottedLine = viewDottedLine;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMilestoneBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMilestoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false at this call; the parent only supplies layout params, and
    // adding the view is left to the check below.
    View root = inflater.inflate(R.layout.fragment_milestone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMilestoneBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is left by break on the first null lookup, skipping the constructor call
    // and falling through to the error path with id still set to that view's id.
    missingId: {
      id = R.id.imageContainer;
      FrameLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.imageView;
      // Found as BannerImage by the generic lookup; a view of another class under this id would
      // fail with a ClassCastException at this assignment.
      BannerImage imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textBody;
      TextView textBody = ViewBindings.findChildViewById(rootView, id);
      if (textBody == null) {
        break missingId;
      }

      id = R.id.textNextMilestone;
      TextView textNextMilestone = ViewBindings.findChildViewById(rootView, id);
      if (textNextMilestone == null) {
        break missingId;
      }

      id = R.id.textPosition;
      TextView textPosition = ViewBindings.findChildViewById(rootView, id);
      if (textPosition == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.viewDottedLine;
      BannerImage viewDottedLine = ViewBindings.findChildViewById(rootView, id);
      if (viewDottedLine == null) {
        break missingId;
      }

      return new FragmentMilestoneBinding((ScrollView) rootView, imageContainer, imageView,
          progressBar, textBody, textNextMilestone, textPosition, textTitle, viewDottedLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
