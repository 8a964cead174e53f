/*
 * Gives the consent screen's seven views as typed fields: two Buttons, two TextViews, the
 * CheckBox, a LinearLayout container and a ProgressBar. inflate creates the tree from
 * R.layout.activity_gdpr_consent and hands the root to bind, which looks each id up in declaration
 * order and stops at the first absent one.
 */
package com.zalmebex.btc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalmebex.btc.R;

/**
 * Holds the views of R.layout.activity_gdpr_consent. checkTerms carries the consent text that is
 * also sent to the API (R.string.gdprConsentCheckbox).
 */
public final class ActivityGdprConsentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button buttonAgree;

  @NonNull
  public final Button buttonDecline;

  @NonNull
  public final TextView buttonPrivacyPolicy;

  @NonNull
  public final TextView buttonTerms;

  @NonNull
  public final CheckBox checkTerms;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Private so that every instance comes from bind, which has already checked each argument for
   * null.
   */
  private ActivityGdprConsentBinding(@NonNull FrameLayout rootView, @NonNull Button buttonAgree,
      @NonNull Button buttonDecline, @NonNull TextView buttonPrivacyPolicy,
      @NonNull TextView buttonTerms, @NonNull CheckBox checkTerms,
      @NonNull LinearLayout mainContainer, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.buttonAgree = buttonAgree;
    this.buttonDecline = buttonDecline;
    this.buttonPrivacyPolicy = buttonPrivacyPolicy;
    this.buttonTerms = buttonTerms;
    this.checkTerms = checkTerms;
    this.mainContainer = mainContainer;
    this.progressBar = progressBar;
  }

  /**
   * Returns the FrameLayout root that bind cast, narrowed from ViewBinding's View return type.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGdprConsentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent with attachToParent false: the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGdprConsentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's root, not parent; when
    // attachToParent is set the root is added by hand, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_gdpr_consent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first missing id, in the order below.
   */
  @NonNull
  public static ActivityGdprConsentBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup jump straight past the constructor call to the
    // throw, with id still set to the id that failed.
    missingId: {
      id = R.id.buttonAgree;
      Button buttonAgree = ViewBindings.findChildViewById(rootView, id);
      if (buttonAgree == null) {
        break missingId;
      }

      id = R.id.buttonDecline;
      Button buttonDecline = ViewBindings.findChildViewById(rootView, id);
      if (buttonDecline == null) {
        break missingId;
      }

      id = R.id.buttonPrivacyPolicy;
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

      // rootView is cast only here, once every child has been found; a root that is not a
      // FrameLayout throws ClassCastException.
      return new ActivityGdprConsentBinding((FrameLayout) rootView, buttonAgree, buttonDecline,
          buttonPrivacyPolicy, buttonTerms, checkTerms, mainContainer, progressBar);
    }
    // For example, a missing checkTerms yields a message ending in the entry's full resource name,
    // package:id/checkTerms.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
