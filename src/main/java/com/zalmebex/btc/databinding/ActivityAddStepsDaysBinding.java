/*
 * Holds typed references to the fourteen named child views of the activity_add_steps_days layout,
 * along with its FrameLayout root, so callers reach them without repeated id lookups. Either
 * inflate overload creates the view tree and hands its root to bind. bind resolves every child id
 * in a fixed order and throws, naming the resource, at the first one it cannot find. A successful
 * bind yields an instance whose fields are all non-null and never reassigned. getRoot returns the
 * top view of the tree.
 */
package com.zalmebex.btc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalmebex.btc.R;

/**
 * The constructor is private, so instances come only from bind. The class is final, so the set of
 * bound views cannot be widened by subclassing.
 */
public final class ActivityAddStepsDaysBinding implements ViewBinding {
  /**
   * The root is private and reached only through getRoot, which narrows the ViewBinding return
   * type to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout addStepsContainer;

  @NonNull
  public final TextView buttonAddSteps;

  @NonNull
  public final ImageButton buttonClose;

  @NonNull
  public final TextView buttonCloseFragment;

  @NonNull
  public final LinearLayout completedCountdownContainer;

  /**
   * This FrameLayout is a separate view from completedCountdownContainer and is looked up by its
   * own id, so the layout must contain both ids.
   */
  @NonNull
  public final FrameLayout completedCountdownContainerContainer;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textAddSteps;

  @NonNull
  public final TextView textCompletedCountdown;

  @NonNull
  public final TextView textCountdownExplanation;

  @NonNull
  public final TextView textInstructions1;

  @NonNull
  public final TextView textInstructions2;

  /**
   * Takes the views in the same order bind finds them. It makes no checks of its own, so the
   * non-null fields rely on bind having rejected every missing view.
   */
  private ActivityAddStepsDaysBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout addStepsContainer, @NonNull TextView buttonAddSteps,
      @NonNull ImageButton buttonClose, @NonNull TextView buttonCloseFragment,
      @NonNull LinearLayout completedCountdownContainer,
      @NonNull FrameLayout completedCountdownContainerContainer,
      @NonNull LinearLayout contentContainer, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull TextView textAddSteps,
      @NonNull TextView textCompletedCountdown, @NonNull TextView textCountdownExplanation,
      @NonNull TextView textInstructions1, @NonNull TextView textInstructions2) {
    this.rootView = rootView;
    this.addStepsContainer = addStepsContainer;
    this.buttonAddSteps = buttonAddSteps;
    this.buttonClose = buttonClose;
    this.buttonCloseFragment = buttonCloseFragment;
    this.completedCountdownContainer = completedCountdownContainer;
    this.completedCountdownContainerContainer = completedCountdownContainerContainer;
    this.contentContainer = contentContainer;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.textAddSteps = textAddSteps;
    this.textCompletedCountdown = textCompletedCountdown;
    this.textCountdownExplanation = textCountdownExplanation;
    this.textInstructions1 = textInstructions1;
    this.textInstructions2 = textInstructions2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Calls the three-argument inflate with no parent, so the root gets no layout parameters from a
   * container and stays detached.
   */
  @NonNull
  public static ActivityAddStepsDaysBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because the root is added through parent.addView;
   * with a null parent that call throws NullPointerException.
   */
  @NonNull
  public static ActivityAddStepsDaysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout parameters for the
    // parent's type. It also makes the returned view the layout's own root rather than parent,
    // which bind needs for its FrameLayout cast.
    View root = inflater.inflate(R.layout.activity_add_steps_days, parent, false);
    // Attaching after inflation adds the root as the parent's last child; bind then runs on the
    // attached tree.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks children one id at a time in field order and stops at the first absent one. A tree
   * missing several required views therefore reports only the earliest in this sequence.
   */
  @NonNull
  public static ActivityAddStepsDaysBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id, reported below.
    int id;
    // Every successful path returns from inside the block, so the code after it runs only after a
    // break.
    missingId: {
      id = R.id.addStepsContainer;
      // findChildViewById looks for the id below rootView and yields null when nothing matches;
      // that null is the only failure this method tests for.
      FrameLayout addStepsContainer = ViewBindings.findChildViewById(rootView, id);
      if (addStepsContainer == null) {
        break missingId;
      }

      id = R.id.buttonAddSteps;
      TextView buttonAddSteps = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddSteps == null) {
        break missingId;
      }

      id = R.id.buttonClose;
      ImageButton buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      // Example: if addStepsContainer, buttonAddSteps and buttonClose are found but this lookup
      // returns null, id is left at R.id.buttonCloseFragment and the later lookups are skipped.
      id = R.id.buttonCloseFragment;
      TextView buttonCloseFragment = ViewBindings.findChildViewById(rootView, id);
      if (buttonCloseFragment == null) {
        break missingId;
      }

      id = R.id.completedCountdownContainer;
      LinearLayout completedCountdownContainer = ViewBindings.findChildViewById(rootView, id);
      if (completedCountdownContainer == null) {
        break missingId;
      }

      id = R.id.completedCountdownContainerContainer;
      FrameLayout completedCountdownContainerContainer = ViewBindings.findChildViewById(rootView, id);
      if (completedCountdownContainerContainer == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textAddSteps;
      TextView textAddSteps = ViewBindings.findChildViewById(rootView, id);
      if (textAddSteps == null) {
        break missingId;
      }

      id = R.id.textCompletedCountdown;
      TextView textCompletedCountdown = ViewBindings.findChildViewById(rootView, id);
      if (textCompletedCountdown == null) {
        break missingId;
      }

      id = R.id.textCountdownExplanation;
      TextView textCountdownExplanation = ViewBindings.findChildViewById(rootView, id);
      if (textCountdownExplanation == null) {
        break missingId;
      }

      id = R.id.textInstructions1;
      TextView textInstructions1 = ViewBindings.findChildViewById(rootView, id);
      if (textInstructions1 == null) {
        break missingId;
      }

      id = R.id.textInstructions2;
      TextView textInstructions2 = ViewBindings.findChildViewById(rootView, id);
      if (textInstructions2 == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a FrameLayout. A root of any other type
      // throws ClassCastException here, after all fourteen lookups have succeeded.
      return new ActivityAddStepsDaysBinding((FrameLayout) rootView, addStepsContainer,
          buttonAddSteps, buttonClose, buttonCloseFragment, completedCountdownContainer,
          completedCountdownContainerContainer, contentContainer, progressBar, recyclerView,
          textAddSteps, textCompletedCountdown, textCountdownExplanation, textInstructions1,
          textInstructions2);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
