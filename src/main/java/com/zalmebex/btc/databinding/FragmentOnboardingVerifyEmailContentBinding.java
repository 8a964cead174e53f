/*
 * Binds the email-verification content layout: a title, three description texts, resend and
 * change-email buttons, and an included bottom-buttons layout. inflate builds
 * R.layout.fragment_onboarding_verify_email_content and passes its root to bind. bind checks the
 * included layout first and wraps it with its own binding, then finds the six TextViews in field
 * order. The verify-email fixed screen binding calls this bind on its included content view, so
 * these views are also reached from there through one more field.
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

public final class FragmentOnboardingVerifyEmailContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Wraps the included view with id bottomButtonsBinding, built by that binding's bind from the
   * view found under this root.
   */
  @NonNull
  public final FragmentOnboardingBottomButtonsBinding bottomButtonsBinding;

  @NonNull
  public final TextView buttonChangeEmail;

  @NonNull
  public final TextView buttonResend;

  @NonNull
  public final TextView textDescription1;

  @NonNull
  public final TextView textDescription2;

  @NonNull
  public final TextView textDescription3;

  @NonNull
  public final TextView textTitle;

  private FragmentOnboardingVerifyEmailContentBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentOnboardingBottomButtonsBinding bottomButtonsBinding,
      @NonNull TextView buttonChangeEmail, @NonNull TextView buttonResend,
      @NonNull TextView textDescription1, @NonNull TextView textDescription2,
      @NonNull TextView textDescription3, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.bottomButtonsBinding = bottomButtonsBinding;
    this.buttonChangeEmail = buttonChangeEmail;
    this.buttonResend = buttonResend;
    this.textDescription1 = textDescription1;
    this.textDescription2 = textDescription2;
    this.textDescription3 = textDescription3;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingVerifyEmailContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The root is created detached, with no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingVerifyEmailContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout parameters here. Attaching happens through addView and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_onboarding_verify_email_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingVerifyEmailContentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.bottomButtonsBinding;
      // Checked and bound first, so anything the nested bind throws escapes before any TextView
      // here is looked up.
      View bottomButtonsBinding = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtonsBinding == null) {
        break missingId;
      }
      FragmentOnboardingBottomButtonsBinding binding_bottomButtonsBinding = FragmentOnboardingBottomButtonsBinding.bind(bottomButtonsBinding);

      id = R.id.buttonChangeEmail;
      // Lookups search below rootView only. A view with a matching id that is not a TextView
      // causes a ClassCastException here instead of the missing-view message.
      TextView buttonChangeEmail = ViewBindings.findChildViewById(rootView, id);
      if (buttonChangeEmail == null) {
        break missingId;
      }

      id = R.id.buttonResend;
      TextView buttonResend = ViewBindings.findChildViewById(rootView, id);
      if (buttonResend == null) {
        break missingId;
      }

      id = R.id.textDescription1;
      TextView textDescription1 = ViewBindings.findChildViewById(rootView, id);
      if (textDescription1 == null) {
        break missingId;
      }

      id = R.id.textDescription2;
      TextView textDescription2 = ViewBindings.findChildViewById(rootView, id);
      if (textDescription2 == null) {
        break missingId;
      }

      id = R.id.textDescription3;
      TextView textDescription3 = ViewBindings.findChildViewById(rootView, id);
      if (textDescription3 == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new FragmentOnboardingVerifyEmailContentBinding((LinearLayout) rootView,
          binding_bottomButtonsBinding, buttonChangeEmail, buttonResend, textDescription1,
          textDescription2, textDescription3, textTitle);
    }
    // id names the first lookup that returned null. When textDescription2 is absent, the message
    // ends with id/textDescription2, and textDescription3 and textTitle were not searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
