/*
 * Binds the fragment_onboarding_attributes_content layout, whose LinearLayout root holds a nested
 * buttons view and a form. bind finds the nested view by id, builds a
 * FragmentOnboardingBottomButtonsBinding from it, then finds the form; the combined object exposes
 * both.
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

public final class FragmentOnboardingAttributesContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A binding built from the view found under this id, not the view itself.
   */
  @NonNull
  public final FragmentOnboardingBottomButtonsBinding bottomButtonsBinding;

  @NonNull
  public final LinearLayout form;

  private FragmentOnboardingAttributesContentBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentOnboardingBottomButtonsBinding bottomButtonsBinding,
      @NonNull LinearLayout form) {
    this.rootView = rootView;
    this.bottomButtonsBinding = bottomButtonsBinding;
    this.form = form;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingAttributesContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingAttributesContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_onboarding_attributes_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingAttributesContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottomButtonsBinding;
      // Fetched as a plain View because it is only passed on to the nested bind call.
      View bottomButtonsBinding = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtonsBinding == null) {
        break missingId;
      }
      // Runs before the form lookup; an exception thrown inside this call passes straight out and
      // is not turned into this method's missing-id message.
      FragmentOnboardingBottomButtonsBinding binding_bottomButtonsBinding = FragmentOnboardingBottomButtonsBinding.bind(bottomButtonsBinding);

      id = R.id.form;
      LinearLayout form = ViewBindings.findChildViewById(rootView, id);
      if (form == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new FragmentOnboardingAttributesContentBinding((LinearLayout) rootView,
          binding_bottomButtonsBinding, form);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
