/*
 * View binding for the activity_add_steps_complete layout: a FrameLayout root holding three
 * ImageButtons, an EditText editTextSteps, five TextViews and a LinearLayout totalStepsContainer.
 * inflate builds the tree unattached, optionally adds it to a parent, and hands it to bind. bind
 * resolves all ten children by id, in the order the fields are declared. It returns a binding only
 * when every one is present, and otherwise throws NullPointerException naming the first missing
 * id. Adding a view to the binding means adding a field, a constructor parameter and a matching
 * lookup in bind.
 */
package com.zalmebex.btc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalmebex.btc.R;

public final class ActivityAddStepsCompleteBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot. The ten public fields are views found beneath it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton buttonBack;

  @NonNull
  public final ImageButton buttonClose;

  @NonNull
  public final ImageButton buttonSubmit;

  @NonNull
  public final EditText editTextSteps;

  @NonNull
  public final TextView textBack;

  @NonNull
  public final TextView textHowMany;

  @NonNull
  public final TextView textInputSteps;

  @NonNull
  public final TextView textTotalStepsLabel;

  @NonNull
  public final TextView textTotalStepsValue;

  @NonNull
  public final LinearLayout totalStepsContainer;

  /**
   * Private, so instances come only from bind and every field holds a view that was actually
   * found.
   */
  private ActivityAddStepsCompleteBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton buttonBack, @NonNull ImageButton buttonClose,
      @NonNull ImageButton buttonSubmit, @NonNull EditText editTextSteps,
      @NonNull TextView textBack, @NonNull TextView textHowMany, @NonNull TextView textInputSteps,
      @NonNull TextView textTotalStepsLabel, @NonNull TextView textTotalStepsValue,
      @NonNull LinearLayout totalStepsContainer) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonClose = buttonClose;
    this.buttonSubmit = buttonSubmit;
    this.editTextSteps = editTextSteps;
    this.textBack = textBack;
    this.textHowMany = textHowMany;
    this.textInputSteps = textInputSteps;
    this.textTotalStepsLabel = textTotalStepsLabel;
    this.textTotalStepsValue = textTotalStepsValue;
    this.totalStepsContainer = totalStepsContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddStepsCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so the view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddStepsCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout root itself. Attaching is left to addView, so bind
    // always sees that root.
    View root = inflater.inflate(R.layout.activity_add_steps_complete, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddStepsCompleteBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Ten checks run in sequence. The block is left at the first null, so later views are not
    // searched.
    missingId: {
      id = R.id.buttonBack;
      ImageButton buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.buttonClose;
      ImageButton buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.buttonSubmit;
      ImageButton buttonSubmit = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubmit == null) {
        break missingId;
      }

      id = R.id.editTextSteps;
      EditText editTextSteps = ViewBindings.findChildViewById(rootView, id);
      if (editTextSteps == null) {
        break missingId;
      }

      id = R.id.textBack;
      TextView textBack = ViewBindings.findChildViewById(rootView, id);
      if (textBack == null) {
        break missingId;
      }

      id = R.id.textHowMany;
      TextView textHowMany = ViewBindings.findChildViewById(rootView, id);
      if (textHowMany == null) {
        break missingId;
      }

      id = R.id.textInputSteps;
      TextView textInputSteps = ViewBindings.findChildViewById(rootView, id);
      if (textInputSteps == null) {
        break missingId;
      }

      id = R.id.textTotalStepsLabel;
      TextView textTotalStepsLabel = ViewBindings.findChildViewById(rootView, id);
      if (textTotalStepsLabel == null) {
        break missingId;
      }

      id = R.id.textTotalStepsValue;
      TextView textTotalStepsValue = ViewBindings.findChildViewById(rootView, id);
      if (textTotalStepsValue == null) {
        break missingId;
      }

      // Last of the ten lookups; after it, all views are known to be present.
      id = R.id.totalStepsContainer;
      LinearLayout totalStepsContainer = ViewBindings.findChildViewById(rootView, id);
      if (totalStepsContainer == null) {
        break missingId;
      }

      // Casting to FrameLayout assumes the inflated root type. Calling bind on another view type
      // throws ClassCastException.
      return new ActivityAddStepsCompleteBinding((FrameLayout) rootView, buttonBack, buttonClose,
          buttonSubmit, editTextSteps, textBack, textHowMany, textInputSteps, textTotalStepsLabel,
          textTotalStepsValue, totalStepsContainer);
    }
    // id holds the id of the lookup that failed, for example R.id.editTextSteps if only that view
    // is absent. getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
