/*
 * Wraps the fragment_profile layout, whose LinearLayout root is exposed twice: through getRoot via
 * the private rootView_ field, and through the public rootView field. bind sets both to the same
 * object. The other nine fields come from ID lookups below the root, run in a fixed order, and the
 * first missing one aborts bind with a NullPointerException naming its resource. The constructor
 * is private and both inflate overloads end in bind, so every instance passes the same checks.
 */
package com.zalmebex.btc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalmebex.btc.R;

public final class FragmentProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView avatarBackground;

  @NonNull
  public final FrameLayout avatarContainer;

  @NonNull
  public final ImageButton buttonAchievements;

  @NonNull
  public final ImageButton buttonActivity;

  @NonNull
  public final ImageButton buttonGraph;

  @NonNull
  public final ImageButton buttonNews;

  @NonNull
  public final FrameLayout fragmentProfileContainer;

  /**
   * No lookup fills this field. bind passes the root itself, because findChildViewById searches
   * only the root's children and their descendants, not the root.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView textViewName;

  private FragmentProfileBinding(@NonNull LinearLayout rootView_, @NonNull ImageView avatar,
      @NonNull ImageView avatarBackground, @NonNull FrameLayout avatarContainer,
      @NonNull ImageButton buttonAchievements, @NonNull ImageButton buttonActivity,
      @NonNull ImageButton buttonGraph, @NonNull ImageButton buttonNews,
      @NonNull FrameLayout fragmentProfileContainer, @NonNull LinearLayout rootView,
      @NonNull TextView textViewName) {
    this.rootView_ = rootView_;
    this.avatar = avatar;
    this.avatarBackground = avatarBackground;
    this.avatarContainer = avatarContainer;
    this.buttonAchievements = buttonAchievements;
    this.buttonActivity = buttonActivity;
    this.buttonGraph = buttonGraph;
    this.buttonNews = buttonNews;
    this.fragmentProfileContainer = fragmentProfileContainer;
    // From bind, this parameter and the first one receive the same object, so the two root fields
    // can never point to different views.
    this.rootView = rootView;
    this.textViewName = textViewName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout parameters from that container.
    // The explicit addView below attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to report its resource name.
    int id;
    missingId: {
      // id changes before every lookup, so the error reports the first missing view in this order.
      // With avatar and textViewName both absent, avatar is named.
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatarBackground;
      ImageView avatarBackground = ViewBindings.findChildViewById(rootView, id);
      if (avatarBackground == null) {
        break missingId;
      }

      id = R.id.avatarContainer;
      // Assignment casts the generic result to FrameLayout, so a view of another class with this
      // ID throws ClassCastException here.
      FrameLayout avatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarContainer == null) {
        break missingId;
      }

      id = R.id.buttonAchievements;
      // The four ImageButton lookups follow the same pattern. A plain ImageView carrying one of
      // these IDs fails the cast.
      ImageButton buttonAchievements = ViewBindings.findChildViewById(rootView, id);
      if (buttonAchievements == null) {
        break missingId;
      }

      id = R.id.buttonActivity;
      ImageButton buttonActivity = ViewBindings.findChildViewById(rootView, id);
      if (buttonActivity == null) {
        break missingId;
      }

      id = R.id.buttonGraph;
      ImageButton buttonGraph = ViewBindings.findChildViewById(rootView, id);
      if (buttonGraph == null) {
        break missingId;
      }

      id = R.id.buttonNews;
      ImageButton buttonNews = ViewBindings.findChildViewById(rootView, id);
      if (buttonNews == null) {
        break missingId;
      }

      id = R.id.fragmentProfileContainer;
      FrameLayout fragmentProfileContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentProfileContainer == null) {
        break missingId;
      }

      // The layout's root view carries the rootView ID itself.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.textViewName;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      // The first argument is the cast root, which becomes the private rootView_ returned by
      // getRoot. The local rootView_ goes into the public rootView field, so the same view is
      // passed in both places.
      return new FragmentProfileBinding((LinearLayout) rootView, avatar, avatarBackground,
          avatarContainer, buttonAchievements, buttonActivity, buttonGraph, buttonNews,
          fragmentProfileContainer, rootView_, textViewName);
    }
    // Only a break reaches this line, so id names a child lookup and never the root alias, which
    // has no check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
