/*
 * Binds the fixed-layout register/login screen: a LinearLayout root containing a form container, a
 * tabs-and-forms container and four included layouts. Either inflate overload builds
 * R.layout.fragment_onboarding_register_login_fixed and calls bind. bind finds every child by id
 * and, for each included layout, passes the found view to that layout's own binding bind. Both the
 * register content and login content bindings are built together, and this class decides nothing
 * about which one is shown.
 */
package com.zalmebex.btc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalmebex.btc.R;

public final class FragmentOnboardingRegisterLoginFixedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout formContainer;

  /**
   * Each nested binding is made by passing the included view found under its id to that binding's
   * bind.
   */
  @NonNull
  public final FragmentOnboardingBottomButtonsBinding fragmentOnboardingBottomButtons;

  @NonNull
  public final FragmentOnboardingLoginContentBinding fragmentOnboardingLoginContent;

  @NonNull
  public final FragmentOnboardingRegisterContentBinding fragmentOnboardingRegisterContent;

  @NonNull
  public final FragmentOnboardingRegisterLoginTabsBinding fragmentOnboardingRegisterLoginTabs;

  @NonNull
  public final LinearLayout tabsFormsContainer;

  private FragmentOnboardingRegisterLoginFixedBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout formContainer,
      @NonNull FragmentOnboardingBottomButtonsBinding fragmentOnboardingBottomButtons,
      @NonNull FragmentOnboardingLoginContentBinding fragmentOnboardingLoginContent,
      @NonNull FragmentOnboardingRegisterContentBinding fragmentOnboardingRegisterContent,
      @NonNull FragmentOnboardingRegisterLoginTabsBinding fragmentOnboardingRegisterLoginTabs,
      @NonNull LinearLayout tabsFormsContainer) {
    this.rootView = rootView;
    this.formContainer = formContainer;
    this.fragmentOnboardingBottomButtons = fragmentOnboardingBottomButtons;
    this.fragmentOnboardingLoginContent = fragmentOnboardingLoginContent;
    this.fragmentOnboardingRegisterContent = fragmentOnboardingRegisterContent;
    this.fragmentOnboardingRegisterLoginTabs = fragmentOnboardingRegisterLoginTabs;
    this.tabsFormsContainer = tabsFormsContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingRegisterLoginFixedBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller places getRoot into a hierarchy later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingRegisterLoginFixedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToParent false gives the root layout parameters for that
    // parent without adding it. addView then attaches it only on request, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_onboarding_register_login_fixed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingRegisterLoginFixedBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.formContainer;
      FrameLayout formContainer = ViewBindings.findChildViewById(rootView, id);
      if (formContainer == null) {
        break missingId;
      }

      id = R.id.fragmentOnboardingBottomButtons;
      // Kept as a plain View because the nested binding's bind, called right after the null check,
      // decides how it is used. Anything that bind throws ends this bind before later ids are
      // checked.
      View fragmentOnboardingBottomButtons = ViewBindings.findChildViewById(rootView, id);
      if (fragmentOnboardingBottomButtons == null) {
        break missingId;
      }
      FragmentOnboardingBottomButtonsBinding binding_fragmentOnboardingBottomButtons = FragmentOnboardingBottomButtonsBinding.bind(fragmentOnboardingBottomButtons);

      id = R.id.fragmentOnboardingLoginContent;
      View fragmentOnboardingLoginContent = ViewBindings.findChildViewById(rootView, id);
      if (fragmentOnboardingLoginContent == null) {
        break missingId;
      }
      FragmentOnboardingLoginContentBinding binding_fragmentOnboardingLoginContent = FragmentOnboardingLoginContentBinding.bind(fragmentOnboardingLoginContent);

      id = R.id.fragmentOnboardingRegisterContent;
      // If a view inside the included register form is absent,
      // FragmentOnboardingRegisterContentBinding.bind throws its own NullPointerException naming
      // the inner id. That happens before the tabs and tabsFormsContainer are looked up.
      View fragmentOnboardingRegisterContent = ViewBindings.findChildViewById(rootView, id);
      if (fragmentOnboardingRegisterContent == null) {
        break missingId;
      }
      FragmentOnboardingRegisterContentBinding binding_fragmentOnboardingRegisterContent = FragmentOnboardingRegisterContentBinding.bind(fragmentOnboardingRegisterContent);

      id = R.id.fragmentOnboardingRegisterLoginTabs;
      View fragmentOnboardingRegisterLoginTabs = ViewBindings.findChildViewById(rootView, id);
      if (fragmentOnboardingRegisterLoginTabs == null) {
        break missingId;
      }
      FragmentOnboardingRegisterLoginTabsBinding binding_fragmentOnboardingRegisterLoginTabs = FragmentOnboardingRegisterLoginTabsBinding.bind(fragmentOnboardingRegisterLoginTabs);

      id = R.id.tabsFormsContainer;
      LinearLayout tabsFormsContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabsFormsContainer == null) {
        break missingId;
      }

      // All six lookups and the four nested binds succeeded. The root cast throws
      // ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentOnboardingRegisterLoginFixedBinding((LinearLayout) rootView, formContainer,
          binding_fragmentOnboardingBottomButtons, binding_fragmentOnboardingLoginContent,
          binding_fragmentOnboardingRegisterContent, binding_fragmentOnboardingRegisterLoginTabs,
          tabsFormsContainer);
    }
    // Resolves the id left by the failed lookup to its resource name. If formContainer is missing,
    // the message names id/formContainer and nothing else was checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
