/*
 * Wraps the inflated team form so callers reach its thirteen child views as typed fields instead
 * of by id lookups. inflate builds the view tree from R.layout.activity_edit_team and passes its
 * root to bind, which resolves every required id in turn and either builds the binding or throws
 * NullPointerException naming the missing id. bind can also be called on its own with a root
 * inflated elsewhere; either way that root must be a FrameLayout.
 */
package com.zalmebex.btc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalmebex.btc.R;

/**
 * Holds the views of R.layout.activity_edit_team. The same form serves both creating and editing a
 * team; radioPrivate and radioPublic share one RadioGroup that has no id of its own.
 */
public final class ActivityEditTeamBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot, the view a caller passes to setContentView or
   * adds to a container.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button buttonBack;

  @NonNull
  public final TextView buttonSegment;

  @NonNull
  public final Button buttonSend;

  @NonNull
  public final EditText editDescription;

  @NonNull
  public final EditText editLocation;

  @NonNull
  public final EditText editName;

  @NonNull
  public final ScrollView mainContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RadioButton radioPrivate;

  @NonNull
  public final RadioButton radioPublic;

  @NonNull
  public final LinearLayout segmentContainer;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textTitle;

  /**
   * Only bind calls this, after each view has been found, so every field is non-null once an
   * instance exists.
   */
  private ActivityEditTeamBinding(@NonNull FrameLayout rootView, @NonNull Button buttonBack,
      @NonNull TextView buttonSegment, @NonNull Button buttonSend,
      @NonNull EditText editDescription, @NonNull EditText editLocation, @NonNull EditText editName,
      @NonNull ScrollView mainContainer, @NonNull ProgressBar progressBar,
      @NonNull RadioButton radioPrivate, @NonNull RadioButton radioPublic,
      @NonNull LinearLayout segmentContainer, @NonNull TextView textDescription,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonSegment = buttonSegment;
    this.buttonSend = buttonSend;
    this.editDescription = editDescription;
    this.editLocation = editLocation;
    this.editName = editName;
    this.mainContainer = mainContainer;
    this.progressBar = progressBar;
    this.radioPrivate = radioPrivate;
    this.radioPublic = radioPublic;
    this.segmentContainer = segmentContainer;
    this.textDescription = textDescription;
    this.textTitle = textTitle;
  }

  /**
   * Narrows ViewBinding's getRoot return type to FrameLayout, the type bind cast the root to.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditTeamBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot build layout params for the root, so the layout_*
    // attributes on the root element are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root rather than parent, and
    // bind needs that root; parent still supplies the root's layout params. Attaching is then done
    // by hand, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_edit_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The first missing id in field order is the one reported. Later lookups are not attempted.
   */
  @NonNull
  public static ActivityEditTeamBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so on a break it names the missing view.
    int id;
    missingId: {
      id = R.id.buttonBack;
      // findChildViewById looks among rootView's descendants; a null result means no view with
      // this id exists in the inflated tree.
      Button buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.buttonSegment;
      TextView buttonSegment = ViewBindings.findChildViewById(rootView, id);
      if (buttonSegment == null) {
        break missingId;
      }

      id = R.id.buttonSend;
      Button buttonSend = ViewBindings.findChildViewById(rootView, id);
      if (buttonSend == null) {
        break missingId;
      }

      id = R.id.editDescription;
      EditText editDescription = ViewBindings.findChildViewById(rootView, id);
      if (editDescription == null) {
        break missingId;
      }

      id = R.id.editLocation;
      EditText editLocation = ViewBindings.findChildViewById(rootView, id);
      if (editLocation == null) {
        break missingId;
      }

      id = R.id.editName;
      EditText editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.mainContainer;
      ScrollView mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.radioPrivate;
      RadioButton radioPrivate = ViewBindings.findChildViewById(rootView, id);
      if (radioPrivate == null) {
        break missingId;
      }

      id = R.id.radioPublic;
      RadioButton radioPublic = ViewBindings.findChildViewById(rootView, id);
      if (radioPublic == null) {
        break missingId;
      }

      id = R.id.segmentContainer;
      LinearLayout segmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (segmentContainer == null) {
        break missingId;
      }

      id = R.id.textDescription;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The cast happens only after all thirteen lookups succeed; a root of another type then
      // fails with ClassCastException rather than with the missing-id message.
      return new ActivityEditTeamBinding((FrameLayout) rootView, buttonBack, buttonSegment,
          buttonSend, editDescription, editLocation, editName, mainContainer, progressBar,
          radioPrivate, radioPublic, segmentContainer, textDescription, textTitle);
    }
    // getResourceName gives the full name in the form package:id/entry, for example
    // package:id/editLocation when buttonBack through editDescription were found and editLocation
    // was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
