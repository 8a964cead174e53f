/*
 * Binds the activity_team_profile layout: a RelativeLayout root, one TextView, and an included
 * sub-layout wrapped in its own FragmentMyTeamFilledBinding. inflate builds the tree and passes it
 * to bind. bind finds the TextView, then finds the included view and binds it through that class,
 * and only then builds this object. A missing ID ends in a NullPointerException naming it.
 */
package com.zalmebex.btc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalmebex.btc.R;

public final class ActivityTeamProfileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView buttonClose;

  /**
   * This is a nested binding rather than a view, so fields inside the included layout are reached
   * through it.
   */
  @NonNull
  public final FragmentMyTeamFilledBinding myTeamFilledBinding;

  private ActivityTeamProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView buttonClose, @NonNull FragmentMyTeamFilledBinding myTeamFilledBinding) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.myTeamFilledBinding = myTeamFilledBinding;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeamProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeamProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_team_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeamProfileBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.buttonClose;
      TextView buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.myTeamFilledBinding;
      View myTeamFilledBinding = ViewBindings.findChildViewById(rootView, id);
      if (myTeamFilledBinding == null) {
        break missingId;
      }
      // Called only after the included view is found. Any exception from this nested bind passes
      // straight out and bypasses the missing-ID message below.
      FragmentMyTeamFilledBinding binding_myTeamFilledBinding = FragmentMyTeamFilledBinding.bind(myTeamFilledBinding);

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ActivityTeamProfileBinding((RelativeLayout) rootView, buttonClose,
          binding_myTeamFilledBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
