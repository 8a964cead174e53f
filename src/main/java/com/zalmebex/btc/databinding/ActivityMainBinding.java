/*
 * Turns the main screen's layout into typed fields: the two fragment containers, the header's
 * search field, menu and search buttons, title, avatar container and avatar image, and textEdit.
 * inflate creates R.layout.activity_main and calls bind. bind finds the nine required views one by
 * one and throws NullPointerException for the first absent one, so a binding exists only when all
 * nine are present.
 */
package com.zalmebex.btc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalmebex.btc.R;

/**
 * Holds the views of R.layout.activity_main. fragmentContainer and popupFragmentContainer are also
 * the targets of MainActivity's fragment transactions, with the popup container drawn on top.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Private; reachable through getRoot, which a caller can pass to setContentView.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final FrameLayout headerAvatarContainer;

  @NonNull
  public final EditText headerEditTextSearch;

  @NonNull
  public final ImageButton headerMenuButton;

  @NonNull
  public final ImageButton headerSearchButton;

  @NonNull
  public final TextView headerTextView;

  @NonNull
  public final ImageView imageAvatar;

  @NonNull
  public final FrameLayout popupFragmentContainer;

  @NonNull
  public final TextView textEdit;

  /**
   * Private, so instances come only from bind after each view is checked for null.
   */
  private ActivityMainBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout fragmentContainer,
      @NonNull FrameLayout headerAvatarContainer, @NonNull EditText headerEditTextSearch,
      @NonNull ImageButton headerMenuButton, @NonNull ImageButton headerSearchButton,
      @NonNull TextView headerTextView, @NonNull ImageView imageAvatar,
      @NonNull FrameLayout popupFragmentContainer, @NonNull TextView textEdit) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.headerAvatarContainer = headerAvatarContainer;
    this.headerEditTextSearch = headerEditTextSearch;
    this.headerMenuButton = headerMenuButton;
    this.headerSearchButton = headerSearchButton;
    this.headerTextView = headerTextView;
    this.imageAvatar = imageAvatar;
    this.popupFragmentContainer = popupFragmentContainer;
    this.textEdit = textEdit;
  }

  /**
   * Narrows the return type to FrameLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater drops the root element's layout_* attributes, and the root is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root instead of parent; the optional
    // addView afterwards dereferences parent, so attachToParent true requires one.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first missing id, in alphabetical field order.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so leaving the block by break carries the missing id to the throw
    // below.
    missingId: {
      id = R.id.fragmentContainer;
      // findChildViewById looks among rootView's descendants; null means no such view exists
      // there.
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.headerAvatarContainer;
      // Its click is wired in the layout (android:onClick="avatarClicked"), not here.
      FrameLayout headerAvatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerAvatarContainer == null) {
        break missingId;
      }

      id = R.id.headerEditTextSearch;
      EditText headerEditTextSearch = ViewBindings.findChildViewById(rootView, id);
      if (headerEditTextSearch == null) {
        break missingId;
      }

      id = R.id.headerMenuButton;
      ImageButton headerMenuButton = ViewBindings.findChildViewById(rootView, id);
      if (headerMenuButton == null) {
        break missingId;
      }

      id = R.id.headerSearchButton;
      ImageButton headerSearchButton = ViewBindings.findChildViewById(rootView, id);
      if (headerSearchButton == null) {
        break missingId;
      }

      id = R.id.headerTextView;
      TextView headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }

      id = R.id.imageAvatar;
      ImageView imageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatar == null) {
        break missingId;
      }

      id = R.id.popupFragmentContainer;
      FrameLayout popupFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (popupFragmentContainer == null) {
        break missingId;
      }

      id = R.id.textEdit;
      TextView textEdit = ViewBindings.findChildViewById(rootView, id);
      if (textEdit == null) {
        break missingId;
      }

      // Built only once all nine lookups succeed; the root cast fails with ClassCastException if
      // the layout's root is not a FrameLayout.
      return new ActivityMainBinding((FrameLayout) rootView, fragmentContainer,
          headerAvatarContainer, headerEditTextSearch, headerMenuButton, headerSearchButton,
          headerTextView, imageAvatar, popupFragmentContainer, textEdit);
    }
    // For example, if popupFragmentContainer is absent after the first seven views were found, the
    // message ends with package:id/popupFragmentContainer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
