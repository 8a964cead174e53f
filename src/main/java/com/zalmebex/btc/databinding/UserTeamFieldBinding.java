/*
 * Binds the user_team_field layout, a RelativeLayout holding two text views and a nested view that
 * is itself bound as a TeamFieldBinding. bind first finds the nested view by id and hands it to
 * TeamFieldBinding.bind, then looks up the two labels. A missing view at either level ends in a
 * NullPointerException naming it. The nested binding is exposed as a field, so its button and
 * texts are reachable through this one object.
 */
package com.zalmebex.btc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalmebex.btc.R;

public final class UserTeamFieldBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds a full binding rather than a view; the nested root is available through
   * teamField.getRoot().
   */
  @NonNull
  public final TeamFieldBinding teamField;

  @NonNull
  public final TextView textLeaderboardLabel;

  @NonNull
  public final TextView textYourTeamLabel;

  private UserTeamFieldBinding(@NonNull RelativeLayout rootView,
      @NonNull TeamFieldBinding teamField, @NonNull TextView textLeaderboardLabel,
      @NonNull TextView textYourTeamLabel) {
    this.rootView = rootView;
    this.teamField = teamField;
    this.textLeaderboardLabel = textLeaderboardLabel;
    this.textYourTeamLabel = textYourTeamLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserTeamFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserTeamFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent with attachToParent true fails at addView; the inflater itself never attaches.
    View root = inflater.inflate(R.layout.user_team_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserTeamFieldBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.teamField;
      View teamField = ViewBindings.findChildViewById(rootView, id);
      if (teamField == null) {
        break missingId;
      }
      // A child missing inside the nested view throws from TeamFieldBinding.bind with that child's
      // name, and a nested root that is not a LinearLayout throws ClassCastException there. Both
      // happen before textLeaderboardLabel and textYourTeamLabel are checked, and the id variable
      // here plays no part in that message.
      TeamFieldBinding binding_teamField = TeamFieldBinding.bind(teamField);

      id = R.id.textLeaderboardLabel;
      TextView textLeaderboardLabel = ViewBindings.findChildViewById(rootView, id);
      if (textLeaderboardLabel == null) {
        break missingId;
      }

      id = R.id.textYourTeamLabel;
      TextView textYourTeamLabel = ViewBindings.findChildViewById(rootView, id);
      if (textYourTeamLabel == null) {
        break missingId;
      }

      // Requires the layout root to be a RelativeLayout.
      return new UserTeamFieldBinding((RelativeLayout) rootView, binding_teamField,
          textLeaderboardLabel, textYourTeamLabel);
    }
    // Reached only for teamField and the two labels, since failures inside the nested view throw
    // from TeamFieldBinding.bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
