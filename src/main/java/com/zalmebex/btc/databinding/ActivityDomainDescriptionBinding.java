/*
 * Exposes the three child views of the activity_domain_description layout under a LinearLayout
 * root: a back ImageButton, a header TextView and a WebView. inflate builds the tree, and bind
 * resolves the ids in that order. bind throws, naming the first missing id, when a lookup fails.
 * getRoot returns the LinearLayout.
 */
package com.zalmebex.btc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalmebex.btc.R;

public final class ActivityDomainDescriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton headerBackButton;

  @NonNull
  public final TextView headerTextView;

  /**
   * bind only locates the WebView and hands it out as is; any settings or content loading are left
   * to the caller.
   */
  @NonNull
  public final WebView webView;

  /**
   * Reachable only through bind, which has already rejected null views.
   */
  private ActivityDomainDescriptionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton headerBackButton, @NonNull TextView headerTextView,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.headerBackButton = headerBackButton;
    this.headerTextView = headerTextView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDomainDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent supplies layout parameters, and attachToParent true also requires parent to
   * be non-null for addView.
   */
  @NonNull
  public static ActivityDomainDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_domain_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDomainDescriptionBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id, reported below.
    int id;
    // Any break leaves id at the lookup that returned null. For example, a missing webView after
    // both header views are found reports R.id.webView.
    missingId: {
      id = R.id.headerBackButton;
      ImageButton headerBackButton = ViewBindings.findChildViewById(rootView, id);
      if (headerBackButton == null) {
        break missingId;
      }

      id = R.id.headerTextView;
      TextView headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root element is not a LinearLayout.
      return new ActivityDomainDescriptionBinding((LinearLayout) rootView, headerBackButton,
          headerTextView, webView);
    }
    // Builds the full package:type/entry name of the failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
