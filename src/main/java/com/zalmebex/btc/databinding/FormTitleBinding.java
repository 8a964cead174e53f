/*
 * Wraps the form_title layout, whose only required child is the textFormTitle text view under a
 * LinearLayout root. The inflate overloads build the view tree and delegate to bind, which looks
 * up that single id and either returns the binding or throws an error naming the id.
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

public final class FormTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textFormTitle;

  private FormTitleBinding(@NonNull LinearLayout rootView, @NonNull TextView textFormTitle) {
    this.rootView = rootView;
    this.textFormTitle = textFormTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form is the same as passing a null parent and no attachment, so the
    // returned root has no parent until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.form_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormTitleBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // With only one lookup, the break can only ever report textFormTitle.
    missingId: {
      id = R.id.textFormTitle;
      TextView textFormTitle = ViewBindings.findChildViewById(rootView, id);
      if (textFormTitle == null) {
        break missingId;
      }

      return new FormTitleBinding((LinearLayout) rootView, textFormTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
