/*
 * Wraps the activity_onboarding layout in an object with typed references to its root FrameLayout
 * and seven child views: five FrameLayouts, one ImageView and one LinearLayout. The inflate
 * overloads build the tree and pass it to bind. bind searches for every child in the order the
 * fields are declared and constructs the object only when none is missing. A missing child stops
 * the search and raises a NullPointerException whose message is that child's resource name.
 * Callers therefore get either a binding with every field non-null or no binding at all.
 */
package com.zalmebex.btc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalmebex.btc.R;

public final class ActivityOnboardingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer1;

  @NonNull
  public final FrameLayout fragmentContainer2;

  @NonNull
  public final FrameLayout fragmentContainerContainer;

  @NonNull
  public final ImageView imageBrand;

  @NonNull
  public final FrameLayout imageBrandContainer;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final FrameLayout splashContainer;

  private ActivityOnboardingBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fragmentContainer1, @NonNull FrameLayout fragmentContainer2,
      @NonNull FrameLayout fragmentContainerContainer, @NonNull ImageView imageBrand,
      @NonNull FrameLayout imageBrandContainer, @NonNull LinearLayout mainContainer,
      @NonNull FrameLayout splashContainer) {
    this.rootView = rootView;
    this.fragmentContainer1 = fragmentContainer1;
    this.fragmentContainer2 = fragmentContainer2;
    this.fragmentContainerContainer = fragmentContainerContainer;
    this.imageBrand = imageBrand;
    this.imageBrandContainer = imageBrandContainer;
    this.mainContainer = mainContainer;
    this.splashContainer = splashContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the new root rather than the parent, which bind
    // needs. Attaching then happens below only when asked, and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardingBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The block is left either by the return at its end or by a break from the first lookup that
    // yields null. After a break, id still holds the ID that failed.
    missingId: {
      id = R.id.fragmentContainer1;
      FrameLayout fragmentContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer1 == null) {
        break missingId;
      }

      id = R.id.fragmentContainer2;
      FrameLayout fragmentContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer2 == null) {
        break missingId;
      }

      id = R.id.fragmentContainerContainer;
      FrameLayout fragmentContainerContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerContainer == null) {
        break missingId;
      }

      id = R.id.imageBrand;
      // Like every lookup here, a view with this ID but a different class fails with
      // ClassCastException on assignment rather than being reported as missing.
      ImageView imageBrand = ViewBindings.findChildViewById(rootView, id);
      if (imageBrand == null) {
        break missingId;
      }

      id = R.id.imageBrandContainer;
      FrameLayout imageBrandContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageBrandContainer == null) {
        break missingId;
      }

      id = R.id.mainContainer;
      LinearLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.splashContainer;
      FrameLayout splashContainer = ViewBindings.findChildViewById(rootView, id);
      if (splashContainer == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout. Any other root type fails here
      // with ClassCastException, even though all seven children were found.
      return new ActivityOnboardingBinding((FrameLayout) rootView, fragmentContainer1,
          fragmentContainer2, fragmentContainerContainer, imageBrand, imageBrandContainer,
          mainContainer, splashContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
