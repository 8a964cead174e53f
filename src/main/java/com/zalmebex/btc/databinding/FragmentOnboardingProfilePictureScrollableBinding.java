/*
 * Wraps the scrollable profile picture onboarding layout, with a ScrollView root, and a binding
 * for the profile picture content inside it. The inflate overloads inflate the layout and delegate
 * to bind, which finds the content view by id and binds it. Binding the content also binds its
 * bottom-button bar, so a single call checks the content, its four views and both bar buttons. It
 * throws at the first missing one.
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

public final class FragmentOnboardingProfilePictureScrollableBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FragmentOnboardingProfilePictureContentBinding fragmentOnboardingProfilePictureContent;

  /**
   * Private constructor, reached only from bind after the content has bound without error.
   */
  private FragmentOnboardingProfilePictureScrollableBinding(@NonNull ScrollView rootView,
      @NonNull FragmentOnboardingProfilePictureContentBinding fragmentOnboardingProfilePictureContent) {
    this.rootView = rootView;
    this.fragmentOnboardingProfilePictureContent = fragmentOnboardingProfilePictureContent;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingProfilePictureScrollableBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingProfilePictureScrollableBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach; addView below attaches when requested, so bind always
    // works on the layout root.
    View root = inflater.inflate(R.layout.fragment_onboarding_profile_picture_scrollable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingProfilePictureScrollableBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.fragmentOnboardingProfilePictureContent;
      // A null here means the content view with this id is absent below rootView, and the break
      // leads to the throw at the end.
      View fragmentOnboardingProfilePictureContent = ViewBindings.findChildViewById(rootView, id);
      if (fragmentOnboardingProfilePictureContent == null) {
        break missingId;
      }
      // The nested bind can throw for any view missing inside the content or its bar, before this
      // object is created.
      FragmentOnboardingProfilePictureContentBinding binding_fragmentOnboardingProfilePictureContent = FragmentOnboardingProfilePictureContentBinding.bind(fragmentOnboardingProfilePictureContent);

      // rootView must be a ScrollView, or the cast throws ClassCastException.
      return new FragmentOnboardingProfilePictureScrollableBinding((ScrollView) rootView,
          binding_fragmentOnboardingProfilePictureContent);
    }
    // id still names the content view, the only lookup in this method, so the message reports its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
