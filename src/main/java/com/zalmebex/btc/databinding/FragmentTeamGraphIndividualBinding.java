/*
 * Binds the individual team graph layout, whose LinearLayout root holds page buttons, a step count
 * label, a date text and a ViewPager. Both inflate overloads build
 * R.layout.fragment_team_graph_individual and call bind. bind looks up five children by ID, in
 * order, and throws at the first one missing. contentContainer is not looked up at all: it is the
 * root view itself. As a result, getRoot and contentContainer return the same object.
 */
package com.zalmebex.btc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.zalmebex.btc.R;

public final class FragmentTeamGraphIndividualBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton buttonPageLeft;

    @NonNull
    public final ImageButton buttonPageRight;

    /**
     * Holds the same LinearLayout as rootView, not a separate child.
     */
    @NonNull
    public final LinearLayout contentContainer;

    @NonNull
    public final TextView stepCountLabel;

    @NonNull
    public final TextView textDate;

    @NonNull
    public final ViewPager viewPager;

    /**
     * Only bind calls this; rootView and contentContainer arrive as the same reference.
     */
    private FragmentTeamGraphIndividualBinding(@NonNull LinearLayout rootView,
            @NonNull ImageButton buttonPageLeft, @NonNull ImageButton buttonPageRight,
            @NonNull LinearLayout contentContainer, @NonNull TextView stepCountLabel,
            @NonNull TextView textDate, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.buttonPageLeft = buttonPageLeft;
        this.buttonPageRight = buttonPageRight;
        this.contentContainer = contentContainer;
        this.stepCountLabel = stepCountLabel;
        this.textDate = textDate;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTeamGraphIndividualBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTeamGraphIndividualBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached so root stays the layout root. A manual addView
        // follows when attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_team_graph_individual, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTeamGraphIndividualBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first required view that is missing.
        int id;
        // Example: if stepCountLabel is absent, id is R.id.stepCountLabel at the break. textDate
        // and viewPager are then never searched.
        missingId: {
            id = R.id.buttonPageLeft;
            ImageButton buttonPageLeft = ViewBindings.findChildViewById(rootView, id);
            if (buttonPageLeft == null) {
                break missingId;
            }

            id = R.id.buttonPageRight;
            ImageButton buttonPageRight = ViewBindings.findChildViewById(rootView, id);
            if (buttonPageRight == null) {
                break missingId;
            }

            // findChildViewById does not match rootView itself, so this view is taken straight
            // from the root by cast rather than searched. It can never be missing, but the cast
            // throws ClassCastException if rootView is not a LinearLayout.
            LinearLayout contentContainer = (LinearLayout) rootView;

            id = R.id.stepCountLabel;
            TextView stepCountLabel = ViewBindings.findChildViewById(rootView, id);
            if (stepCountLabel == null) {
                break missingId;
            }

            id = R.id.textDate;
            TextView textDate = ViewBindings.findChildViewById(rootView, id);
            if (textDate == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The root has already been cast once above, so reaching this point means this second
            // cast succeeds.
            return new FragmentTeamGraphIndividualBinding((LinearLayout) rootView, buttonPageLeft,
                    buttonPageRight, contentContainer, stepCountLabel, textDate, viewPager);
        }
        // Resolves the ID of the first missing view to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
