/*
 * Binds the segment_invite layout: a FrameLayout root with accept and decline TextViews and two
 * name TextViews. Either inflate overload creates the root and passes it to bind. bind looks up
 * the four children in order and throws on the first one that is absent, so a returned holder has
 * all four fields set.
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

public final class SegmentInviteBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView buttonAccept;

  @NonNull
  public final TextView buttonDecline;

  @NonNull
  public final TextView textInviteName1;

  @NonNull
  public final TextView textInviteName2;

  /**
   * Only bind calls this, after every lookup has returned non-null.
   */
  private SegmentInviteBinding(@NonNull FrameLayout rootView, @NonNull TextView buttonAccept,
      @NonNull TextView buttonDecline, @NonNull TextView textInviteName1,
      @NonNull TextView textInviteName2) {
    this.rootView = rootView;
    this.buttonAccept = buttonAccept;
    this.buttonDecline = buttonDecline;
    this.textInviteName1 = textInviteName1;
    this.textInviteName2 = textInviteName2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SegmentInviteBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SegmentInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching sets the root's layout params from that parent;
    // the addView below then needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.segment_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SegmentInviteBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // A failed lookup breaks out of this block to the error path with id still naming that view.
    // The order buttonAccept, buttonDecline, textInviteName1, textInviteName2 decides which view
    // is reported when several are missing.
    missingId: {
      id = R.id.buttonAccept;
      TextView buttonAccept = ViewBindings.findChildViewById(rootView, id);
      if (buttonAccept == null) {
        break missingId;
      }

      id = R.id.buttonDecline;
      TextView buttonDecline = ViewBindings.findChildViewById(rootView, id);
      if (buttonDecline == null) {
        break missingId;
      }

      id = R.id.textInviteName1;
      TextView textInviteName1 = ViewBindings.findChildViewById(rootView, id);
      if (textInviteName1 == null) {
        break missingId;
      }

      id = R.id.textInviteName2;
      TextView textInviteName2 = ViewBindings.findChildViewById(rootView, id);
      if (textInviteName2 == null) {
        break missingId;
      }

      // A root of any type other than FrameLayout throws ClassCastException here.
      return new SegmentInviteBinding((FrameLayout) rootView, buttonAccept, buttonDecline,
          textInviteName1, textInviteName2);
    }
    // For example "Missing required view with ID: com.zalmebex.btc:id/buttonDecline".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
