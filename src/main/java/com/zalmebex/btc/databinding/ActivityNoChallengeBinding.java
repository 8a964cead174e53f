/*
 * Gives typed access to the activity_no_challenge layout: its root FrameLayout plus five child
 * views. Both inflate overloads build the view tree and pass its root to bind. bind finds each
 * child by ID in a fixed order and creates the object only when all five exist; otherwise it
 * throws a NullPointerException naming the first missing ID. The stored references never change
 * afterwards.
 */
package com.zalmebex.btc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalmebex.btc.R;

public final class ActivityNoChallengeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView buttonDeleteAccount;

  @NonNull
  public final TextView buttonLogout;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textDescription;

  private ActivityNoChallengeBinding(@NonNull FrameLayout rootView,
      @NonNull TextView buttonDeleteAccount, @NonNull TextView buttonLogout,
      @NonNull LinearLayout mainContainer, @NonNull ProgressBar progressBar,
      @NonNull TextView textDescription) {
    this.rootView = rootView;
    this.buttonDeleteAccount = buttonDeleteAccount;
    this.buttonLogout = buttonLogout;
    this.mainContainer = mainContainer;
    this.progressBar = progressBar;
    this.textDescription = textDescription;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoChallengeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoChallengeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root gets layout params from it. Attaching is done by hand
    // so that inflate returns the new root, which bind needs. With attachToParent true the parent
    // must be non-null, since addView is then called on it.
    View root = inflater.inflate(R.layout.activity_no_challenge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoChallengeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The first lookup that yields null breaks out with id still set to that view's ID. If
    // buttonLogout and progressBar were both absent, only buttonLogout would be reported, because
    // the search stops there.
    missingId: {
      id = R.id.buttonDeleteAccount;
      // findChildViewById searches below rootView, not rootView itself. The result is cast to the
      // declared type on assignment, so a view with this ID but another class throws
      // ClassCastException.
      TextView buttonDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (buttonDeleteAccount == null) {
        break missingId;
      }

      id = R.id.buttonLogout;
      TextView buttonLogout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLogout == null) {
        break missingId;
      }

      id = R.id.mainContainer;
      LinearLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textDescription;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      return new ActivityNoChallengeBinding((FrameLayout) rootView, buttonDeleteAccount,
          buttonLogout, mainContainer, progressBar, textDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
