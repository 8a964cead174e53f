/*
 * Binds the fragment_my_team layout, which needs one child: a FrameLayout container with id
 * childFragmentContainer. The inflate overloads build the layout and call bind, which returns the
 * binding or throws naming the id if that container is absent.
 */
package com.zalmebex.btc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalmebex.btc.R;

public final class FragmentMyTeamBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout childFragmentContainer;

  private FragmentMyTeamBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout childFragmentContainer) {
    this.rootView = rootView;
    this.childFragmentContainer = childFragmentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyTeamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; with attachToParent true the view is added manually, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_my_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyTeamBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup the label still routes a missing container to the shared error path
    // below.
    missingId: {
      id = R.id.childFragmentContainer;
      FrameLayout childFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (childFragmentContainer == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a FrameLayout.
      return new FragmentMyTeamBinding((FrameLayout) rootView, childFragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
