/*
 * Binds the back button, title and WebView of R.layout.activity_news to typed fields. inflate
 * builds the tree, and bind looks the three ids up in order and builds the binding only when all
 * of them are present.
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

/**
 * Holds the views of R.layout.activity_news. Same three views as activity_domain_description: a
 * header with a back button and title over a WebView.
 */
public final class ActivityNewsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton headerBackButton;

  @NonNull
  public final TextView headerTextView;

  @NonNull
  public final WebView webView;

  /**
   * Reached only through bind, so all three fields are non-null.
   */
  private ActivityNewsBinding(@NonNull LinearLayout rootView, @NonNull ImageButton headerBackButton,
      @NonNull TextView headerTextView, @NonNull WebView webView) {
    this.rootView = rootView;
    this.headerBackButton = headerBackButton;
    this.headerTextView = headerTextView;
    this.webView = webView;
  }

  /**
   * Returns the LinearLayout that bind cast the root to.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the layout's own root because attachToRoot is false; attaching is then done
    // by addView, which needs a parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first of the three ids not found, in the order below.
   */
  @NonNull
  public static ActivityNewsBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set to the failed id, skipping the
    // constructor.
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

      // The root must be a LinearLayout; otherwise the cast throws ClassCastException after all
      // three lookups succeeded.
      return new ActivityNewsBinding((LinearLayout) rootView, headerBackButton, headerTextView,
          webView);
    }
    // getResourceName turns the id into a name like package:id/webView for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
