/*
 * Wraps the fragment_popup_team layout, a FrameLayout root with eight required children:
 * TextViews, LinearLayout containers and one plain View. Control runs from either inflate overload
 * into bind. bind checks the children in declaration order and builds the binding only after all
 * eight are found. On the first miss it throws a NullPointerException carrying that view's
 * resource name, so callers never receive a binding with absent fields.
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

public final class FragmentPopupTeamBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView buttonTeamJoin;

  /**
   * Found by its own ID, independently of buttonTeamJoin. bind does not check that either view
   * sits inside the other.
   */
  @NonNull
  public final LinearLayout buttonTeamJoinContainer;

  @NonNull
  public final TextView buttonTeamOpen;

  @NonNull
  public final LinearLayout buttonTeamOpenContainer;

  /**
   * Declared as View, so whatever widget carries this ID is accepted.
   */
  @NonNull
  public final View popupTeamBackground;

  @NonNull
  public final LinearLayout teamAddressBackground;

  @NonNull
  public final TextView textTeamAddress;

  @NonNull
  public final TextView textTeamName;

  private FragmentPopupTeamBinding(@NonNull FrameLayout rootView, @NonNull TextView buttonTeamJoin,
      @NonNull LinearLayout buttonTeamJoinContainer, @NonNull TextView buttonTeamOpen,
      @NonNull LinearLayout buttonTeamOpenContainer, @NonNull View popupTeamBackground,
      @NonNull LinearLayout teamAddressBackground, @NonNull TextView textTeamAddress,
      @NonNull TextView textTeamName) {
    this.rootView = rootView;
    this.buttonTeamJoin = buttonTeamJoin;
    this.buttonTeamJoinContainer = buttonTeamJoinContainer;
    this.buttonTeamOpen = buttonTeamOpen;
    this.buttonTeamOpenContainer = buttonTeamOpenContainer;
    this.popupTeamBackground = popupTeamBackground;
    this.teamAddressBackground = teamAddressBackground;
    this.textTeamAddress = textTeamAddress;
    this.textTeamName = textTeamName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPopupTeamBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout attributes get no container to resolve
    // against and the view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPopupTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching happens on the next lines and
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_popup_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPopupTeamBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to report its resource name.
    int id;
    missingId: {
      // Each lookup first records its ID in id, so the throw below always names the most recent
      // one that failed. If both buttonTeamOpen and textTeamName are missing, buttonTeamOpen is
      // reported because it is checked earlier.
      id = R.id.buttonTeamJoin;
      TextView buttonTeamJoin = ViewBindings.findChildViewById(rootView, id);
      if (buttonTeamJoin == null) {
        break missingId;
      }

      id = R.id.buttonTeamJoinContainer;
      // The result is cast to LinearLayout on assignment, so a differently typed view with this ID
      // fails with ClassCastException instead of taking the null branch.
      LinearLayout buttonTeamJoinContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonTeamJoinContainer == null) {
        break missingId;
      }

      id = R.id.buttonTeamOpen;
      TextView buttonTeamOpen = ViewBindings.findChildViewById(rootView, id);
      if (buttonTeamOpen == null) {
        break missingId;
      }

      id = R.id.buttonTeamOpenContainer;
      LinearLayout buttonTeamOpenContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonTeamOpenContainer == null) {
        break missingId;
      }

      id = R.id.popupTeamBackground;
      View popupTeamBackground = ViewBindings.findChildViewById(rootView, id);
      if (popupTeamBackground == null) {
        break missingId;
      }

      id = R.id.teamAddressBackground;
      LinearLayout teamAddressBackground = ViewBindings.findChildViewById(rootView, id);
      if (teamAddressBackground == null) {
        break missingId;
      }

      id = R.id.textTeamAddress;
      TextView textTeamAddress = ViewBindings.findChildViewById(rootView, id);
      if (textTeamAddress == null) {
        break missingId;
      }

      id = R.id.textTeamName;
      TextView textTeamName = ViewBindings.findChildViewById(rootView, id);
      if (textTeamName == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root of another class is detected
      // last, as a ClassCastException rather than the missing-view error.
      return new FragmentPopupTeamBinding((FrameLayout) rootView, buttonTeamJoin,
          buttonTeamJoinContainer, buttonTeamOpen, buttonTeamOpenContainer, popupTeamBackground,
          teamAddressBackground, textTeamAddress, textTeamName);
    }
    // Reached only through a break, so id is always the ID whose lookup just returned null, in the
    // package:id/entry form from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
