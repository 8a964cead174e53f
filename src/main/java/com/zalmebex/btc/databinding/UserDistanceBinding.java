/*
 * Binds the user_distance layout: a RelativeLayout holding a FrameLayout, three plain Views and
 * two text views. inflate creates the tree and optionally attaches it to a parent before
 * delegating to bind. bind resolves the six children by id in a fixed order and throws a
 * NullPointerException naming the first missing view, so every returned binding has all fields
 * set. The class holds only references and does not change the views.
 */
package com.zalmebex.btc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalmebex.btc.R;

public final class UserDistanceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout barContainer;

  /**
   * The three bar fields are typed as plain View, so a view of any class with these ids is
   * accepted without a narrowing cast.
   */
  @NonNull
  public final View barGreen;

  @NonNull
  public final View barGrey;

  @NonNull
  public final View barYellow;

  @NonNull
  public final TextView textLabel;

  @NonNull
  public final TextView textValue;

  /**
   * Reached only from bind, once all six lookups have succeeded.
   */
  private UserDistanceBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout barContainer, @NonNull View barGreen, @NonNull View barGrey,
      @NonNull View barYellow, @NonNull TextView textLabel, @NonNull TextView textValue) {
    this.rootView = rootView;
    this.barContainer = barContainer;
    this.barGreen = barGreen;
    this.barGrey = barGrey;
    this.barYellow = barYellow;
    this.textLabel = textLabel;
    this.textValue = textValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserDistanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserDistanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root, not the parent, is returned; when attachToParent is
    // true, the parent must be non-null for addView below.
    View root = inflater.inflate(R.layout.user_distance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserDistanceBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from barContainer to textValue; the first null breaks out with id left on that
    // view's id.
    missingId: {
      id = R.id.barContainer;
      FrameLayout barContainer = ViewBindings.findChildViewById(rootView, id);
      if (barContainer == null) {
        break missingId;
      }

      id = R.id.barGreen;
      View barGreen = ViewBindings.findChildViewById(rootView, id);
      if (barGreen == null) {
        break missingId;
      }

      id = R.id.barGrey;
      View barGrey = ViewBindings.findChildViewById(rootView, id);
      if (barGrey == null) {
        break missingId;
      }

      id = R.id.barYellow;
      View barYellow = ViewBindings.findChildViewById(rootView, id);
      if (barYellow == null) {
        break missingId;
      }

      id = R.id.textLabel;
      TextView textLabel = ViewBindings.findChildViewById(rootView, id);
      if (textLabel == null) {
        break missingId;
      }

      id = R.id.textValue;
      TextView textValue = ViewBindings.findChildViewById(rootView, id);
      if (textValue == null) {
        break missingId;
      }

      // Requires the layout root to be a RelativeLayout, matching the return type of getRoot.
      return new UserDistanceBinding((RelativeLayout) rootView, barContainer, barGreen, barGrey,
          barYellow, textLabel, textValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
