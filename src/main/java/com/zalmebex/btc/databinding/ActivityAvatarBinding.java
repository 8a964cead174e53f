/*
 * Gives typed access to the activity_avatar layout: a RelativeLayout root with one ImageView and
 * five TextView children, four of them named as buttons. inflate builds the tree, and bind checks
 * each of the six ids in turn. bind throws with the resource name of the first id that is absent.
 * The resulting object keeps the same references for its lifetime.
 */
package com.zalmebex.btc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalmebex.btc.R;

public final class ActivityAvatarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView buttonCamera;

  /**
   * Declared as TextView rather than Button. The generic lookup result is cast on assignment, so a
   * view of an incompatible type under this id raises ClassCastException in bind.
   */
  @NonNull
  public final TextView buttonClose;

  @NonNull
  public final TextView buttonGallery;

  @NonNull
  public final TextView buttonSubmit;

  @NonNull
  public final ImageView imageAvatar;

  @NonNull
  public final TextView textChangePicture;

  /**
   * Assigns in parameter order without validation; only bind calls it.
   */
  private ActivityAvatarBinding(@NonNull RelativeLayout rootView, @NonNull TextView buttonCamera,
      @NonNull TextView buttonClose, @NonNull TextView buttonGallery, @NonNull TextView buttonSubmit,
      @NonNull ImageView imageAvatar, @NonNull TextView textChangePicture) {
    this.rootView = rootView;
    this.buttonCamera = buttonCamera;
    this.buttonClose = buttonClose;
    this.buttonGallery = buttonGallery;
    this.buttonSubmit = buttonSubmit;
    this.imageAvatar = imageAvatar;
    this.textChangePicture = textChangePicture;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the returned view is this layout's RelativeLayout root; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.activity_avatar, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAvatarBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id, reported below.
    int id;
    // Lookups run from buttonCamera through textChangePicture, and the first null decides which id
    // is reported.
    missingId: {
      id = R.id.buttonCamera;
      TextView buttonCamera = ViewBindings.findChildViewById(rootView, id);
      if (buttonCamera == null) {
        break missingId;
      }

      id = R.id.buttonClose;
      TextView buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.buttonGallery;
      TextView buttonGallery = ViewBindings.findChildViewById(rootView, id);
      if (buttonGallery == null) {
        break missingId;
      }

      id = R.id.buttonSubmit;
      TextView buttonSubmit = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubmit == null) {
        break missingId;
      }

      id = R.id.imageAvatar;
      ImageView imageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatar == null) {
        break missingId;
      }

      id = R.id.textChangePicture;
      TextView textChangePicture = ViewBindings.findChildViewById(rootView, id);
      if (textChangePicture == null) {
        break missingId;
      }

      // Requires the layout's top element to be a RelativeLayout; otherwise the cast throws
      // ClassCastException.
      return new ActivityAvatarBinding((RelativeLayout) rootView, buttonCamera, buttonClose,
          buttonGallery, buttonSubmit, imageAvatar, textChangePicture);
    }
    // Turns the failed id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
