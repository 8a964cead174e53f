/*
 * Binds the two navigation buttons of the onboarding bottom bar, a back button and a next button,
 * under a LinearLayout root. inflate builds the layout and delegates to bind, which looks up both
 * buttons by id in a fixed order and fails on the first one absent. The same bind is used by the
 * description and profile picture content bindings to wrap an included bottom-bar view, so a
 * missing button there also surfaces through this method.
 */
package com.zalmebex.btc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalmebex.btc.R;

public final class FragmentOnboardingBottomButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonBack;

  @NonNull
  public final Button buttonNext;

  /**
   * Only reached from bind, once both buttons have been found.
   */
  private FragmentOnboardingBottomButtonsBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonBack, @NonNull Button buttonNext) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonNext = buttonNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingBottomButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingBottomButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the parent only lends layout parameters, and attaching is done by
    // the addView that follows.
    View root = inflater.inflate(R.layout.fragment_onboarding_bottom_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingBottomButtonsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.buttonBack;
      // The looked-up view is assigned as a Button; a view of another class at this id makes the
      // assignment throw ClassCastException.
      Button buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      // Example: with buttonBack present and buttonNext absent, id now holds R.id.buttonNext when
      // the break runs, so the exception names buttonNext.
      id = R.id.buttonNext;
      Button buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      // rootView has to be a LinearLayout for this cast to succeed.
      return new FragmentOnboardingBottomButtonsBinding((LinearLayout) rootView, buttonBack,
          buttonNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
