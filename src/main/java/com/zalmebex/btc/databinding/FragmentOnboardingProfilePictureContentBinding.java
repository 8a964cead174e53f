/*
 * Binds the profile picture content used during onboarding: a LinearLayout root holding an
 * included bottom-button bar, text views used as delete and photo controls, an ImageView for the
 * picture, and a title text. The fixed and scrollable profile picture bindings both wrap this
 * content through its bind method. bind first binds the included bar through
 * FragmentOnboardingBottomButtonsBinding.bind. It then looks up the four remaining views in
 * declaration order, throwing at the first absent one. A returned instance therefore holds every
 * view, including both bar buttons.
 */
package com.zalmebex.btc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalmebex.btc.R;

public final class FragmentOnboardingProfilePictureContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FragmentOnboardingBottomButtonsBinding bottomButtonsBinding;

  @NonNull
  public final TextView buttonDelete;

  @NonNull
  public final TextView buttonPhoto;

  @NonNull
  public final ImageView imageProfilePicture;

  @NonNull
  public final TextView textTitle;

  /**
   * Private; only bind creates instances, after the nested bar and all four views are found.
   */
  private FragmentOnboardingProfilePictureContentBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentOnboardingBottomButtonsBinding bottomButtonsBinding,
      @NonNull TextView buttonDelete, @NonNull TextView buttonPhoto,
      @NonNull ImageView imageProfilePicture, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.bottomButtonsBinding = bottomButtonsBinding;
    this.buttonDelete = buttonDelete;
    this.buttonPhoto = buttonPhoto;
    this.imageProfilePicture = imageProfilePicture;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingProfilePictureContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent, leaving the root detached and without parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingProfilePictureContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true, the addView below adds the root,
    // so bind sees the layout root either way.
    View root = inflater.inflate(R.layout.fragment_onboarding_profile_picture_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingProfilePictureContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bottomButtonsBinding;
      View bottomButtonsBinding = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtonsBinding == null) {
        break missingId;
      }
      // The nested bind throws for a missing back or next button, so a broken bar is reported
      // before any of the four views below are checked.
      FragmentOnboardingBottomButtonsBinding binding_bottomButtonsBinding = FragmentOnboardingBottomButtonsBinding.bind(bottomButtonsBinding);

      // Reached only when the bar is complete; each later lookup overwrites id before testing,
      // which keeps id aligned with the view that fails.
      id = R.id.buttonDelete;
      TextView buttonDelete = ViewBindings.findChildViewById(rootView, id);
      if (buttonDelete == null) {
        break missingId;
      }

      id = R.id.buttonPhoto;
      TextView buttonPhoto = ViewBindings.findChildViewById(rootView, id);
      if (buttonPhoto == null) {
        break missingId;
      }

      id = R.id.imageProfilePicture;
      // Example: if the delete and photo views exist but the ImageView does not, the break leaves
      // id at R.id.imageProfilePicture and textTitle is never looked up.
      ImageView imageProfilePicture = ViewBindings.findChildViewById(rootView, id);
      if (imageProfilePicture == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // rootView must be a LinearLayout for this cast to succeed.
      return new FragmentOnboardingProfilePictureContentBinding((LinearLayout) rootView,
          binding_bottomButtonsBinding, buttonDelete, buttonPhoto, imageProfilePicture, textTitle);
    }
    // The message carries the resource name of the id that failed in this method; failures inside
    // the bar raise their own exception from the nested bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
