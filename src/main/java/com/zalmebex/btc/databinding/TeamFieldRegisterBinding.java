/*
 * Binds the team_field_register layout, a LinearLayout with three text views. inflate builds the
 * layout, attaches it only when asked and hands the root to bind. bind looks up the three views by
 * id in order and throws a NullPointerException naming the first missing one.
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

public final class TeamFieldRegisterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewLocation;

  @NonNull
  public final TextView textViewMembers;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private TeamFieldRegisterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textViewLocation, @NonNull TextView textViewMembers,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.textViewLocation = textViewLocation;
    this.textViewMembers = textViewMembers;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeamFieldRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeamFieldRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater returns the inflated root itself; the parent only shapes
    // layout params until addView runs below.
    View root = inflater.inflate(R.layout.team_field_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamFieldRegisterBinding bind(@NonNull View rootView) {
    int id;
    // If textViewMembers is missing, id holds R.id.textViewMembers when the break leaves this
    // block, and textViewTitle is never searched.
    missingId: {
      id = R.id.textViewLocation;
      TextView textViewLocation = ViewBindings.findChildViewById(rootView, id);
      if (textViewLocation == null) {
        break missingId;
      }

      id = R.id.textViewMembers;
      TextView textViewMembers = ViewBindings.findChildViewById(rootView, id);
      if (textViewMembers == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout's root is not a LinearLayout.
      return new TeamFieldRegisterBinding((LinearLayout) rootView, textViewLocation, textViewMembers,
          textViewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
