/*
 * Wraps the fixed profile picture onboarding layout, with a LinearLayout root, and a binding for
 * the profile picture content nested in it. inflate inflates the layout and calls bind, which
 * finds the nested content view and binds it through
 * FragmentOnboardingProfilePictureContentBinding.bind. That call in turn binds the bottom-button
 * bar, so one bind here checks three levels of views. A failure at any level throws a
 * NullPointerException naming the first missing id at that level.
 */
package com.zalmebex.btc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalmebex.btc.R;

public final class FragmentOnboardingProfilePictureFixedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FragmentOnboardingProfilePictureContentBinding fragmentOnboardingProfilePictureContent;

  /**
   * Private; only bind constructs it, once the nested content has bound completely.
   */
  private FragmentOnboardingProfilePictureFixedBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentOnboardingProfilePictureContentBinding fragmentOnboardingProfilePictureContent) {
    this.rootView = rootView;
    this.fragmentOnboardingProfilePictureContent = fragmentOnboardingProfilePictureContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingProfilePictureFixedBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, so the root comes back detached and without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingProfilePictureFixedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied below through addView rather than by the inflater, keeping the
    // layout root as the view passed to bind.
    View root = inflater.inflate(R.layout.fragment_onboarding_profile_picture_fixed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingProfilePictureFixedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.fragmentOnboardingProfilePictureContent;
      View fragmentOnboardingProfilePictureContent = ViewBindings.findChildViewById(rootView, id);
      if (fragmentOnboardingProfilePictureContent == null) {
        break missingId;
      }
      // Throws before returning if the content lacks its bar, its buttons or any of its other
      // views, so the content field is never partly bound.
      FragmentOnboardingProfilePictureContentBinding binding_fragmentOnboardingProfilePictureContent = FragmentOnboardingProfilePictureContentBinding.bind(fragmentOnboardingProfilePictureContent);

      // The cast needs a LinearLayout root, or it throws ClassCastException.
      return new FragmentOnboardingProfilePictureFixedBinding((LinearLayout) rootView,
          binding_fragmentOnboardingProfilePictureContent);
    }
    // Only a missing content view itself reaches this line; deeper failures throw from the nested
    // bind calls.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
