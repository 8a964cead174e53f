/*
 * Wraps the root ScrollView of the scrollable attributes onboarding layout and a binding for the
 * attributes content view inside it. The two inflate overloads inflate the layout and pass its
 * root to bind, which is also usable on a view inflated elsewhere. bind finds the nested content
 * view by id, binds it, and only then builds the instance, so a returned object always holds both
 * references. The fields are final and set once by the private constructor.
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

public final class FragmentOnboardingAttributesScrollableBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FragmentOnboardingAttributesContentBinding fragmentOnboardingAttributesContent;

  /**
   * Private so every instance comes from bind after its lookup succeeded.
   */
  private FragmentOnboardingAttributesScrollableBinding(@NonNull ScrollView rootView,
      @NonNull FragmentOnboardingAttributesContentBinding fragmentOnboardingAttributesContent) {
    this.rootView = rootView;
    this.fragmentOnboardingAttributesContent = fragmentOnboardingAttributesContent;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingAttributesScrollableBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the root is inflated without parent layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingAttributesScrollableBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; the parent only supplies layout
    // parameters, and the addView below does the attaching, so bind always receives the layout
    // root itself.
    View root = inflater.inflate(R.layout.fragment_onboarding_attributes_scrollable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingAttributesScrollableBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.fragmentOnboardingAttributesContent;
      // A null result means the layout has no view with this id under rootView, and the break
      // routes to the exception.
      View fragmentOnboardingAttributesContent = ViewBindings.findChildViewById(rootView, id);
      if (fragmentOnboardingAttributesContent == null) {
        break missingId;
      }
      FragmentOnboardingAttributesContentBinding binding_fragmentOnboardingAttributesContent = FragmentOnboardingAttributesContentBinding.bind(fragmentOnboardingAttributesContent);

      // The cast requires rootView to be a ScrollView; any other root class throws
      // ClassCastException here.
      return new FragmentOnboardingAttributesScrollableBinding((ScrollView) rootView,
          binding_fragmentOnboardingAttributesContent);
    }
    // Because the break happens straight after the failed lookup, id names that view and its
    // resource name is what the message reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
