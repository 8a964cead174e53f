/*
 * Binds the team day graph layout: a FrameLayout root with one required LinearLayout,
 * distanceContainer. The inflate overloads build the tree and defer to bind, which throws
 * NullPointerException if that child is absent.
 */
package com.zalmebex.btc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalmebex.btc.R;

public final class FragmentTeamGraphDayBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout distanceContainer;

    private FragmentTeamGraphDayBinding(@NonNull FrameLayout rootView,
            @NonNull LinearLayout distanceContainer) {
        this.rootView = rootView;
        this.distanceContainer = distanceContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTeamGraphDayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTeamGraphDayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false keeps root as the layout root. When attachToParent is true,
        // the next lines add it to parent, which must then be non-null.
        View root = inflater.inflate(R.layout.fragment_team_graph_day, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTeamGraphDayBinding bind(@NonNull View rootView) {
        // With one required view there is only one ID to report, so bind uses a plain check and
        // needs no labeled block.
        int id = R.id.distanceContainer;
        // Searches only below rootView; rootView itself is not matched.
        LinearLayout distanceContainer = ViewBindings.findChildViewById(rootView, id);
        if (distanceContainer == null) {
            // Turns the numeric ID into its resource name for the message.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast throws ClassCastException if rootView is not a FrameLayout.
        return new FragmentTeamGraphDayBinding((FrameLayout) rootView, distanceContainer);
    }
}
