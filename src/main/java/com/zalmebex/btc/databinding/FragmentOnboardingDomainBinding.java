/*
 * Binds the onboarding domain screen: a LinearLayout root holding two text views used as an enter
 * control and its hidden text, an image help button, a DomainSuffixEditText for the domain, and a
 * description text. Both inflate overloads inflate the layout and pass the root to bind, which
 * looks up the five views by id in declaration order. bind stops at the first absent view and
 * throws, so any instance it returns holds all five. Every field is final and public for direct
 * use by the screen code.
 */
package com.zalmebex.btc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalmebex.btc.R;
import com.zalmebex.btc.ui.DomainSuffixEditText;

public final class FragmentOnboardingDomainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buttonEnter;

  @NonNull
  public final TextView buttonEnterHiddenText;

  @NonNull
  public final ImageButton buttonHelp;

  @NonNull
  public final DomainSuffixEditText editDomain;

  @NonNull
  public final TextView textDescription;

  /**
   * Private constructor; bind calls it only after all five lookups have succeeded.
   */
  private FragmentOnboardingDomainBinding(@NonNull LinearLayout rootView,
      @NonNull TextView buttonEnter, @NonNull TextView buttonEnterHiddenText,
      @NonNull ImageButton buttonHelp, @NonNull DomainSuffixEditText editDomain,
      @NonNull TextView textDescription) {
    this.rootView = rootView;
    this.buttonEnter = buttonEnter;
    this.buttonEnterHiddenText = buttonEnterHiddenText;
    this.buttonHelp = buttonHelp;
    this.editDomain = editDomain;
    this.textDescription = textDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingDomainBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root is returned detached and without
    // parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingDomainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; attaching is done by the addView below, so
    // bind receives the layout root in both cases.
    View root = inflater.inflate(R.layout.fragment_onboarding_domain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingDomainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.buttonEnter;
      TextView buttonEnter = ViewBindings.findChildViewById(rootView, id);
      if (buttonEnter == null) {
        break missingId;
      }

      id = R.id.buttonEnterHiddenText;
      TextView buttonEnterHiddenText = ViewBindings.findChildViewById(rootView, id);
      if (buttonEnterHiddenText == null) {
        break missingId;
      }

      id = R.id.buttonHelp;
      // Example: if buttonEnter and buttonEnterHiddenText exist but buttonHelp is absent, the
      // break leaves id at R.id.buttonHelp, and editDomain and textDescription are never looked
      // up.
      ImageButton buttonHelp = ViewBindings.findChildViewById(rootView, id);
      if (buttonHelp == null) {
        break missingId;
      }

      id = R.id.editDomain;
      // The result is assigned as DomainSuffixEditText; a view of another class at this id throws
      // ClassCastException on assignment.
      DomainSuffixEditText editDomain = ViewBindings.findChildViewById(rootView, id);
      if (editDomain == null) {
        break missingId;
      }

      id = R.id.textDescription;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      // rootView must be a LinearLayout for the cast to hold.
      return new FragmentOnboardingDomainBinding((LinearLayout) rootView, buttonEnter,
          buttonEnterHiddenText, buttonHelp, editDomain, textDescription);
    }
    // Turns the failing id into its resource name so the message shows which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
