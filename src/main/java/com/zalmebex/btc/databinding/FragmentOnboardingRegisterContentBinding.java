/*
 * Wraps the views of the registration form layout so callers reach them through typed public
 * fields instead of repeated lookups. Either inflate overload builds the view tree from
 * R.layout.fragment_onboarding_register_content and hands its root to bind. bind looks up thirteen
 * child views by id and passes them, with the root, to the private constructor. The binding holds
 * references only: it keeps no state beyond those fields and adds no listeners, so the owner reads
 * and changes the views through it after bind returns.
 */
package com.zalmebex.btc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalmebex.btc.R;

public final class FragmentOnboardingRegisterContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buttonPrivacyPolicy;

  @NonNull
  public final TextView buttonTerms;

  @NonNull
  public final CheckBox checkTerms;

  @NonNull
  public final EditText editRegisterCode;

  @NonNull
  public final LinearLayout editRegisterCodeContainer;

  @NonNull
  public final EditText editRegisterEmail;

  @NonNull
  public final EditText editRegisterEmailConfirm;

  @NonNull
  public final EditText editRegisterName;

  @NonNull
  public final EditText editRegisterPassword;

  @NonNull
  public final EditText editRegisterPasswordConfirm;

  @NonNull
  public final LinearLayout registerContentContainer;

  @NonNull
  public final TextView textRegistrationClosed;

  @NonNull
  public final TextView textTerms;

  private FragmentOnboardingRegisterContentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView buttonPrivacyPolicy, @NonNull TextView buttonTerms,
      @NonNull CheckBox checkTerms, @NonNull EditText editRegisterCode,
      @NonNull LinearLayout editRegisterCodeContainer, @NonNull EditText editRegisterEmail,
      @NonNull EditText editRegisterEmailConfirm, @NonNull EditText editRegisterName,
      @NonNull EditText editRegisterPassword, @NonNull EditText editRegisterPasswordConfirm,
      @NonNull LinearLayout registerContentContainer, @NonNull TextView textRegistrationClosed,
      @NonNull TextView textTerms) {
    this.rootView = rootView;
    this.buttonPrivacyPolicy = buttonPrivacyPolicy;
    this.buttonTerms = buttonTerms;
    this.checkTerms = checkTerms;
    this.editRegisterCode = editRegisterCode;
    this.editRegisterCodeContainer = editRegisterCodeContainer;
    this.editRegisterEmail = editRegisterEmail;
    this.editRegisterEmailConfirm = editRegisterEmailConfirm;
    this.editRegisterName = editRegisterName;
    this.editRegisterPassword = editRegisterPassword;
    this.editRegisterPasswordConfirm = editRegisterPasswordConfirm;
    this.registerContentContainer = registerContentContainer;
    this.textRegistrationClosed = textRegistrationClosed;
    this.textTerms = textTerms;
  }

  /**
   * Returns the same view that was passed to bind or produced by inflate, which is the view
   * callers attach to the screen.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is left
   * detached. The caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static FragmentOnboardingRegisterContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingRegisterContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout parameters that match it, but
    // attaching is held back and done by addView only when asked. With attachToParent true the
    // parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_onboarding_register_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the views up in field order and stops at the first absent one, so each failure reports
   * only one missing id even if several are gone.
   */
  @NonNull
  public static FragmentOnboardingRegisterContentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.buttonPrivacyPolicy;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when rootView is not a ViewGroup. A view with the right id but another class fails the
      // cast to TextView here with a ClassCastException rather than the missing-view error.
      TextView buttonPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.buttonTerms;
      TextView buttonTerms = ViewBindings.findChildViewById(rootView, id);
      if (buttonTerms == null) {
        break missingId;
      }

      id = R.id.checkTerms;
      CheckBox checkTerms = ViewBindings.findChildViewById(rootView, id);
      if (checkTerms == null) {
        break missingId;
      }

      id = R.id.editRegisterCode;
      EditText editRegisterCode = ViewBindings.findChildViewById(rootView, id);
      if (editRegisterCode == null) {
        break missingId;
      }

      id = R.id.editRegisterCodeContainer;
      LinearLayout editRegisterCodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (editRegisterCodeContainer == null) {
        break missingId;
      }

      id = R.id.editRegisterEmail;
      EditText editRegisterEmail = ViewBindings.findChildViewById(rootView, id);
      if (editRegisterEmail == null) {
        break missingId;
      }

      id = R.id.editRegisterEmailConfirm;
      EditText editRegisterEmailConfirm = ViewBindings.findChildViewById(rootView, id);
      if (editRegisterEmailConfirm == null) {
        break missingId;
      }

      id = R.id.editRegisterName;
      EditText editRegisterName = ViewBindings.findChildViewById(rootView, id);
      if (editRegisterName == null) {
        break missingId;
      }

      id = R.id.editRegisterPassword;
      EditText editRegisterPassword = ViewBindings.findChildViewById(rootView, id);
      if (editRegisterPassword == null) {
        break missingId;
      }

      id = R.id.editRegisterPasswordConfirm;
      EditText editRegisterPasswordConfirm = ViewBindings.findChildViewById(rootView, id);
      if (editRegisterPasswordConfirm == null) {
        break missingId;
      }

      id = R.id.registerContentContainer;
      LinearLayout registerContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (registerContentContainer == null) {
        break missingId;
      }

      id = R.id.textRegistrationClosed;
      TextView textRegistrationClosed = ViewBindings.findChildViewById(rootView, id);
      if (textRegistrationClosed == null) {
        break missingId;
      }

      id = R.id.textTerms;
      TextView textTerms = ViewBindings.findChildViewById(rootView, id);
      if (textTerms == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded.
      return new FragmentOnboardingRegisterContentBinding((LinearLayout) rootView,
          buttonPrivacyPolicy, buttonTerms, checkTerms, editRegisterCode,
          editRegisterCodeContainer, editRegisterEmail, editRegisterEmailConfirm, editRegisterName,
          editRegisterPassword, editRegisterPasswordConfirm, registerContentContainer,
          textRegistrationClosed, textTerms);
    }
    // id still holds the last id tried, which is the one that was not found. For example, if
    // editRegisterEmail is absent, the five views before it were found and the message ends with
    // id/editRegisterEmail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
