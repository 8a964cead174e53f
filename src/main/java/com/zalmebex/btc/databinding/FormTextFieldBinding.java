/*
 * Binds the form_text_field layout: an EditText plus two TextViews, textTitle and
 * textViewRequired, under a LinearLayout root. inflate turns the layout resource into views and
 * hands the root to bind. bind resolves textField, textTitle and textViewRequired in that order
 * and constructs the binding only when all three exist. A caller already holding a root of this
 * layout can call bind directly instead of inflating.
 */
package com.zalmebex.btc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalmebex.btc.R;

public final class FormTextFieldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText textField;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textViewRequired;

  private FormTextFieldBinding(@NonNull LinearLayout rootView, @NonNull EditText textField,
      @NonNull TextView textTitle, @NonNull TextView textViewRequired) {
    this.rootView = rootView;
    this.textField = textField;
    this.textTitle = textTitle;
    this.textViewRequired = textViewRequired;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormTextFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormTextFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.form_text_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormTextFieldBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.textField;
      // findChildViewById is generic, so the cast to EditText happens at this assignment; a view
      // of another class with this id throws ClassCastException rather than taking the
      // missing-view path.
      EditText textField = ViewBindings.findChildViewById(rootView, id);
      if (textField == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.textViewRequired;
      TextView textViewRequired = ViewBindings.findChildViewById(rootView, id);
      if (textViewRequired == null) {
        break missingId;
      }

      return new FormTextFieldBinding((LinearLayout) rootView, textField, textTitle,
          textViewRequired);
    }
    // getResourceName turns the numeric id of the failed lookup into its full resource name for
    // the message, for example one ending in id/textTitle when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
