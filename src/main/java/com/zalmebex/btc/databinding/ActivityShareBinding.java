/*
 * Binds the activity_share layout, whose root is a FrameLayout, to nineteen typed child
 * references, including a constraintlayout Carousel and MotionLayout and a FragmentContainerView.
 * The inflate overloads create the tree and hand its root to bind. bind looks the nineteen views
 * up by ID in declaration order and returns an instance only when every one is found. The first
 * missing ID ends the search with a NullPointerException carrying its resource name. Callers
 * therefore hold either a binding with all fields non-null or nothing, and the fields are final
 * once built.
 */
package com.zalmebex.btc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Carousel;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalmebex.btc.R;

public final class ActivityShareBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, cast to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView bubblePhoto;

  @NonNull
  public final TextView bubbleProfilePhoto;

  @NonNull
  public final ImageButton buttonClose;

  @NonNull
  public final TextView buttonKm;

  @NonNull
  public final TextView buttonMiles;

  @NonNull
  public final ImageButton buttonPhoto;

  @NonNull
  public final ImageButton buttonProfilePhoto;

  @NonNull
  public final TextView buttonShare;

  @NonNull
  public final TextView buttonSteps;

  @NonNull
  public final Carousel carousel;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final FrameLayout frameLayout0;

  @NonNull
  public final FrameLayout frameLayout1;

  @NonNull
  public final FrameLayout frameLayout2;

  @NonNull
  public final FrameLayout frameLayout3;

  @NonNull
  public final FrameLayout frameLayout4;

  @NonNull
  public final FragmentContainerView mapFragmentContainer;

  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Private so instances come only from bind, whose checks make every argument non-null; the
   * constructor just stores them.
   */
  private ActivityShareBinding(@NonNull FrameLayout rootView, @NonNull TextView bubblePhoto,
      @NonNull TextView bubbleProfilePhoto, @NonNull ImageButton buttonClose,
      @NonNull TextView buttonKm, @NonNull TextView buttonMiles, @NonNull ImageButton buttonPhoto,
      @NonNull ImageButton buttonProfilePhoto, @NonNull TextView buttonShare,
      @NonNull TextView buttonSteps, @NonNull Carousel carousel,
      @NonNull FrameLayout contentContainer, @NonNull FrameLayout frameLayout0,
      @NonNull FrameLayout frameLayout1, @NonNull FrameLayout frameLayout2,
      @NonNull FrameLayout frameLayout3, @NonNull FrameLayout frameLayout4,
      @NonNull FragmentContainerView mapFragmentContainer, @NonNull MotionLayout motionLayout,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.bubblePhoto = bubblePhoto;
    this.bubbleProfilePhoto = bubbleProfilePhoto;
    this.buttonClose = buttonClose;
    this.buttonKm = buttonKm;
    this.buttonMiles = buttonMiles;
    this.buttonPhoto = buttonPhoto;
    this.buttonProfilePhoto = buttonProfilePhoto;
    this.buttonShare = buttonShare;
    this.buttonSteps = buttonSteps;
    this.carousel = carousel;
    this.contentContainer = contentContainer;
    this.frameLayout0 = frameLayout0;
    this.frameLayout1 = frameLayout1;
    this.frameLayout2 = frameLayout2;
    this.frameLayout3 = frameLayout3;
    this.frameLayout4 = frameLayout4;
    this.mapFragmentContainer = mapFragmentContainer;
    this.motionLayout = motionLayout;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with no parent and no attaching, so the caller must
    // place getRoot into a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the new root rather than the parent, while the
    // parent still supplies layout params. The manual addView below runs only on request and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Leaving this block by break means a lookup failed and id holds the failed ID; reaching the
    // return means all nineteen lookups succeeded. Lookups run in field order, so if frameLayout2
    // and motionLayout were both absent, only frameLayout2 would be reported.
    missingId: {
      id = R.id.bubblePhoto;
      TextView bubblePhoto = ViewBindings.findChildViewById(rootView, id);
      if (bubblePhoto == null) {
        break missingId;
      }

      id = R.id.bubbleProfilePhoto;
      TextView bubbleProfilePhoto = ViewBindings.findChildViewById(rootView, id);
      if (bubbleProfilePhoto == null) {
        break missingId;
      }

      id = R.id.buttonClose;
      ImageButton buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.buttonKm;
      TextView buttonKm = ViewBindings.findChildViewById(rootView, id);
      if (buttonKm == null) {
        break missingId;
      }

      id = R.id.buttonMiles;
      TextView buttonMiles = ViewBindings.findChildViewById(rootView, id);
      if (buttonMiles == null) {
        break missingId;
      }

      id = R.id.buttonPhoto;
      ImageButton buttonPhoto = ViewBindings.findChildViewById(rootView, id);
      if (buttonPhoto == null) {
        break missingId;
      }

      id = R.id.buttonProfilePhoto;
      ImageButton buttonProfilePhoto = ViewBindings.findChildViewById(rootView, id);
      if (buttonProfilePhoto == null) {
        break missingId;
      }

      id = R.id.buttonShare;
      TextView buttonShare = ViewBindings.findChildViewById(rootView, id);
      if (buttonShare == null) {
        break missingId;
      }

      id = R.id.buttonSteps;
      TextView buttonSteps = ViewBindings.findChildViewById(rootView, id);
      if (buttonSteps == null) {
        break missingId;
      }

      id = R.id.carousel;
      // The result is cast to Carousel on assignment, so a view with this ID but of another class
      // throws ClassCastException instead of counting as missing. The same holds for each lookup.
      Carousel carousel = ViewBindings.findChildViewById(rootView, id);
      if (carousel == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      // The five frameLayout views are checked one by one, 0 through 4, and each must exist for
      // the binding to be built.
      id = R.id.frameLayout0;
      FrameLayout frameLayout0 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout0 == null) {
        break missingId;
      }

      id = R.id.frameLayout1;
      FrameLayout frameLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout1 == null) {
        break missingId;
      }

      id = R.id.frameLayout2;
      FrameLayout frameLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout2 == null) {
        break missingId;
      }

      id = R.id.frameLayout3;
      FrameLayout frameLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout3 == null) {
        break missingId;
      }

      id = R.id.frameLayout4;
      FrameLayout frameLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout4 == null) {
        break missingId;
      }

      id = R.id.mapFragmentContainer;
      // findChildViewById searches rootView's descendants, so the FragmentContainerView is found
      // as a plain view here. Whatever fragment it hosts is not touched by this binding.
      FragmentContainerView mapFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapFragmentContainer == null) {
        break missingId;
      }

      id = R.id.motionLayout;
      MotionLayout motionLayout = ViewBindings.findChildViewById(rootView, id);
      if (motionLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root cast happens only after all children are found. A layout whose root is not a
      // FrameLayout therefore fails here with ClassCastException rather than with a missing-view
      // error.
      return new ActivityShareBinding((FrameLayout) rootView, bubblePhoto, bubbleProfilePhoto,
          buttonClose, buttonKm, buttonMiles, buttonPhoto, buttonProfilePhoto, buttonShare,
          buttonSteps, carousel, contentContainer, frameLayout0, frameLayout1, frameLayout2,
          frameLayout3, frameLayout4, mapFragmentContainer, motionLayout, progressBar);
    }
    // getResourceName turns the numeric ID into package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
