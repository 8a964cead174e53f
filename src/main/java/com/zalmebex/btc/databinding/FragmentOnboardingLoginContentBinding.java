/*
 * Binds the login content part of onboarding: a LinearLayout root with a forgot-password text view
 * and two EditText fields for email and password. inflate builds the layout and hands its root to
 * bind. bind looks up the three views by id in a fixed order and breaks out on the first null. It
 * then reports that view's resource name in a NullPointerException, so a returned instance always
 * holds all three views.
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

public final class FragmentOnboardingLoginContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buttonForgotPassword;

  @NonNull
  public final EditText editLoginEmail;

  @NonNull
  public final EditText editLoginPassword;

  /**
   * Private; reachable only from bind after every lookup has returned a view.
   */
  private FragmentOnboardingLoginContentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView buttonForgotPassword, @NonNull EditText editLoginEmail,
      @NonNull EditText editLoginPassword) {
    this.rootView = rootView;
    this.buttonForgotPassword = buttonForgotPassword;
    this.editLoginEmail = editLoginEmail;
    this.editLoginPassword = editLoginPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingLoginContentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is neither attached nor given layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingLoginContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when a parent is given; the parent only contributes layout
    // parameters, and the addView below attaches on request.
    View root = inflater.inflate(R.layout.fragment_onboarding_login_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingLoginContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.buttonForgotPassword;
      TextView buttonForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (buttonForgotPassword == null) {
        break missingId;
      }

      id = R.id.editLoginEmail;
      // The email field must be an EditText, or the assignment throws ClassCastException.
      EditText editLoginEmail = ViewBindings.findChildViewById(rootView, id);
      if (editLoginEmail == null) {
        break missingId;
      }

      // Example: with the forgot-password view and the email field present but no password field,
      // id is R.id.editLoginPassword at the break and the message names that id.
      id = R.id.editLoginPassword;
      EditText editLoginPassword = ViewBindings.findChildViewById(rootView, id);
      if (editLoginPassword == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and fails with ClassCastException otherwise.
      return new FragmentOnboardingLoginContentBinding((LinearLayout) rootView, buttonForgotPassword,
          editLoginEmail, editLoginPassword);
    }
    // The resource name of whichever id failed becomes the suffix of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
