/*
 * Wraps the fragment_popup_invite layout, a FrameLayout root with six required children, two of
 * them EditText fields. Both inflate overloads pass the new root to bind. bind resolves every
 * child by ID in a fixed order and only then calls the private constructor, so any binding it
 * returns has all fields set. The public final fields give callers direct access to the views for
 * as long as they hold the binding.
 */
package com.zalmebex.btc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalmebex.btc.R;

public final class FragmentPopupInviteBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView buttonInviteSend;

  @NonNull
  public final EditText editInviteEmail;

  @NonNull
  public final EditText editInviteNickname;

  /**
   * Typed only as View, so any widget class carrying this ID is accepted without a narrowing cast.
   */
  @NonNull
  public final View popupInviteBackground;

  @NonNull
  public final TextView textInviteDescription;

  @NonNull
  public final TextView textInviteTitle;

  private FragmentPopupInviteBinding(@NonNull FrameLayout rootView,
      @NonNull TextView buttonInviteSend, @NonNull EditText editInviteEmail,
      @NonNull EditText editInviteNickname, @NonNull View popupInviteBackground,
      @NonNull TextView textInviteDescription, @NonNull TextView textInviteTitle) {
    this.rootView = rootView;
    this.buttonInviteSend = buttonInviteSend;
    this.editInviteEmail = editInviteEmail;
    this.editInviteNickname = editInviteNickname;
    this.popupInviteBackground = popupInviteBackground;
    this.textInviteDescription = textInviteDescription;
    this.textInviteTitle = textInviteTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPopupInviteBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and stays detached until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPopupInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but attachToRoot false lets the inflater size the root for that container.
    // The addView below does the attaching, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_popup_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPopupInviteBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to report its resource name.
    int id;
    missingId: {
      // id is overwritten before each lookup, so when several views are missing the error names
      // the first in this order. For example, if editInviteEmail and textInviteTitle are both
      // absent, editInviteEmail is reported.
      id = R.id.buttonInviteSend;
      // findChildViewById is generic, so assigning its result to TextView casts it. A view of
      // another class with this ID throws ClassCastException here rather than producing null.
      TextView buttonInviteSend = ViewBindings.findChildViewById(rootView, id);
      if (buttonInviteSend == null) {
        break missingId;
      }

      id = R.id.editInviteEmail;
      EditText editInviteEmail = ViewBindings.findChildViewById(rootView, id);
      if (editInviteEmail == null) {
        break missingId;
      }

      id = R.id.editInviteNickname;
      EditText editInviteNickname = ViewBindings.findChildViewById(rootView, id);
      if (editInviteNickname == null) {
        break missingId;
      }

      id = R.id.popupInviteBackground;
      View popupInviteBackground = ViewBindings.findChildViewById(rootView, id);
      if (popupInviteBackground == null) {
        break missingId;
      }

      id = R.id.textInviteDescription;
      TextView textInviteDescription = ViewBindings.findChildViewById(rootView, id);
      if (textInviteDescription == null) {
        break missingId;
      }

      id = R.id.textInviteTitle;
      TextView textInviteTitle = ViewBindings.findChildViewById(rootView, id);
      if (textInviteTitle == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all six children are found, so a root of the
      // wrong class surfaces as ClassCastException at this point.
      return new FragmentPopupInviteBinding((FrameLayout) rootView, buttonInviteSend,
          editInviteEmail, editInviteNickname, popupInviteBackground, textInviteDescription,
          textInviteTitle);
    }
    // getResourceName returns the package-qualified form, package:id/entry, so a missing
    // textInviteTitle yields a message ending in id/textInviteTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
