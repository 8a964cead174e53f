/*
 * Holds typed references to a LinearLayout root and its two required children, a share TextView
 * and a MilestoneActivityView, taken from the milestone_activity_field layout. Both inflate
 * overloads end in bind. bind looks up each child by id and either builds the holder or throws,
 * naming the first id it could not find. A returned instance therefore always has every field set.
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
import com.zalmebex.btc.ui.MilestoneActivityView;

public final class MilestoneActivityFieldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buttonShare;

  @NonNull
  public final MilestoneActivityView milestoneActivityView;

  /**
   * Private, so instances only come from bind, which checks every child for null before calling
   * it.
   */
  private MilestoneActivityFieldBinding(@NonNull LinearLayout rootView,
      @NonNull TextView buttonShare, @NonNull MilestoneActivityView milestoneActivityView) {
    this.rootView = rootView;
    this.buttonShare = buttonShare;
    this.milestoneActivityView = milestoneActivityView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MilestoneActivityFieldBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MilestoneActivityFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so that its LayoutParams type is used for the root, but attachment always
    // happens separately below; with attachToParent true, parent must be non-null or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.milestone_activity_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MilestoneActivityFieldBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.buttonShare;
      TextView buttonShare = ViewBindings.findChildViewById(rootView, id);
      if (buttonShare == null) {
        break missingId;
      }

      id = R.id.milestoneActivityView;
      MilestoneActivityView milestoneActivityView = ViewBindings.findChildViewById(rootView, id);
      if (milestoneActivityView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new MilestoneActivityFieldBinding((LinearLayout) rootView, buttonShare,
          milestoneActivityView);
    }
    // For example "Missing required view with ID:
    // com.zalmebex.btc:id/milestoneActivityView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
