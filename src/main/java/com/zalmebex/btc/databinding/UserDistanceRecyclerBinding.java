/*
 * Binds the user_distance_recycler layout, whose RelativeLayout root holds three plain Views and
 * two text views. Unlike the other bindings, barContainer is not looked up by id but taken from
 * the root itself, so barContainer and getRoot return the same object. Otherwise inflate and bind
 * follow the usual path: optional attach, then id lookups in order, with a NullPointerException
 * naming the first missing view.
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

public final class UserDistanceRecyclerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View bar;

  /**
   * Refers to the same object as rootView; bind sets it from the root instead of finding it among
   * the root's children.
   */
  @NonNull
  public final RelativeLayout barContainer;

  @NonNull
  public final View buttonAdd;

  @NonNull
  public final View jaggedLine;

  @NonNull
  public final TextView textLabel;

  @NonNull
  public final TextView textValue;

  private UserDistanceRecyclerBinding(@NonNull RelativeLayout rootView, @NonNull View bar,
      @NonNull RelativeLayout barContainer, @NonNull View buttonAdd, @NonNull View jaggedLine,
      @NonNull TextView textLabel, @NonNull TextView textValue) {
    this.rootView = rootView;
    this.bar = bar;
    this.barContainer = barContainer;
    this.buttonAdd = buttonAdd;
    this.jaggedLine = jaggedLine;
    this.textLabel = textLabel;
    this.textValue = textValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserDistanceRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserDistanceRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true, addView below needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.user_distance_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserDistanceRecyclerBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id holding the missing view's id; barContainer needs no check
    // because it comes from the root.
    missingId: {
      id = R.id.bar;
      View bar = ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
        break missingId;
      }

      // The root layout itself is the bar container
      RelativeLayout barContainer = (RelativeLayout) rootView;

      // The root was already cast to RelativeLayout above, so a root of another type fails there
      // with ClassCastException before buttonAdd and the later views are searched.
      id = R.id.buttonAdd;
      View buttonAdd = ViewBindings.findChildViewById(rootView, id);
      if (buttonAdd == null) {
        break missingId;
      }

      id = R.id.jaggedLine;
      View jaggedLine = ViewBindings.findChildViewById(rootView, id);
      if (jaggedLine == null) {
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

      // rootView is cast again for the root field; both casts yield the same RelativeLayout
      // instance.
      return new UserDistanceRecyclerBinding((RelativeLayout) rootView, bar, barContainer, buttonAdd,
          jaggedLine, textLabel, textValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
