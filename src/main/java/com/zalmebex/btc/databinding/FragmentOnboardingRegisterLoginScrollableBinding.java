/*
 * Binds the scrollable variant of the register/login screen, whose root is a FrameLayout instead
 * of a LinearLayout but whose child ids match the fixed variant one for one. inflate builds
 * R.layout.fragment_onboarding_register_login_scrollable and passes the root to bind. bind locates
 * the form container, the tabs-and-forms container and four included layouts, turning each
 * included layout into its own binding through that binding's bind. Code that handles both
 * variants can read the same field names from either class, though the two share no common type
 * beyond ViewBinding.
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

public final class FragmentOnboardingRegisterLoginScrollableBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout formContainer;

  @NonNull
  public final FragmentOnboardingBottomButtonsBinding fragmentOnboardingBottomButtons;

  @NonNull
  public final FragmentOnboardingLoginContentBinding fragmentOnboardingLoginContent;

  /**
   * Built by the register content binding's bind from the included view with this id, so all
   * thirteen of its inner views were found before this binding exists.
   */
  @NonNull
  public final FragmentOnboardingRegisterContentBinding fragmentOnboardingRegisterContent;

  @NonNull
  public final FragmentOnboardingRegisterLoginTabsBinding fragmentOnboardingRegisterLoginTabs;

  @NonNull
  public final LinearLayout tabsFormsContainer;

  private FragmentOnboardingRegisterLoginScrollableBinding(@NonNull FrameLayout rootView,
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
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingRegisterLoginScrollableBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingRegisterLoginScrollableBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. The root is added by addView below, which
    // throws if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_onboarding_register_login_scrollable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingRegisterLoginScrollableBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.formContainer;
      FrameLayout formContainer = ViewBindings.findChildViewById(rootView, id);
      if (formContainer == null) {
        break missingId;
      }

      id = R.id.fragmentOnboardingBottomButtons;
      // Only existence is checked here. Any exception from the nested bind that follows stops this
      // bind before the remaining ids are searched.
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

      return new FragmentOnboardingRegisterLoginScrollableBinding((FrameLayout) rootView,
          formContainer, binding_fragmentOnboardingBottomButtons, binding_fragmentOnboardingLoginContent,
          binding_fragmentOnboardingRegisterContent, binding_fragmentOnboardingRegisterLoginTabs,
          tabsFormsContainer);
    }
    // The break leaves id at the failed lookup. For a missing tabsFormsContainer, all four nested
    // binds have already run and the message names id/tabsFormsContainer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
