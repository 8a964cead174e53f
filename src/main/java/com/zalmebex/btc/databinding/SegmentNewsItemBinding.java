/*
 * Binds the segment_news_item layout: a RelativeLayout root with three required TextViews for a
 * created-at value, a summary and a title. The inflate overloads pass the new root to bind, which
 * finds each TextView by id in a fixed order and throws naming the first absent one. A holder is
 * returned only when all three exist.
 */
package com.zalmebex.btc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalmebex.btc.R;

public final class SegmentNewsItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView textNewsCreatedAt;

  @NonNull
  public final TextView textNewsSummary;

  @NonNull
  public final TextView textNewsTitle;

  private SegmentNewsItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView textNewsCreatedAt, @NonNull TextView textNewsSummary,
      @NonNull TextView textNewsTitle) {
    this.rootView = rootView;
    this.textNewsCreatedAt = textNewsCreatedAt;
    this.textNewsSummary = textNewsSummary;
    this.textNewsTitle = textNewsTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SegmentNewsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SegmentNewsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; attaching happens below, where a null parent
    // with attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.segment_news_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SegmentNewsItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Breaking from the labelled block skips the return, and id keeps the value of the lookup that
    // failed; textNewsCreatedAt is checked first and textNewsTitle last.
    missingId: {
      id = R.id.textNewsCreatedAt;
      TextView textNewsCreatedAt = ViewBindings.findChildViewById(rootView, id);
      if (textNewsCreatedAt == null) {
        break missingId;
      }

      id = R.id.textNewsSummary;
      TextView textNewsSummary = ViewBindings.findChildViewById(rootView, id);
      if (textNewsSummary == null) {
        break missingId;
      }

      id = R.id.textNewsTitle;
      TextView textNewsTitle = ViewBindings.findChildViewById(rootView, id);
      if (textNewsTitle == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a RelativeLayout.
      return new SegmentNewsItemBinding((RelativeLayout) rootView, textNewsCreatedAt,
          textNewsSummary, textNewsTitle);
    }
    // For example "Missing required view with ID: com.zalmebex.btc:id/textNewsTitle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
