/*
 * Binds the activity_add_steps_unit layout: a FrameLayout root plus ten named children, including
 * three dividers typed as plain View and the km, miles and steps labels. The inflate overloads
 * build the tree and pass its root to bind. bind resolves each id in declaration order and throws
 * for the first one that is absent, naming it. Once constructed, an instance only hands out these
 * same views and keeps no other state.
 */
package com.zalmebex.btc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalmebex.btc.R;

public final class ActivityAddStepsUnitBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton buttonBack;

  @NonNull
  public final ImageButton buttonClose;

  /**
   * Typed only as View, so callers get no widget-specific methods, and any view with this id
   * satisfies bind.
   */
  @NonNull
  public final View dividerKm;

  @NonNull
  public final View dividerMiles;

  @NonNull
  public final View dividerSteps;

  @NonNull
  public final TextView textBack;

  @NonNull
  public final TextView textKm;

  @NonNull
  public final TextView textMiles;

  @NonNull
  public final TextView textSteps;

  @NonNull
  public final TextView textWhichUnit;

  /**
   * Stores the views without checking them. It is private, so bind is the only way to get an
   * instance, and bind's null checks cover every argument.
   */
  private ActivityAddStepsUnitBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton buttonBack, @NonNull ImageButton buttonClose, @NonNull View dividerKm,
      @NonNull View dividerMiles, @NonNull View dividerSteps, @NonNull TextView textBack,
      @NonNull TextView textKm, @NonNull TextView textMiles, @NonNull TextView textSteps,
      @NonNull TextView textWhichUnit) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonClose = buttonClose;
    this.dividerKm = dividerKm;
    this.dividerMiles = dividerMiles;
    this.dividerSteps = dividerSteps;
    this.textBack = textBack;
    this.textKm = textKm;
    this.textMiles = textMiles;
    this.textSteps = textSteps;
    this.textWhichUnit = textWhichUnit;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddStepsUnitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the parent must be non-null, because it is dereferenced to add the
   * root. With false, parent is only lent to the inflater for layout parameters.
   */
  @NonNull
  public static ActivityAddStepsUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so the returned view is the layout's own root, not parent, as bind's
    // FrameLayout cast requires.
    View root = inflater.inflate(R.layout.activity_add_steps_unit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddStepsUnitBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id, reported below.
    int id;
    // Leaving this block any way other than by return means a lookup failed, and id holds that
    // lookup.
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

      // Example: with both buttons present but no dividerKm, id stays R.id.dividerKm and the
      // remaining seven lookups never run.
      id = R.id.dividerKm;
      View dividerKm = ViewBindings.findChildViewById(rootView, id);
      if (dividerKm == null) {
        break missingId;
      }

      id = R.id.dividerMiles;
      View dividerMiles = ViewBindings.findChildViewById(rootView, id);
      if (dividerMiles == null) {
        break missingId;
      }

      id = R.id.dividerSteps;
      View dividerSteps = ViewBindings.findChildViewById(rootView, id);
      if (dividerSteps == null) {
        break missingId;
      }

      id = R.id.textBack;
      TextView textBack = ViewBindings.findChildViewById(rootView, id);
      if (textBack == null) {
        break missingId;
      }

      id = R.id.textKm;
      TextView textKm = ViewBindings.findChildViewById(rootView, id);
      if (textKm == null) {
        break missingId;
      }

      id = R.id.textMiles;
      TextView textMiles = ViewBindings.findChildViewById(rootView, id);
      if (textMiles == null) {
        break missingId;
      }

      id = R.id.textSteps;
      TextView textSteps = ViewBindings.findChildViewById(rootView, id);
      if (textSteps == null) {
        break missingId;
      }

      id = R.id.textWhichUnit;
      TextView textWhichUnit = ViewBindings.findChildViewById(rootView, id);
      if (textWhichUnit == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a FrameLayout, even when all ten
      // children were found.
      return new ActivityAddStepsUnitBinding((FrameLayout) rootView, buttonBack, buttonClose,
          dividerKm, dividerMiles, dividerSteps, textBack, textKm, textMiles, textSteps,
          textWhichUnit);
    }
    // Resolves the failed id to its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
