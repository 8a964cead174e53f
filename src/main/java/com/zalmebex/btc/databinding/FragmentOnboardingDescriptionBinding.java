/*
 * Binds the onboarding description layout: a LinearLayout root holding a WebView and an included
 * bottom-button bar, which is wrapped in its own FragmentOnboardingBottomButtonsBinding. inflate
 * creates the layout and passes its root to bind. bind first finds and binds the included bar, and
 * then looks up the WebView. Either step can throw, so a returned instance always has both parts.
 */
package com.zalmebex.btc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalmebex.btc.R;

public final class FragmentOnboardingDescriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FragmentOnboardingBottomButtonsBinding bottomButtonsBinding;

  @NonNull
  public final WebView webView;

  /**
   * Private; instances exist only after bind has found the bar and the WebView.
   */
  private FragmentOnboardingDescriptionBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentOnboardingBottomButtonsBinding bottomButtonsBinding,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.bottomButtonsBinding = bottomButtonsBinding;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; the parent, when given, only provides layout parameters, and the
    // addView below attaches when requested.
    View root = inflater.inflate(R.layout.fragment_onboarding_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingDescriptionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bottomButtonsBinding;
      View bottomButtonsBinding = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtonsBinding == null) {
        break missingId;
      }
      // The nested bind throws its own NullPointerException if the back or next button is missing
      // inside the included bar, so that failure is reported before the WebView is ever checked.
      FragmentOnboardingBottomButtonsBinding binding_bottomButtonsBinding = FragmentOnboardingBottomButtonsBinding.bind(bottomButtonsBinding);

      id = R.id.webView;
      // Reached only when the bottom bar was complete; if it is null here, id already names the
      // WebView for the message.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root and throws ClassCastException otherwise.
      return new FragmentOnboardingDescriptionBinding((LinearLayout) rootView,
          binding_bottomButtonsBinding, webView);
    }
    // The message uses the full resource name of the id left by the failed step.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
