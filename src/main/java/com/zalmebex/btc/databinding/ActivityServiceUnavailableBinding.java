/*
 * Binds the activity_service_unavailable layout to an object holding its root FrameLayout and five
 * child views: four TextViews and one LinearLayout. inflate builds the tree and hands the root to
 * bind. bind looks the children up by ID in declaration order and builds the object only if every
 * lookup succeeds. Otherwise it throws a NullPointerException naming the first ID not found.
 */
package com.zalmebex.btc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalmebex.btc.R;

public final class ActivityServiceUnavailableBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView buttonLink;

  @NonNull
  public final TextView buttonTryAgain;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textTitle;

  private ActivityServiceUnavailableBinding(@NonNull FrameLayout rootView,
      @NonNull TextView buttonLink, @NonNull TextView buttonTryAgain,
      @NonNull LinearLayout mainContainer, @NonNull TextView textDescription,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.buttonLink = buttonLink;
    this.buttonTryAgain = buttonTryAgain;
    this.mainContainer = mainContainer;
    this.textDescription = textDescription;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServiceUnavailableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServiceUnavailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and inflate returns the new root because
    // attachToRoot is false. addView below runs only on request, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_service_unavailable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServiceUnavailableBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each step records its ID in id before searching. A break therefore leaves id naming exactly
    // the view that was absent, and later views are not checked.
    missingId: {
      id = R.id.buttonLink;
      TextView buttonLink = ViewBindings.findChildViewById(rootView, id);
      if (buttonLink == null) {
        break missingId;
      }

      id = R.id.buttonTryAgain;
      TextView buttonTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (buttonTryAgain == null) {
        break missingId;
      }

      id = R.id.mainContainer;
      LinearLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.textDescription;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups found their views. The cast throws ClassCastException
      // if the layout root is not a FrameLayout.
      return new ActivityServiceUnavailableBinding((FrameLayout) rootView, buttonLink,
          buttonTryAgain, mainContainer, textDescription, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
