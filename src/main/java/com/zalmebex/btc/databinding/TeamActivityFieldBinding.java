/*
 * Binds the team_activity_field layout, a RelativeLayout root with three nested RelativeLayout
 * containers, an ImageView and five text views. inflate builds the layout, attaches it only when
 * asked, and then delegates to bind; bind can also be called directly on a root inflated
 * elsewhere. bind resolves all nine children by id in a fixed order and throws a
 * NullPointerException naming the first one missing, so a returned binding always has every field
 * set.
 */
package com.zalmebex.btc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalmebex.btc.R;

public final class TeamActivityFieldBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The containers are bound alongside the leaf views, so callers can show or hide a whole group
   * through a single reference.
   */
  @NonNull
  public final RelativeLayout activityInfoContainer;

  @NonNull
  public final RelativeLayout activityInfoInnerContainer;

  @NonNull
  public final RelativeLayout challengeCompletedContainer;

  @NonNull
  public final ImageView imageActivityAvatar;

  @NonNull
  public final TextView textViewCompletedDescription;

  @NonNull
  public final TextView textViewCompletedTitle;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewTime;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Only bind calls this constructor, after each lookup has returned non-null.
   */
  private TeamActivityFieldBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityInfoContainer,
      @NonNull RelativeLayout activityInfoInnerContainer,
      @NonNull RelativeLayout challengeCompletedContainer, @NonNull ImageView imageActivityAvatar,
      @NonNull TextView textViewCompletedDescription, @NonNull TextView textViewCompletedTitle,
      @NonNull TextView textViewDescription, @NonNull TextView textViewTime,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.activityInfoContainer = activityInfoContainer;
    this.activityInfoInnerContainer = activityInfoInnerContainer;
    this.challengeCompletedContainer = challengeCompletedContainer;
    this.imageActivityAvatar = imageActivityAvatar;
    this.textViewCompletedDescription = textViewCompletedDescription;
    this.textViewCompletedTitle = textViewCompletedTitle;
    this.textViewDescription = textViewDescription;
    this.textViewTime = textViewTime;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeamActivityFieldBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached; the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeamActivityFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while forcing false gives the root layout params suited to that parent
    // without adding it; the addView below does the attaching when requested.
    View root = inflater.inflate(R.layout.team_activity_field, parent, false);
    // A true flag with a null parent fails at addView, so a caller that asks to attach must supply
    // the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamActivityFieldBinding bind(@NonNull View rootView) {
    // Records which id is being looked up, so the code after the block can report it.
    int id;
    // A failed lookup breaks out of this block and skips the constructor; the lines after the
    // block run only through such a break, because the block otherwise ends in a return.
    missingId: {
      id = R.id.activityInfoContainer;
      RelativeLayout activityInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityInfoContainer == null) {
        break missingId;
      }

      id = R.id.activityInfoInnerContainer;
      RelativeLayout activityInfoInnerContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityInfoInnerContainer == null) {
        break missingId;
      }

      id = R.id.challengeCompletedContainer;
      // The completed container is looked up on its own; its text views are found by searching the
      // whole tree from rootView, not from inside this container.
      RelativeLayout challengeCompletedContainer = ViewBindings.findChildViewById(rootView, id);
      if (challengeCompletedContainer == null) {
        break missingId;
      }

      id = R.id.imageActivityAvatar;
      ImageView imageActivityAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageActivityAvatar == null) {
        break missingId;
      }

      id = R.id.textViewCompletedDescription;
      TextView textViewCompletedDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewCompletedDescription == null) {
        break missingId;
      }

      id = R.id.textViewCompletedTitle;
      TextView textViewCompletedTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewCompletedTitle == null) {
        break missingId;
      }

      id = R.id.textViewDescription;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.textViewTime;
      TextView textViewTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewTime == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a RelativeLayout, the type getRoot returns.
      return new TeamActivityFieldBinding((RelativeLayout) rootView, activityInfoContainer,
          activityInfoInnerContainer, challengeCompletedContainer, imageActivityAvatar,
          textViewCompletedDescription, textViewCompletedTitle, textViewDescription, textViewTime,
          textViewTitle);
    }
    // Turns the numeric id of the failed lookup into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Because an exception is thrown here, callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
