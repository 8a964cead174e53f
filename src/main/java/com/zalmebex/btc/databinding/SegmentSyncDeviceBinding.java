/*
 * Binds the segment_sync_device layout: a FrameLayout root with connect and disconnect Buttons, a
 * logo ImageView and a plain View field for an active stripe. Both inflate overloads hand the new
 * root to bind. bind resolves the four children by id in order and throws naming the first absent
 * one, so a returned holder has every field non-null.
 */
package com.zalmebex.btc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalmebex.btc.R;

public final class SegmentSyncDeviceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button buttonConnect;

  @NonNull
  public final Button buttonDisconnect;

  @NonNull
  public final ImageView imageLogo;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewActiveStripe;

  /**
   * Private, so bind, having checked all four lookups, is the only source of instances.
   */
  private SegmentSyncDeviceBinding(@NonNull FrameLayout rootView, @NonNull Button buttonConnect,
      @NonNull Button buttonDisconnect, @NonNull ImageView imageLogo,
      @NonNull View viewActiveStripe) {
    this.rootView = rootView;
    this.buttonConnect = buttonConnect;
    this.buttonDisconnect = buttonDisconnect;
    this.imageLogo = imageLogo;
    this.viewActiveStripe = viewActiveStripe;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SegmentSyncDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SegmentSyncDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; the explicit addView below requires parent to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.segment_sync_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SegmentSyncDeviceBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Any null lookup breaks past the return with id set to that view, so if both buttons are
    // missing only buttonConnect is reported.
    missingId: {
      id = R.id.buttonConnect;
      Button buttonConnect = ViewBindings.findChildViewById(rootView, id);
      if (buttonConnect == null) {
        break missingId;
      }

      id = R.id.buttonDisconnect;
      Button buttonDisconnect = ViewBindings.findChildViewById(rootView, id);
      if (buttonDisconnect == null) {
        break missingId;
      }

      id = R.id.imageLogo;
      ImageView imageLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageLogo == null) {
        break missingId;
      }

      id = R.id.viewActiveStripe;
      View viewActiveStripe = ViewBindings.findChildViewById(rootView, id);
      if (viewActiveStripe == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException at this cast.
      return new SegmentSyncDeviceBinding((FrameLayout) rootView, buttonConnect, buttonDisconnect,
          imageLogo, viewActiveStripe);
    }
    // For example "Missing required view with ID: com.zalmebex.btc:id/imageLogo".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
