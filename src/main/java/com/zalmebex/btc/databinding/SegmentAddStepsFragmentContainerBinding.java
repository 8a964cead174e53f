/*
 * Wraps the segment_add_steps_fragment_container layout, whose root FrameLayout is also the
 * exposed addStepsFragmentContainer field, so no child lookup is needed. Both inflate overloads
 * finish in bind, which only checks that the root is non-null and a FrameLayout.
 */
package com.zalmebex.btc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalmebex.btc.R;

public final class SegmentAddStepsFragmentContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same object as rootView, as bind sets both from the one root view.
   */
  @NonNull
  public final FrameLayout addStepsFragmentContainer;

  private SegmentAddStepsFragmentContainerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout addStepsFragmentContainer) {
    this.rootView = rootView;
    this.addStepsFragmentContainer = addStepsFragmentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SegmentAddStepsFragmentContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SegmentAddStepsFragmentContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.segment_add_steps_fragment_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SegmentAddStepsFragmentContainerBinding bind(@NonNull View rootView) {
    // Casting null would succeed silently, so null is rejected here before either field is set.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout throws ClassCastException at this cast.
    FrameLayout addStepsFragmentContainer = (FrameLayout) rootView;

    return new SegmentAddStepsFragmentContainerBinding((FrameLayout) rootView,
        addStepsFragmentContainer);
  }
}
