/*
 * Binds the activity_domain_help layout: a FrameLayout root with a close ImageButton and three
 * TextViews named textTitle, textBody1 and textBody2. The inflate overloads create the view tree
 * and delegate to bind. bind checks all four ids in turn and throws NullPointerException naming
 * the first absent one.
 */
package com.zalmebex.btc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalmebex.btc.R;

/**
 * Instances exist only through bind, and every field is final and non-null.
 */
public final class ActivityDomainHelpBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton buttonClose;

  /**
   * textBody1 and textBody2 are independent ids, and bind requires each one.
   */
  @NonNull
  public final TextView textBody1;

  @NonNull
  public final TextView textBody2;

  @NonNull
  public final TextView textTitle;

  private ActivityDomainHelpBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton buttonClose, @NonNull TextView textBody1, @NonNull TextView textBody2,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.textBody1 = textBody1;
    this.textBody2 = textBody2;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root stays detached and gets no parent-derived layout parameters.
   */
  @NonNull
  public static ActivityDomainHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDomainHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false keeps the returned view as the layout root. Attaching follows only if
    // requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_domain_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDomainHelpBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id, reported below.
    int id;
    // Example: if buttonClose and textBody1 are present but textBody2 is not, id is R.id.textBody2
    // and textTitle is never looked up.
    missingId: {
      id = R.id.buttonClose;
      ImageButton buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.textBody1;
      TextView textBody1 = ViewBindings.findChildViewById(rootView, id);
      if (textBody1 == null) {
        break missingId;
      }

      id = R.id.textBody2;
      TextView textBody2 = ViewBindings.findChildViewById(rootView, id);
      if (textBody2 == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a FrameLayout.
      return new ActivityDomainHelpBinding((FrameLayout) rootView, buttonClose, textBody1, textBody2,
          textTitle);
    }
    // Converts the numeric id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
