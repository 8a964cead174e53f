/*
 * Binds the segment_admin_team_limit layout: a FrameLayout root holding one required TextView,
 * textTeamLimit. Both inflate overloads delegate to bind, which either returns a holder with that
 * text view set or throws naming its id.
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

public final class SegmentAdminTeamLimitBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView textTeamLimit;

  private SegmentAdminTeamLimitBinding(@NonNull FrameLayout rootView,
      @NonNull TextView textTeamLimit) {
    this.rootView = rootView;
    this.textTeamLimit = textTeamLimit;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SegmentAdminTeamLimitBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SegmentAdminTeamLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always done by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.segment_admin_team_limit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SegmentAdminTeamLimitBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // With a single lookup, the block exits to the throw only when textTeamLimit is absent, so id
    // always holds that view's id there.
    missingId: {
      id = R.id.textTeamLimit;
      TextView textTeamLimit = ViewBindings.findChildViewById(rootView, id);
      if (textTeamLimit == null) {
        break missingId;
      }

      // A root of any type other than FrameLayout throws ClassCastException at this cast.
      return new SegmentAdminTeamLimitBinding((FrameLayout) rootView, textTeamLimit);
    }
    // For example "Missing required view with ID: com.zalmebex.btc:id/textTeamLimit".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
