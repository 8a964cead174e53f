/*
 * Builds a holder of seven required child views under a RelativeLayout root from the
 * segment_admin_invite layout. The children are an invite button, a delete button, a description
 * container, text fields for date, description and position, and a plain icon view. Either inflate
 * overload leads to bind, which checks the children one by one in a fixed order. It either returns
 * a fully populated holder or throws naming the first id it could not find, so callers never see a
 * partly bound instance.
 */
package com.zalmebex.btc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalmebex.btc.R;

public final class SegmentAdminInviteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView buttonInvite;

  @NonNull
  public final ImageButton buttonInviteDelete;

  @NonNull
  public final LinearLayout inviteDescriptionContainer;

  @NonNull
  public final TextView textInviteDate;

  @NonNull
  public final TextView textInviteDescription;

  @NonNull
  public final TextView textInvitePosition;

  /**
   * Typed only as View, so callers get no widget-specific methods without their own cast.
   */
  @NonNull
  public final View viewInviteIcon;

  /**
   * Private; bind is the only way in and has already checked every argument for null.
   */
  private SegmentAdminInviteBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView buttonInvite, @NonNull ImageButton buttonInviteDelete,
      @NonNull LinearLayout inviteDescriptionContainer, @NonNull TextView textInviteDate,
      @NonNull TextView textInviteDescription, @NonNull TextView textInvitePosition,
      @NonNull View viewInviteIcon) {
    this.rootView = rootView;
    this.buttonInvite = buttonInvite;
    this.buttonInviteDelete = buttonInviteDelete;
    this.inviteDescriptionContainer = inviteDescriptionContainer;
    this.textInviteDate = textInviteDate;
    this.textInviteDescription = textInviteDescription;
    this.textInvitePosition = textInvitePosition;
    this.viewInviteIcon = viewInviteIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SegmentAdminInviteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SegmentAdminInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given so the root gets matching layout params, but attachment is left to the
    // next step; attachToParent true with a null parent throws NullPointerException from addView.
    View root = inflater.inflate(R.layout.segment_admin_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SegmentAdminInviteBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Each break jumps out of the labelled block past the return, leaving id set to the lookup
    // that failed. The checks run in declaration order, so when several views are absent only the
    // first one is reported, with buttonInvite checked before buttonInviteDelete and so on.
    missingId: {
      id = R.id.buttonInvite;
      TextView buttonInvite = ViewBindings.findChildViewById(rootView, id);
      if (buttonInvite == null) {
        break missingId;
      }

      id = R.id.buttonInviteDelete;
      ImageButton buttonInviteDelete = ViewBindings.findChildViewById(rootView, id);
      if (buttonInviteDelete == null) {
        break missingId;
      }

      id = R.id.inviteDescriptionContainer;
      LinearLayout inviteDescriptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (inviteDescriptionContainer == null) {
        break missingId;
      }

      id = R.id.textInviteDate;
      TextView textInviteDate = ViewBindings.findChildViewById(rootView, id);
      if (textInviteDate == null) {
        break missingId;
      }

      id = R.id.textInviteDescription;
      TextView textInviteDescription = ViewBindings.findChildViewById(rootView, id);
      if (textInviteDescription == null) {
        break missingId;
      }

      id = R.id.textInvitePosition;
      TextView textInvitePosition = ViewBindings.findChildViewById(rootView, id);
      if (textInvitePosition == null) {
        break missingId;
      }

      id = R.id.viewInviteIcon;
      View viewInviteIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewInviteIcon == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new SegmentAdminInviteBinding((RelativeLayout) rootView, buttonInvite,
          buttonInviteDelete, inviteDescriptionContainer, textInviteDate, textInviteDescription,
          textInvitePosition, viewInviteIcon);
    }
    // For example "Missing required view with ID: com.zalmebex.btc:id/textInviteDate".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
