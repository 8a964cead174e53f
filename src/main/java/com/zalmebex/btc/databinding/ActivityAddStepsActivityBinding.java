/*
 * View binding for the activity_add_steps_activity layout, whose FrameLayout root holds a
 * LinearLayout activityTypesContainer, two ImageButtons and two TextViews. inflate creates the
 * tree without attaching it, optionally adds it to a parent, then calls bind. bind resolves the
 * five children by id in the order they are declared. It either returns a binding holding them all
 * or throws NullPointerException naming the first one it could not find.
 */
package com.zalmebex.btc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalmebex.btc.R;

public final class ActivityAddStepsActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout activityTypesContainer;

  @NonNull
  public final ImageButton buttonBack;

  @NonNull
  public final ImageButton buttonClose;

  @NonNull
  public final TextView buttonConversionChart;

  @NonNull
  public final TextView textWhichActivity;

  /**
   * Private. bind is the only caller and passes only views it has found, which is what lets every
   * field be marked NonNull.
   */
  private ActivityAddStepsActivityBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout activityTypesContainer, @NonNull ImageButton buttonBack,
      @NonNull ImageButton buttonClose, @NonNull TextView buttonConversionChart,
      @NonNull TextView textWhichActivity) {
    this.rootView = rootView;
    this.activityTypesContainer = activityTypesContainer;
    this.buttonBack = buttonBack;
    this.buttonClose = buttonClose;
    this.buttonConversionChart = buttonConversionChart;
    this.textWhichActivity = textWhichActivity;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddStepsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddStepsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root itself rather
    // than the parent. Attachment happens afterwards through addView.
    View root = inflater.inflate(R.layout.activity_add_steps_activity, parent, false);
    // A true attachToParent with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddStepsActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Lookups follow field order: activityTypesContainer, buttonBack, buttonClose,
    // buttonConversionChart, textWhichActivity. The first null decides the error.
    missingId: {
      id = R.id.activityTypesContainer;
      LinearLayout activityTypesContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityTypesContainer == null) {
        break missingId;
      }

      id = R.id.buttonBack;
      ImageButton buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.buttonClose;
      ImageButton buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.buttonConversionChart;
      TextView buttonConversionChart = ViewBindings.findChildViewById(rootView, id);
      if (buttonConversionChart == null) {
        break missingId;
      }

      id = R.id.textWhichActivity;
      TextView textWhichActivity = ViewBindings.findChildViewById(rootView, id);
      if (textWhichActivity == null) {
        break missingId;
      }

      // Every lookup has succeeded at this point. The cast requires the root to be a FrameLayout.
      return new ActivityAddStepsActivityBinding((FrameLayout) rootView, activityTypesContainer,
          buttonBack, buttonClose, buttonConversionChart, textWhichActivity);
    }
    // For example, with buttonClose missing, id still equals R.id.buttonClose and the message
    // names that resource in package:id/buttonClose form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
