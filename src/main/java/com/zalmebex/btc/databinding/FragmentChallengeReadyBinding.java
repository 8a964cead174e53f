/*
 * Wraps the fragment_challenge_ready layout, whose FrameLayout root holds one required TextView.
 * The inflate methods create the tree and hand its root to bind, which finds that view by ID and
 * constructs the binding, or throws a NullPointerException naming the ID when it is absent.
 */
package com.zalmebex.btc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalmebex.btc.R;

public final class FragmentChallengeReadyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView textReady;

  private FragmentChallengeReadyBinding(@NonNull FrameLayout rootView, @NonNull TextView textReady) {
    this.rootView = rootView;
    this.textReady = textReady;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChallengeReadyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChallengeReadyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_challenge_ready, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChallengeReadyBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup the labeled block only separates the success return from the shared
    // error path.
    missingId: {
      id = R.id.textReady;
      TextView textReady = ViewBindings.findChildViewById(rootView, id);
      if (textReady == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout, even though textReady was
      // found.
      return new FragmentChallengeReadyBinding((FrameLayout) rootView, textReady);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
