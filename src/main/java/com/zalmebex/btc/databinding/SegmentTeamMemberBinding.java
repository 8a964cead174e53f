/*
 * Binds the segment_team_member layout: a RelativeLayout root holding an avatar ImageView,
 * TextViews for distance, name and position, and a plain View for the member colour. Both inflate
 * overloads end in bind, which finds the five children by id in a fixed order. It returns a holder
 * only when all five are present, and otherwise throws a NullPointerException naming the first id
 * it could not resolve.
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

public final class SegmentTeamMemberBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageMemberAvatar;

  @NonNull
  public final TextView textMemberDistance;

  @NonNull
  public final TextView textMemberName;

  @NonNull
  public final TextView textMemberPosition;

  /**
   * Typed as View, so setting anything beyond View properties needs the caller's own cast.
   */
  @NonNull
  public final View viewMemberColour;

  /**
   * Reached only from bind, after every lookup has succeeded.
   */
  private SegmentTeamMemberBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageMemberAvatar, @NonNull TextView textMemberDistance,
      @NonNull TextView textMemberName, @NonNull TextView textMemberPosition,
      @NonNull View viewMemberColour) {
    this.rootView = rootView;
    this.imageMemberAvatar = imageMemberAvatar;
    this.textMemberDistance = textMemberDistance;
    this.textMemberName = textMemberName;
    this.textMemberPosition = textMemberPosition;
    this.viewMemberColour = viewMemberColour;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SegmentTeamMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SegmentTeamMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take that parent's layout params;
    // the addView below throws NullPointerException if parent is null and attachToParent is true.
    View root = inflater.inflate(R.layout.segment_team_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SegmentTeamMemberBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Each failed lookup breaks to the error path after the block with id unchanged. For example,
    // with textMemberName and viewMemberColour both missing, id names textMemberName, since it is
    // checked first.
    missingId: {
      id = R.id.imageMemberAvatar;
      ImageView imageMemberAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageMemberAvatar == null) {
        break missingId;
      }

      id = R.id.textMemberDistance;
      TextView textMemberDistance = ViewBindings.findChildViewById(rootView, id);
      if (textMemberDistance == null) {
        break missingId;
      }

      id = R.id.textMemberName;
      TextView textMemberName = ViewBindings.findChildViewById(rootView, id);
      if (textMemberName == null) {
        break missingId;
      }

      id = R.id.textMemberPosition;
      TextView textMemberPosition = ViewBindings.findChildViewById(rootView, id);
      if (textMemberPosition == null) {
        break missingId;
      }

      id = R.id.viewMemberColour;
      View viewMemberColour = ViewBindings.findChildViewById(rootView, id);
      if (viewMemberColour == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException at this cast.
      return new SegmentTeamMemberBinding((RelativeLayout) rootView, imageMemberAvatar,
          textMemberDistance, textMemberName, textMemberPosition, viewMemberColour);
    }
    // For example "Missing required view with ID:
    // com.zalmebex.btc:id/textMemberPosition".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
