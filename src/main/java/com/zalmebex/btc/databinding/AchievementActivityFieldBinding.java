/*
 * View binding for the achievement_activity_field layout: a LinearLayout root holding an
 * AchievementActivityView and a TextView named buttonShare. inflate creates the view tree and
 * hands it to bind. bind looks up each required child by id and either returns a binding holding
 * all of them or throws NullPointerException naming the first one missing.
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
import com.zalmebex.btc.ui.AchievementActivityView;

public final class AchievementActivityFieldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AchievementActivityView achievementActivityView;

  @NonNull
  public final TextView buttonShare;

  /**
   * Private, so bindings come only from bind, after every view has been found.
   */
  private AchievementActivityFieldBinding(@NonNull LinearLayout rootView,
      @NonNull AchievementActivityView achievementActivityView, @NonNull TextView buttonShare) {
    this.rootView = rootView;
    this.achievementActivityView = achievementActivityView;
    this.buttonShare = buttonShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AchievementActivityFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AchievementActivityFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets bind run on the new tree before it is attached. addView then attaches it
    // only when asked, which requires a non-null parent in that case.
    View root = inflater.inflate(R.layout.achievement_activity_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AchievementActivityFieldBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.achievementActivityView;
      AchievementActivityView achievementActivityView = ViewBindings.findChildViewById(rootView, id);
      if (achievementActivityView == null) {
        break missingId;
      }

      id = R.id.buttonShare;
      TextView buttonShare = ViewBindings.findChildViewById(rootView, id);
      if (buttonShare == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new AchievementActivityFieldBinding((LinearLayout) rootView, achievementActivityView,
          buttonShare);
    }
    // id still holds the lookup that failed. For example, a missing buttonShare gives a message
    // ending in its full resource name, in package:id/buttonShare form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
