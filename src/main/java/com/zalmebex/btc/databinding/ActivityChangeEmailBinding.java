/*
 * Wraps the activity_change_email layout, whose FrameLayout root holds two Buttons, two EditTexts
 * and a title TextView. The inflate overloads pass the inflated root to bind. bind looks up the
 * five ids in order and either builds the instance or throws, naming the first missing view. The
 * fields are final, so reads from the edit fields always go to the views bound at creation.
 */
package com.zalmebex.btc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalmebex.btc.R;

public final class ActivityChangeEmailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button buttonBack;

  @NonNull
  public final Button buttonSend;

  /**
   * editEmail and editEmailConfirm are separate ids and bind fails if either is absent, so a
   * layout with a single email field cannot be bound.
   */
  @NonNull
  public final EditText editEmail;

  @NonNull
  public final EditText editEmailConfirm;

  @NonNull
  public final TextView textTitle;

  /**
   * Makes no checks; this private constructor is reached only from bind, after every view has been
   * found.
   */
  private ActivityChangeEmailBinding(@NonNull FrameLayout rootView, @NonNull Button buttonBack,
      @NonNull Button buttonSend, @NonNull EditText editEmail, @NonNull EditText editEmailConfirm,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonSend = buttonSend;
    this.editEmail = editEmail;
    this.editEmailConfirm = editEmailConfirm;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because the attach step calls
   * parent.addView.
   */
  @NonNull
  public static ActivityChangeEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root rather than parent because attach is false, which keeps bind's
    // FrameLayout cast valid.
    View root = inflater.inflate(R.layout.activity_change_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeEmailBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id, reported below.
    int id;
    // Example: if buttonBack and buttonSend are found but editEmail is not, id is R.id.editEmail
    // when the block is left, and editEmailConfirm is never looked up.
    missingId: {
      id = R.id.buttonBack;
      Button buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.buttonSend;
      Button buttonSend = ViewBindings.findChildViewById(rootView, id);
      if (buttonSend == null) {
        break missingId;
      }

      id = R.id.editEmail;
      EditText editEmail = ViewBindings.findChildViewById(rootView, id);
      if (editEmail == null) {
        break missingId;
      }

      id = R.id.editEmailConfirm;
      EditText editEmailConfirm = ViewBindings.findChildViewById(rootView, id);
      if (editEmailConfirm == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a FrameLayout.
      return new ActivityChangeEmailBinding((FrameLayout) rootView, buttonBack, buttonSend,
          editEmail, editEmailConfirm, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
