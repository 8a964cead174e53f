/*
 * Wraps the segment_activity_type_button layout, whose root is itself a TextView with no children
 * to look up, so binding is only a null check and a cast.
 */
package com.zalmebex.btc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalmebex.btc.R;

public final class SegmentActivityTypeButtonBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private SegmentActivityTypeButtonBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SegmentActivityTypeButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SegmentActivityTypeButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attaching happens below, and attachToParent true with a
    // null parent throws from addView.
    View root = inflater.inflate(R.layout.segment_activity_type_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SegmentActivityTypeButtonBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast and be stored, since casting null never
    // throws.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SegmentActivityTypeButtonBinding((TextView) rootView);
  }
}
