/*
 * Binds a small tab strip layout with a login tab and a register tab as TextViews under a
 * LinearLayout root. inflate builds R.layout.fragment_onboarding_register_login_tabs and calls
 * bind, which finds both tabs and fails on the first one absent. Both register/login screen
 * bindings reuse this bind on their included tab view.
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

public final class FragmentOnboardingRegisterLoginTabsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tabLogin;

  @NonNull
  public final TextView tabRegister;

  private FragmentOnboardingRegisterLoginTabsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tabLogin, @NonNull TextView tabRegister) {
    this.rootView = rootView;
    this.tabLogin = tabLogin;
    this.tabRegister = tabRegister;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingRegisterLoginTabsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingRegisterLoginTabsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null for addView; the inflater itself never
    // attaches the root.
    View root = inflater.inflate(R.layout.fragment_onboarding_register_login_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingRegisterLoginTabsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.tabLogin;
      TextView tabLogin = ViewBindings.findChildViewById(rootView, id);
      if (tabLogin == null) {
        break missingId;
      }

      id = R.id.tabRegister;
      TextView tabRegister = ViewBindings.findChildViewById(rootView, id);
      if (tabRegister == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout at the top of the tab layout, including when a
      // screen binding passes its included view here.
      return new FragmentOnboardingRegisterLoginTabsBinding((LinearLayout) rootView, tabLogin,
          tabRegister);
    }
    // If tabLogin is missing, tabRegister is never searched and the message names id/tabLogin.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
