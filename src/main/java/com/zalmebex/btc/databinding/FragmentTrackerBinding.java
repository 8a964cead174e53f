/*
 * Binds the tracker layout: a RelativeLayout root with a TextView button and a FrameLayout map
 * container. The inflate overloads build R.layout.fragment_tracker and pass the root to bind. bind
 * looks up both children in order, throws naming the first one absent, and otherwise returns a
 * binding whose fields are all non-null.
 */
package com.zalmebex.btc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalmebex.btc.R;

public final class FragmentTrackerBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView buttonTracker;

    /**
     * A FrameLayout slot. bind requires only the container itself, not any content inside it.
     */
    @NonNull
    public final FrameLayout googleMapContainer;

    private FragmentTrackerBinding(@NonNull RelativeLayout rootView, @NonNull TextView buttonTracker,
            @NonNull FrameLayout googleMapContainer) {
        this.rootView = rootView;
        this.buttonTracker = buttonTracker;
        this.googleMapContainer = googleMapContainer;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTrackerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTrackerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached, so root is the layout root. If attachToParent is true,
        // parent must be non-null for the addView that follows.
        View root = inflater.inflate(R.layout.fragment_tracker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTrackerBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first required view that is missing.
        int id;
        // If buttonTracker is missing, id is R.id.buttonTracker at the break, and
        // googleMapContainer is never searched.
        missingId: {
            id = R.id.buttonTracker;
            TextView buttonTracker = ViewBindings.findChildViewById(rootView, id);
            if (buttonTracker == null) {
                break missingId;
            }

            id = R.id.googleMapContainer;
            FrameLayout googleMapContainer = ViewBindings.findChildViewById(rootView, id);
            if (googleMapContainer == null) {
                break missingId;
            }

            // The RelativeLayout cast happens only after both children are found, and throws
            // ClassCastException for any other root type.
            return new FragmentTrackerBinding((RelativeLayout) rootView, buttonTracker,
                    googleMapContainer);
        }
        // Converts the numeric ID into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
