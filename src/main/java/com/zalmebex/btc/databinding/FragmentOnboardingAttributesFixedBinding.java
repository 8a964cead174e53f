/*
 * Wraps the root LinearLayout of the fixed attributes onboarding layout together with a binding
 * for the attributes content view nested inside it. Both inflate overloads inflate the layout and
 * then hand the root to bind, and callers with an already inflated view can call bind directly.
 * bind looks up the nested view by id and binds it before building the object. The private
 * constructor sets both final fields once, so each instance stays tied to a single view tree.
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

public final class FragmentOnboardingAttributesFixedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FragmentOnboardingAttributesContentBinding fragmentOnboardingAttributesContent;

  /**
   * Private, so the only way to get an instance is through bind, after the required nested view
   * has been found.
   */
  private FragmentOnboardingAttributesFixedBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentOnboardingAttributesContentBinding fragmentOnboardingAttributesContent) {
    this.rootView = rootView;
    this.fragmentOnboardingAttributesContent = fragmentOnboardingAttributesContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingAttributesFixedBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means the inflated root receives no layout parameters from a container and is
    // never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingAttributesFixedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here and attaches separately below, so the root given to bind is the
    // layout's own root view whether or not attachToParent is set.
    View root = inflater.inflate(R.layout.fragment_onboarding_attributes_fixed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingAttributesFixedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.fragmentOnboardingAttributesContent;
      // Returns null when no view beneath rootView carries this id, which sends control to the
      // throw after the block.
      View fragmentOnboardingAttributesContent = ViewBindings.findChildViewById(rootView, id);
      if (fragmentOnboardingAttributesContent == null) {
        break missingId;
      }
      FragmentOnboardingAttributesContentBinding binding_fragmentOnboardingAttributesContent = FragmentOnboardingAttributesContentBinding.bind(fragmentOnboardingAttributesContent);

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentOnboardingAttributesFixedBinding((LinearLayout) rootView,
          binding_fragmentOnboardingAttributesContent);
    }
    // id still holds the id whose lookup failed, so the message ends with that resource name, for
    // example a name ending in id/fragmentOnboardingAttributesContent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
