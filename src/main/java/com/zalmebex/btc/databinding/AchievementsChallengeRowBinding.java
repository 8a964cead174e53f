/*
 * View binding for the achievements_challenge_row layout: a LinearLayout root with six BannerImage
 * children, image1 to image6. inflate builds the tree and passes it to bind. bind looks the six up
 * by id in numeric order and returns a binding only when all are present. Otherwise it throws
 * NullPointerException carrying the resource name of the first one missing.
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
import com.zalmebex.btc.ui.BannerImage;

public final class AchievementsChallengeRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BannerImage image1;

  @NonNull
  public final BannerImage image2;

  @NonNull
  public final BannerImage image3;

  @NonNull
  public final BannerImage image4;

  @NonNull
  public final BannerImage image5;

  @NonNull
  public final BannerImage image6;

  /**
   * Private: the only path to an instance is bind, so all six image fields are non-null.
   */
  private AchievementsChallengeRowBinding(@NonNull LinearLayout rootView,
      @NonNull BannerImage image1, @NonNull BannerImage image2, @NonNull BannerImage image3,
      @NonNull BannerImage image4, @NonNull BannerImage image5, @NonNull BannerImage image6) {
    this.rootView = rootView;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.image4 = image4;
    this.image5 = image5;
    this.image6 = image6;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AchievementsChallengeRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand that inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AchievementsChallengeRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so bind can check it first. attachToParent then adds it,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.achievements_challenge_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AchievementsChallengeRowBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Checks run from image1 through image6 in order. If both image2 and image5 were missing, the
    // error would name image2, since the block exits on the first failure.
    missingId: {
      id = R.id.image1;
      BannerImage image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image2;
      BannerImage image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.image3;
      BannerImage image3 = ViewBindings.findChildViewById(rootView, id);
      if (image3 == null) {
        break missingId;
      }

      id = R.id.image4;
      BannerImage image4 = ViewBindings.findChildViewById(rootView, id);
      if (image4 == null) {
        break missingId;
      }

      id = R.id.image5;
      BannerImage image5 = ViewBindings.findChildViewById(rootView, id);
      if (image5 == null) {
        break missingId;
      }

      id = R.id.image6;
      BannerImage image6 = ViewBindings.findChildViewById(rootView, id);
      if (image6 == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. The root must be a LinearLayout, or the cast
      // throws ClassCastException.
      return new AchievementsChallengeRowBinding((LinearLayout) rootView, image1, image2, image3,
          image4, image5, image6);
    }
    // Turns the numeric id left in id into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
