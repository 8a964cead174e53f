/*
 * Binds the team group graph layout: a FrameLayout root with a RelativeLayout content container, a
 * horizontal HListView and a ProgressBar. The inflate overloads build
 * R.layout.fragment_team_graph_group and then call bind. bind searches for the three children in
 * order and builds the binding only when all are present. Otherwise it throws naming the first
 * missing ID.
 */
package com.zalmebex.btc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalmebex.btc.R;

import it.sephiroth.android.library.widget.HListView;

public final class FragmentTeamGraphGroupBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RelativeLayout contentContainer;

    /**
     * Typed as the library's HListView, so the view in the layout under this ID must be that class
     * or a subclass, or bind fails with ClassCastException.
     */
    @NonNull
    public final HListView listView;

    @NonNull
    public final ProgressBar progressBar;

    private FragmentTeamGraphGroupBinding(@NonNull FrameLayout rootView,
            @NonNull RelativeLayout contentContainer, @NonNull HListView listView,
            @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.contentContainer = contentContainer;
        this.listView = listView;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTeamGraphGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTeamGraphGroupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so root is the layout root. A true attachToParent with a null parent
        // throws NullPointerException at the next addView.
        View root = inflater.inflate(R.layout.fragment_team_graph_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // If a child is missing this throws, even though root may already be in parent.
        return bind(root);
    }

    @NonNull
    public static FragmentTeamGraphGroupBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first required view that is missing.
        int id;
        // Example: if listView is absent, id is R.id.listView when the block is left, and
        // progressBar is never searched.
        missingId: {
            id = R.id.contentContainer;
            RelativeLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }

            id = R.id.listView;
            // findChildViewById returns null rather than throwing when nothing below rootView has
            // this ID.
            HListView listView = ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // The FrameLayout cast runs last and throws ClassCastException for any other root
            // type.
            return new FragmentTeamGraphGroupBinding((FrameLayout) rootView, contentContainer, listView,
                    progressBar);
        }
        // Resolves the numeric ID to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
