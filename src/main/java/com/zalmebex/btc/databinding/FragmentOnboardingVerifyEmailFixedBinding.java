/*
 * Binds the fixed verify-email screen, a LinearLayout root around one included content layout.
 * inflate builds R.layout.fragment_onboarding_verify_email_fixed and hands the root to bind. bind
 * finds the included view and delegates to the content binding's bind. Callers then reach the
 * title, descriptions, buttons and bottom buttons through fragmentOnboardingVerifyEmailContent.
 */
package com.zalmebex.btc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalmebex.btc.R;

public final class FragmentOnboardingVerifyEmailFixedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the content binding built from the included view; the views it references sit below this
   * root in the same tree.
   */
  @NonNull
  public final FragmentOnboardingVerifyEmailContentBinding fragmentOnboardingVerifyEmailContent;

  private FragmentOnboardingVerifyEmailFixedBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentOnboardingVerifyEmailContentBinding fragmentOnboardingVerifyEmailContent) {
    this.rootView = rootView;
    this.fragmentOnboardingVerifyEmailContent = fragmentOnboardingVerifyEmailContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingVerifyEmailFixedBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingVerifyEmailFixedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches through addView only when asked; a null parent with attachToParent true throws
    // there.
    View root = inflater.inflate(R.layout.fragment_onboarding_verify_email_fixed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingVerifyEmailFixedBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.fragmentOnboardingVerifyEmailContent;
      View fragmentOnboardingVerifyEmailContent = ViewBindings.findChildViewById(rootView, id);
      if (fragmentOnboardingVerifyEmailContent == null) {
        break missingId;
      }
      // A view missing inside the content layout makes the content bind throw with that inner id,
      // so the message below never reports it.
      FragmentOnboardingVerifyEmailContentBinding binding_fragmentOnboardingVerifyEmailContent = FragmentOnboardingVerifyEmailContentBinding.bind(fragmentOnboardingVerifyEmailContent);

      return new FragmentOnboardingVerifyEmailFixedBinding((LinearLayout) rootView,
          binding_fragmentOnboardingVerifyEmailContent);
    }
    // Reached only when the included content view itself is absent, so the message names
    // id/fragmentOnboardingVerifyEmailContent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
