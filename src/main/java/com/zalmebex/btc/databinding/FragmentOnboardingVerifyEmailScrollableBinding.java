/*
 * Wraps the fragment_onboarding_verify_email_scrollable layout, whose root is a ScrollView with
 * one required child, fragmentOnboardingVerifyEmailContent. Both inflate overloads end in bind.
 * bind finds that child, hands it to FragmentOnboardingVerifyEmailContentBinding.bind, and stores
 * the returned nested binding next to the root. A missing child throws a NullPointerException
 * naming the resource, so no partly filled object is ever returned.
 */
package com.zalmebex.btc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalmebex.btc.R;

public final class FragmentOnboardingVerifyEmailScrollableBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FragmentOnboardingVerifyEmailContentBinding fragmentOnboardingVerifyEmailContent;

  private FragmentOnboardingVerifyEmailScrollableBinding(@NonNull ScrollView rootView,
      @NonNull FragmentOnboardingVerifyEmailContentBinding fragmentOnboardingVerifyEmailContent) {
    this.rootView = rootView;
    this.fragmentOnboardingVerifyEmailContent = fragmentOnboardingVerifyEmailContent;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingVerifyEmailScrollableBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingVerifyEmailScrollableBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root.
    // Attaching is a separate step, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_onboarding_verify_email_scrollable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingVerifyEmailScrollableBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to report its resource name.
    int id;
    missingId: {
      // id is assigned inside the call so the error path below can name this ID when the lookup
      // returns null.
      View fragmentOnboardingVerifyEmailContent = ViewBindings.findChildViewById(rootView, id = R.id.fragmentOnboardingVerifyEmailContent);
      if (fragmentOnboardingVerifyEmailContent == null) {
        break missingId;
      }
      FragmentOnboardingVerifyEmailContentBinding binding_fragmentOnboardingVerifyEmailContent = FragmentOnboardingVerifyEmailContentBinding.bind(fragmentOnboardingVerifyEmailContent);

      // The cast throws ClassCastException if the view given to bind is not a ScrollView.
      return new FragmentOnboardingVerifyEmailScrollableBinding((ScrollView) rootView, binding_fragmentOnboardingVerifyEmailContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
