/*
 * Binds the team_field layout, a LinearLayout with a favourite image button, three text views and
 * a plain View. Both inflate overloads end in bind, which finds the five children by id in order
 * and throws a NullPointerException naming the first one absent. UserTeamFieldBinding also calls
 * bind here on a nested view, so this class serves both standalone rows and that embedded use.
 */
package com.zalmebex.btc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalmebex.btc.R;

public final class TeamFieldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton buttonFavourite;

  @NonNull
  public final TextView textDistance;

  @NonNull
  public final TextView textPosition;

  @NonNull
  public final TextView textTitle;

  /**
   * Typed as plain View, so a view of any class with this id satisfies the lookup; no narrowing
   * cast takes place.
   */
  @NonNull
  public final View yourTeamHighlight;

  private TeamFieldBinding(@NonNull LinearLayout rootView, @NonNull ImageButton buttonFavourite,
      @NonNull TextView textDistance, @NonNull TextView textPosition, @NonNull TextView textTitle,
      @NonNull View yourTeamHighlight) {
    this.rootView = rootView;
    this.buttonFavourite = buttonFavourite;
    this.textDistance = textDistance;
    this.textPosition = textPosition;
    this.textTitle = textTitle;
    this.yourTeamHighlight = yourTeamHighlight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeamFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeamFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching, when asked for, happens through addView on the next
    // lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.team_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamFieldBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the missing view's id.
    missingId: {
      id = R.id.buttonFavourite;
      ImageButton buttonFavourite = ViewBindings.findChildViewById(rootView, id);
      if (buttonFavourite == null) {
        break missingId;
      }

      id = R.id.textDistance;
      TextView textDistance = ViewBindings.findChildViewById(rootView, id);
      if (textDistance == null) {
        break missingId;
      }

      id = R.id.textPosition;
      TextView textPosition = ViewBindings.findChildViewById(rootView, id);
      if (textPosition == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.yourTeamHighlight;
      View yourTeamHighlight = ViewBindings.findChildViewById(rootView, id);
      if (yourTeamHighlight == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new TeamFieldBinding((LinearLayout) rootView, buttonFavourite, textDistance,
          textPosition, textTitle, yourTeamHighlight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so a caller such as UserTeamFieldBinding.bind passes the
    // failure on instead of holding a broken binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
