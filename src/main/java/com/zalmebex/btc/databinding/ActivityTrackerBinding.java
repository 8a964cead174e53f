/*
 * Binds the activity_tracker layout, rooted in a RelativeLayout, to nine typed child references:
 * five TextViews, three RelativeLayouts and one LinearLayout. The inflate overloads build the tree
 * and pass its root to bind. bind looks up each child by ID in declaration order and constructs
 * the object only when all nine are present. A missing ID raises a NullPointerException carrying
 * that ID's resource name.
 */
package com.zalmebex.btc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalmebex.btc.R;

public final class ActivityTrackerBinding implements ViewBinding {
  /**
   * Returned by getRoot with the narrower RelativeLayout type; bind obtains it by casting the view
   * it was given.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomPanel;

  @NonNull
  public final TextView buttonPause;

  @NonNull
  public final RelativeLayout buttonPauseContainer;

  @NonNull
  public final TextView buttonResume;

  @NonNull
  public final LinearLayout buttonResumeContainer;

  @NonNull
  public final TextView buttonSave;

  @NonNull
  public final TextView buttonStart;

  @NonNull
  public final RelativeLayout buttonStartContainer;

  @NonNull
  public final TextView stepsText;

  /**
   * Private, so each instance passes through bind, which has already rejected any missing view.
   */
  private ActivityTrackerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomPanel, @NonNull TextView buttonPause,
      @NonNull RelativeLayout buttonPauseContainer, @NonNull TextView buttonResume,
      @NonNull LinearLayout buttonResumeContainer, @NonNull TextView buttonSave,
      @NonNull TextView buttonStart, @NonNull RelativeLayout buttonStartContainer,
      @NonNull TextView stepsText) {
    this.rootView = rootView;
    this.bottomPanel = bottomPanel;
    this.buttonPause = buttonPause;
    this.buttonPauseContainer = buttonPauseContainer;
    this.buttonResume = buttonResume;
    this.buttonResumeContainer = buttonResumeContainer;
    this.buttonSave = buttonSave;
    this.buttonStart = buttonStart;
    this.buttonStartContainer = buttonStartContainer;
    this.stepsText = stepsText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrackerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching, so the caller adds
    // getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrackerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the new root for bind. Attaching happens below only
    // on request, and it then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_tracker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrackerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookups stop at the first null, with id naming it. If buttonResumeContainer and stepsText
    // were both missing, only buttonResumeContainer would be reported.
    missingId: {
      id = R.id.bottomPanel;
      RelativeLayout bottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }

      id = R.id.buttonPause;
      TextView buttonPause = ViewBindings.findChildViewById(rootView, id);
      if (buttonPause == null) {
        break missingId;
      }

      id = R.id.buttonPauseContainer;
      RelativeLayout buttonPauseContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonPauseContainer == null) {
        break missingId;
      }

      id = R.id.buttonResume;
      TextView buttonResume = ViewBindings.findChildViewById(rootView, id);
      if (buttonResume == null) {
        break missingId;
      }

      id = R.id.buttonResumeContainer;
      // buttonResumeContainer is a LinearLayout while buttonPauseContainer and
      // buttonStartContainer are RelativeLayouts. A change of its class in the layout must be
      // matched here, or the assignment throws ClassCastException.
      LinearLayout buttonResumeContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonResumeContainer == null) {
        break missingId;
      }

      id = R.id.buttonSave;
      TextView buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.buttonStart;
      TextView buttonStart = ViewBindings.findChildViewById(rootView, id);
      if (buttonStart == null) {
        break missingId;
      }

      id = R.id.buttonStartContainer;
      RelativeLayout buttonStartContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonStartContainer == null) {
        break missingId;
      }

      id = R.id.stepsText;
      TextView stepsText = ViewBindings.findChildViewById(rootView, id);
      if (stepsText == null) {
        break missingId;
      }

      // The root is cast only after all nine children are found, and throws ClassCastException if
      // it is not a RelativeLayout.
      return new ActivityTrackerBinding((RelativeLayout) rootView, bottomPanel, buttonPause,
          buttonPauseContainer, buttonResume, buttonResumeContainer, buttonSave, buttonStart,
          buttonStartContainer, stepsText);
    }
    // getResourceName gives the package:type/name form of the failed ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
