/*
 * Keeps references to the selectField, textLink and textTitle text views of the form_select_field
 * layout, along with its LinearLayout root. Both inflate overloads funnel into bind, which can
 * also be called on a root inflated elsewhere. bind checks the three ids in that fixed order and
 * returns an instance only when all are present. The fields are final and set once in the private
 * constructor, so a binding cannot be repointed at other views later.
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

public final class FormSelectFieldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView selectField;

  @NonNull
  public final TextView textLink;

  @NonNull
  public final TextView textTitle;

  private FormSelectFieldBinding(@NonNull LinearLayout rootView, @NonNull TextView selectField,
      @NonNull TextView textLink, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.selectField = selectField;
    this.textLink = textLink;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormSelectFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormSelectFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.form_select_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormSelectFieldBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // If selectField is found but textLink is not, id still holds R.id.textLink at the break, so
    // the message names textLink and textTitle is never looked up.
    missingId: {
      id = R.id.selectField;
      TextView selectField = ViewBindings.findChildViewById(rootView, id);
      if (selectField == null) {
        break missingId;
      }

      id = R.id.textLink;
      TextView textLink = ViewBindings.findChildViewById(rootView, id);
      if (textLink == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The root cast happens only after every lookup succeeds; a root that is not a LinearLayout
      // throws ClassCastException here instead of the missing-view error.
      return new FormSelectFieldBinding((LinearLayout) rootView, selectField, textLink, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
