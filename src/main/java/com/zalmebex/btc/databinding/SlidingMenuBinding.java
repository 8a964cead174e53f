/*
 * Connects the views of the sliding_menu layout to typed fields, so callers reach each menu entry,
 * the brand image and the two link texts without looking them up themselves. Callers either
 * inflate the layout through one of the two inflate overloads or pass an already inflated root to
 * bind. Both paths end in bind, which resolves every child by id and throws a NullPointerException
 * if any is absent. The resulting object holds only final references, fixed at the moment of
 * binding.
 */
package com.zalmebex.btc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalmebex.btc.R;

/**
 * Implements ViewBinding so generic code can ask any binding for its root; getRoot here returns
 * the ScrollView at the top of the layout.
 */
public final class SlidingMenuBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView buttonAllTeams;

  @NonNull
  public final TextView buttonDashboard;

  @NonNull
  public final ImageButton buttonDomainDescription;

  @NonNull
  public final TextView buttonMilestones;

  @NonNull
  public final TextView buttonMyTeam;

  @NonNull
  public final LinearLayout buttonMyTeamContainer;

  @NonNull
  public final TextView buttonProfile;

  @NonNull
  public final TextView buttonSettings;

  @NonNull
  public final TextView buttonSyncDevices;

  @NonNull
  public final TextView buttonTracker;

  @NonNull
  public final ImageView imageBrandSidebar;

  @NonNull
  public final FrameLayout imageBrandSidebarContainer;

  @NonNull
  public final FrameLayout linkContainer;

  @NonNull
  public final TextView textLinkBody;

  @NonNull
  public final TextView textLinkTitle;

  /**
   * Private so that instances come only from bind, which checks every argument for null before
   * calling it.
   */
  private SlidingMenuBinding(@NonNull ScrollView rootView, @NonNull TextView buttonAllTeams,
      @NonNull TextView buttonDashboard, @NonNull ImageButton buttonDomainDescription,
      @NonNull TextView buttonMilestones, @NonNull TextView buttonMyTeam,
      @NonNull LinearLayout buttonMyTeamContainer, @NonNull TextView buttonProfile,
      @NonNull TextView buttonSettings, @NonNull TextView buttonSyncDevices,
      @NonNull TextView buttonTracker, @NonNull ImageView imageBrandSidebar,
      @NonNull FrameLayout imageBrandSidebarContainer, @NonNull FrameLayout linkContainer,
      @NonNull TextView textLinkBody, @NonNull TextView textLinkTitle) {
    this.rootView = rootView;
    this.buttonAllTeams = buttonAllTeams;
    this.buttonDashboard = buttonDashboard;
    this.buttonDomainDescription = buttonDomainDescription;
    this.buttonMilestones = buttonMilestones;
    this.buttonMyTeam = buttonMyTeam;
    this.buttonMyTeamContainer = buttonMyTeamContainer;
    this.buttonProfile = buttonProfile;
    this.buttonSettings = buttonSettings;
    this.buttonSyncDevices = buttonSyncDevices;
    this.buttonTracker = buttonTracker;
    this.imageBrandSidebar = imageBrandSidebar;
    this.imageBrandSidebarContainer = imageBrandSidebarContainer;
    this.linkContainer = linkContainer;
    this.textLinkBody = textLinkBody;
    this.textLinkTitle = textLinkTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SlidingMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached menu: with a null parent and attachToParent false, the returned root
    // has no parent and the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlidingMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater returns the inflated root itself, not the parent; a
    // given parent still lets the inflater work out layout params for the root. Attaching is done
    // by hand just below.
    View root = inflater.inflate(R.layout.sliding_menu, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws only after the root has already been
    // added to the parent.
    return bind(root);
  }

  @NonNull
  public static SlidingMenuBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; each step writes it before searching, so after a
    // break it names exactly the view that was not found.
    int id;
    // Any lookup that returns null leaves this labeled block early, skips construction and falls
    // to the error path below; the return inside runs only when all fifteen lookups succeed.
    // Lookups follow field order, so if both buttonDashboard and textLinkTitle were absent, the
    // error would name buttonDashboard.
    missingId: {
      id = R.id.buttonAllTeams;
      // findChildViewById searches the descendants of rootView; its generic result is cast to
      // TextView on assignment, so a view with this id but of another class raises
      // ClassCastException rather than yielding null.
      TextView buttonAllTeams = ViewBindings.findChildViewById(rootView, id);
      if (buttonAllTeams == null) {
        break missingId;
      }

      id = R.id.buttonDashboard;
      TextView buttonDashboard = ViewBindings.findChildViewById(rootView, id);
      if (buttonDashboard == null) {
        break missingId;
      }

      id = R.id.buttonDomainDescription;
      ImageButton buttonDomainDescription = ViewBindings.findChildViewById(rootView, id);
      if (buttonDomainDescription == null) {
        break missingId;
      }

      id = R.id.buttonMilestones;
      TextView buttonMilestones = ViewBindings.findChildViewById(rootView, id);
      if (buttonMilestones == null) {
        break missingId;
      }

      id = R.id.buttonMyTeam;
      TextView buttonMyTeam = ViewBindings.findChildViewById(rootView, id);
      if (buttonMyTeam == null) {
        break missingId;
      }

      id = R.id.buttonMyTeamContainer;
      LinearLayout buttonMyTeamContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonMyTeamContainer == null) {
        break missingId;
      }

      id = R.id.buttonProfile;
      TextView buttonProfile = ViewBindings.findChildViewById(rootView, id);
      if (buttonProfile == null) {
        break missingId;
      }

      id = R.id.buttonSettings;
      TextView buttonSettings = ViewBindings.findChildViewById(rootView, id);
      if (buttonSettings == null) {
        break missingId;
      }

      id = R.id.buttonSyncDevices;
      TextView buttonSyncDevices = ViewBindings.findChildViewById(rootView, id);
      if (buttonSyncDevices == null) {
        break missingId;
      }

      id = R.id.buttonTracker;
      TextView buttonTracker = ViewBindings.findChildViewById(rootView, id);
      if (buttonTracker == null) {
        break missingId;
      }

      id = R.id.imageBrandSidebar;
      ImageView imageBrandSidebar = ViewBindings.findChildViewById(rootView, id);
      if (imageBrandSidebar == null) {
        break missingId;
      }

      id = R.id.imageBrandSidebarContainer;
      FrameLayout imageBrandSidebarContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageBrandSidebarContainer == null) {
        break missingId;
      }

      id = R.id.linkContainer;
      FrameLayout linkContainer = ViewBindings.findChildViewById(rootView, id);
      if (linkContainer == null) {
        break missingId;
      }

      id = R.id.textLinkBody;
      TextView textLinkBody = ViewBindings.findChildViewById(rootView, id);
      if (textLinkBody == null) {
        break missingId;
      }

      id = R.id.textLinkTitle;
      TextView textLinkTitle = ViewBindings.findChildViewById(rootView, id);
      if (textLinkTitle == null) {
        break missingId;
      }

      // Requires the layout root to be a ScrollView; a root of another type raises
      // ClassCastException here, after all children were found.
      return new SlidingMenuBinding((ScrollView) rootView, buttonAllTeams, buttonDashboard,
          buttonDomainDescription, buttonMilestones, buttonMyTeam, buttonMyTeamContainer,
          buttonProfile, buttonSettings, buttonSyncDevices, buttonTracker, imageBrandSidebar,
          imageBrandSidebarContainer, linkContainer, textLinkBody, textLinkTitle);
    }
    // Turns the numeric id into its resource name, such as
    // "com.zalmebex.btc:id/buttonTracker", so the message names the absent view instead
    // of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so bind either returns a fully populated binding or none
    // at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
