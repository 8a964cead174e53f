/*
 * Exposes the six views of R.layout.activity_gdpr_delete as typed fields. inflate builds the tree
 * and passes the root to bind. bind resolves the cancel and delete buttons, the checkbox, the
 * password field, the LinearLayout container and the progress bar in that order, and a single
 * absent id aborts the whole binding with NullPointerException.
 */
package com.zalmebex.btc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalmebex.btc.R;

/**
 * Holds the views of R.layout.activity_gdpr_delete. Both checkTerms and editPassword are required
 * here, although the activity shows only one of them at a time.
 */
public final class ActivityGdprDeleteBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonDelete;

  @NonNull
  public final CheckBox checkTerms;

  @NonNull
  public final EditText editPassword;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Receives only views that bind has found, so no field is ever null.
   */
  private ActivityGdprDeleteBinding(@NonNull FrameLayout rootView, @NonNull Button buttonCancel,
      @NonNull Button buttonDelete, @NonNull CheckBox checkTerms, @NonNull EditText editPassword,
      @NonNull LinearLayout mainContainer, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonDelete = buttonDelete;
    this.checkTerms = checkTerms;
    this.editPassword = editPassword;
    this.mainContainer = mainContainer;
    this.progressBar = progressBar;
  }

  /**
   * Covariant override: callers get the FrameLayout without casting.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGdprDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the caller adds the returned root or sets it as content itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGdprDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater give the root layout params from parent
    // while still returning the root itself; the manual addView then requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.activity_gdpr_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The first missing id in field order is the one reported. Later lookups are not attempted.
   */
  @NonNull
  public static ActivityGdprDeleteBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so after a break it is the id that came back null.
    int id;
    missingId: {
      id = R.id.buttonCancel;
      // A null result means no descendant of rootView carries the id; bind then stops at this
      // point.
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.buttonDelete;
      Button buttonDelete = ViewBindings.findChildViewById(rootView, id);
      if (buttonDelete == null) {
        break missingId;
      }

      id = R.id.checkTerms;
      CheckBox checkTerms = ViewBindings.findChildViewById(rootView, id);
      if (checkTerms == null) {
        break missingId;
      }

      id = R.id.editPassword;
      EditText editPassword = ViewBindings.findChildViewById(rootView, id);
      if (editPassword == null) {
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

      // Reached only when all six lookups succeed; the cast throws ClassCastException if the
      // layout root is not a FrameLayout.
      return new ActivityGdprDeleteBinding((FrameLayout) rootView, buttonCancel, buttonDelete,
          checkTerms, editPassword, mainContainer, progressBar);
    }
    // Turns the numeric id into its name, for example package:id/editPassword, so the exception
    // says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
