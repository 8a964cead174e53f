/*
 * Wraps the fragment_challenge_not_ready layout so callers reach its views through typed fields
 * instead of their own ID lookups. Both inflate methods create the view tree and then pass its
 * root to bind, and bind can also be called on a tree inflated elsewhere. bind looks up
 * twenty-five child views by ID in a fixed sequence and builds the binding only when every lookup
 * succeeds, casting the root to ScrollView. The first ID that cannot be found ends the sequence
 * and is reported by name in a NullPointerException, so no binding with a missing view is ever
 * created.
 */
package com.zalmebex.btc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalmebex.btc.R;

/**
 * Instances hold references only: the views stay owned by the inflated tree, and the binding keeps
 * no state beyond these final fields.
 */
public final class FragmentChallengeNotReadyBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; its ScrollView type matches the cast bind applies to
   * the root it was given.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Every public field is final, assigned once in the private constructor, and non-null because
   * bind throws before constructing the binding if any lookup yields null.
   */
  @NonNull
  public final LinearLayout bottomContentMyTeam;

  @NonNull
  public final TextView buttonTeamCreate;

  @NonNull
  public final TextView buttonTeamCreateBlue;

  @NonNull
  public final TextView buttonTeamInvites;

  @NonNull
  public final TextView buttonTeamSearch;

  @NonNull
  public final TextView buttonTeamSearchBlue;

  /**
   * Declared as plain View, so only View members are reachable without a cast; bind looks it up
   * with the same type.
   */
  @NonNull
  public final View dashboardGetStartedDivider;

  @NonNull
  public final LinearLayout pendingInvitesContainer;

  @NonNull
  public final LinearLayout pendingInvitesOuterContainer;

  @NonNull
  public final ProgressBar progressPendingInvites;

  @NonNull
  public final FrameLayout teamsCreateContainer;

  @NonNull
  public final FrameLayout teamsSearchContainer;

  @NonNull
  public final TextView textCreateDescription1;

  @NonNull
  public final TextView textCreateDescription2;

  @NonNull
  public final TextView textInvitesTitle;

  @NonNull
  public final TextView textMyTeamNotJoined;

  @NonNull
  public final TextView textNotReady;

  @NonNull
  public final TextView textPendingInvitesEmpty;

  @NonNull
  public final TextView textSearchDescription1;

  @NonNull
  public final TextView textSearchDescription2;

  @NonNull
  public final TextView textTeamDescription;

  @NonNull
  public final TextView textTeamTitle;

  @NonNull
  public final TextView textTeamsTitle;

  @NonNull
  public final LinearLayout topContentDashboard;

  @NonNull
  public final LinearLayout topContentMyTeam;

  /**
   * Private, so bind is the only way to create an instance, and every instance has therefore
   * passed all twenty-five null checks.
   */
  private FragmentChallengeNotReadyBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout bottomContentMyTeam, @NonNull TextView buttonTeamCreate,
      @NonNull TextView buttonTeamCreateBlue, @NonNull TextView buttonTeamInvites,
      @NonNull TextView buttonTeamSearch, @NonNull TextView buttonTeamSearchBlue,
      @NonNull View dashboardGetStartedDivider, @NonNull LinearLayout pendingInvitesContainer,
      @NonNull LinearLayout pendingInvitesOuterContainer,
      @NonNull ProgressBar progressPendingInvites, @NonNull FrameLayout teamsCreateContainer,
      @NonNull FrameLayout teamsSearchContainer, @NonNull TextView textCreateDescription1,
      @NonNull TextView textCreateDescription2, @NonNull TextView textInvitesTitle,
      @NonNull TextView textMyTeamNotJoined, @NonNull TextView textNotReady,
      @NonNull TextView textPendingInvitesEmpty, @NonNull TextView textSearchDescription1,
      @NonNull TextView textSearchDescription2, @NonNull TextView textTeamDescription,
      @NonNull TextView textTeamTitle, @NonNull TextView textTeamsTitle,
      @NonNull LinearLayout topContentDashboard, @NonNull LinearLayout topContentMyTeam) {
    this.rootView = rootView;
    this.bottomContentMyTeam = bottomContentMyTeam;
    this.buttonTeamCreate = buttonTeamCreate;
    this.buttonTeamCreateBlue = buttonTeamCreateBlue;
    this.buttonTeamInvites = buttonTeamInvites;
    this.buttonTeamSearch = buttonTeamSearch;
    this.buttonTeamSearchBlue = buttonTeamSearchBlue;
    this.dashboardGetStartedDivider = dashboardGetStartedDivider;
    this.pendingInvitesContainer = pendingInvitesContainer;
    this.pendingInvitesOuterContainer = pendingInvitesOuterContainer;
    this.progressPendingInvites = progressPendingInvites;
    this.teamsCreateContainer = teamsCreateContainer;
    this.teamsSearchContainer = teamsSearchContainer;
    this.textCreateDescription1 = textCreateDescription1;
    this.textCreateDescription2 = textCreateDescription2;
    this.textInvitesTitle = textInvitesTitle;
    this.textMyTeamNotJoined = textMyTeamNotJoined;
    this.textNotReady = textNotReady;
    this.textPendingInvitesEmpty = textPendingInvitesEmpty;
    this.textSearchDescription1 = textSearchDescription1;
    this.textSearchDescription2 = textSearchDescription2;
    this.textTeamDescription = textTeamDescription;
    this.textTeamTitle = textTeamTitle;
    this.textTeamsTitle = textTeamsTitle;
    this.topContentDashboard = topContentDashboard;
    this.topContentMyTeam = topContentMyTeam;
  }

  /**
   * Narrows the ViewBinding return type to ScrollView, letting callers use scroll-specific methods
   * on the root without casting.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached anywhere and receives no layout
   * parameters generated from a parent.
   */
  @NonNull
  public static FragmentChallengeNotReadyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and optionally attaches it; parent may be null only when attachToParent is
   * false.
   */
  @NonNull
  public static FragmentChallengeNotReadyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed with attach set to false so the inflater can build layout
    // parameters for the root from it, while attaching is left to the explicit step below.
    View root = inflater.inflate(R.layout.fragment_challenge_not_ready, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves all required child views under rootView and returns a binding over them, or throws
   * naming the first missing view; rootView itself must be a ScrollView.
   */
  @NonNull
  public static FragmentChallengeNotReadyBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that, after a break, it still holds the ID of the view that
    // was not found.
    int id;
    // A break from anywhere inside this labeled block skips the return and lands on the error path
    // after it, so one exit serves every failed lookup.
    missingId: {
      // The sequence here decides which ID is reported: if both bottomContentMyTeam and
      // topContentMyTeam were absent, the message names bottomContentMyTeam, because it is checked
      // first and the lookups stop there.
      id = R.id.bottomContentMyTeam;
      // findChildViewById searches the root's children and their descendants, so the root's own ID
      // is not matched here.
      LinearLayout bottomContentMyTeam = ViewBindings.findChildViewById(rootView, id);
      if (bottomContentMyTeam == null) {
        break missingId;
      }

      id = R.id.buttonTeamCreate;
      TextView buttonTeamCreate = ViewBindings.findChildViewById(rootView, id);
      if (buttonTeamCreate == null) {
        break missingId;
      }

      id = R.id.buttonTeamCreateBlue;
      TextView buttonTeamCreateBlue = ViewBindings.findChildViewById(rootView, id);
      if (buttonTeamCreateBlue == null) {
        break missingId;
      }

      id = R.id.buttonTeamInvites;
      TextView buttonTeamInvites = ViewBindings.findChildViewById(rootView, id);
      if (buttonTeamInvites == null) {
        break missingId;
      }

      id = R.id.buttonTeamSearch;
      TextView buttonTeamSearch = ViewBindings.findChildViewById(rootView, id);
      if (buttonTeamSearch == null) {
        break missingId;
      }

      id = R.id.buttonTeamSearchBlue;
      TextView buttonTeamSearchBlue = ViewBindings.findChildViewById(rootView, id);
      if (buttonTeamSearchBlue == null) {
        break missingId;
      }

      id = R.id.dashboardGetStartedDivider;
      View dashboardGetStartedDivider = ViewBindings.findChildViewById(rootView, id);
      if (dashboardGetStartedDivider == null) {
        break missingId;
      }

      id = R.id.pendingInvitesContainer;
      LinearLayout pendingInvitesContainer = ViewBindings.findChildViewById(rootView, id);
      if (pendingInvitesContainer == null) {
        break missingId;
      }

      id = R.id.pendingInvitesOuterContainer;
      LinearLayout pendingInvitesOuterContainer = ViewBindings.findChildViewById(rootView, id);
      if (pendingInvitesOuterContainer == null) {
        break missingId;
      }

      id = R.id.progressPendingInvites;
      // The generic lookup takes its target type from this declaration; if the view under this ID
      // is not a ProgressBar, the implicit cast on assignment throws ClassCastException.
      ProgressBar progressPendingInvites = ViewBindings.findChildViewById(rootView, id);
      if (progressPendingInvites == null) {
        break missingId;
      }

      id = R.id.teamsCreateContainer;
      FrameLayout teamsCreateContainer = ViewBindings.findChildViewById(rootView, id);
      if (teamsCreateContainer == null) {
        break missingId;
      }

      id = R.id.teamsSearchContainer;
      FrameLayout teamsSearchContainer = ViewBindings.findChildViewById(rootView, id);
      if (teamsSearchContainer == null) {
        break missingId;
      }

      id = R.id.textCreateDescription1;
      TextView textCreateDescription1 = ViewBindings.findChildViewById(rootView, id);
      if (textCreateDescription1 == null) {
        break missingId;
      }

      id = R.id.textCreateDescription2;
      TextView textCreateDescription2 = ViewBindings.findChildViewById(rootView, id);
      if (textCreateDescription2 == null) {
        break missingId;
      }

      id = R.id.textInvitesTitle;
      TextView textInvitesTitle = ViewBindings.findChildViewById(rootView, id);
      if (textInvitesTitle == null) {
        break missingId;
      }

      id = R.id.textMyTeamNotJoined;
      TextView textMyTeamNotJoined = ViewBindings.findChildViewById(rootView, id);
      if (textMyTeamNotJoined == null) {
        break missingId;
      }

      id = R.id.textNotReady;
      TextView textNotReady = ViewBindings.findChildViewById(rootView, id);
      if (textNotReady == null) {
        break missingId;
      }

      id = R.id.textPendingInvitesEmpty;
      TextView textPendingInvitesEmpty = ViewBindings.findChildViewById(rootView, id);
      if (textPendingInvitesEmpty == null) {
        break missingId;
      }

      id = R.id.textSearchDescription1;
      TextView textSearchDescription1 = ViewBindings.findChildViewById(rootView, id);
      if (textSearchDescription1 == null) {
        break missingId;
      }

      id = R.id.textSearchDescription2;
      TextView textSearchDescription2 = ViewBindings.findChildViewById(rootView, id);
      if (textSearchDescription2 == null) {
        break missingId;
      }

      id = R.id.textTeamDescription;
      TextView textTeamDescription = ViewBindings.findChildViewById(rootView, id);
      if (textTeamDescription == null) {
        break missingId;
      }

      id = R.id.textTeamTitle;
      TextView textTeamTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTeamTitle == null) {
        break missingId;
      }

      id = R.id.textTeamsTitle;
      TextView textTeamsTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTeamsTitle == null) {
        break missingId;
      }

      id = R.id.topContentDashboard;
      LinearLayout topContentDashboard = ViewBindings.findChildViewById(rootView, id);
      if (topContentDashboard == null) {
        break missingId;
      }

      id = R.id.topContentMyTeam;
      LinearLayout topContentMyTeam = ViewBindings.findChildViewById(rootView, id);
      if (topContentMyTeam == null) {
        break missingId;
      }

      // The cast runs only after all lookups succeed, so a root of another type passes the ID
      // checks and then fails here with a ClassCastException.
      return new FragmentChallengeNotReadyBinding((ScrollView) rootView, bottomContentMyTeam,
          buttonTeamCreate, buttonTeamCreateBlue, buttonTeamInvites, buttonTeamSearch,
          buttonTeamSearchBlue, dashboardGetStartedDivider, pendingInvitesContainer,
          pendingInvitesOuterContainer, progressPendingInvites, teamsCreateContainer,
          teamsSearchContainer, textCreateDescription1, textCreateDescription2, textInvitesTitle,
          textMyTeamNotJoined, textNotReady, textPendingInvitesEmpty, textSearchDescription1,
          textSearchDescription2, textTeamDescription, textTeamTitle, textTeamsTitle,
          topContentDashboard, topContentMyTeam);
    }
    // Converts the numeric ID into its full resource name so the message identifies the view by
    // name instead of by integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException whose message is the fixed prefix followed by the
    // resource name found above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
