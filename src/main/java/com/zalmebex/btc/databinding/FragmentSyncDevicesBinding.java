/*
 * Gives typed access to the views of the device sync layout: a FrameLayout root holding nine
 * required children, such as containers, a status icon, a progress bar and status texts. Either
 * inflate overload builds the tree from R.layout.fragment_sync_devices and passes it to bind. bind
 * finds each child by ID and hands them to the private constructor only when none is missing.
 * Otherwise it throws with the name of the first absent ID. Fields are final and set once, so the
 * references stay fixed for the life of the binding.
 */
package com.zalmebex.btc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalmebex.btc.R;

public final class FragmentSyncDevicesBinding implements ViewBinding {
    /**
     * The layout root, taken from bind's argument rather than found by ID, and exposed only
     * through getRoot.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout activeConnectionContainer;

    @NonNull
    public final LinearLayout activeConnectionOuterContainer;

    @NonNull
    public final TextView buttonGPS;

    @NonNull
    public final LinearLayout contentContainer;

    @NonNull
    public final LinearLayout devicesContainer;

    @NonNull
    public final ImageView iconStatusConnected;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView textStatusDescription;

    @NonNull
    public final TextView textStatusTitle;

    /**
     * Only bind calls this, so every argument has already been checked as non-null.
     */
    private FragmentSyncDevicesBinding(@NonNull FrameLayout rootView,
            @NonNull LinearLayout activeConnectionContainer,
            @NonNull LinearLayout activeConnectionOuterContainer, @NonNull TextView buttonGPS,
            @NonNull LinearLayout contentContainer, @NonNull LinearLayout devicesContainer,
            @NonNull ImageView iconStatusConnected, @NonNull ProgressBar progressBar,
            @NonNull TextView textStatusDescription, @NonNull TextView textStatusTitle) {
        this.rootView = rootView;
        this.activeConnectionContainer = activeConnectionContainer;
        this.activeConnectionOuterContainer = activeConnectionOuterContainer;
        this.buttonGPS = buttonGPS;
        this.contentContainer = contentContainer;
        this.devicesContainer = devicesContainer;
        this.iconStatusConnected = iconStatusConnected;
        this.progressBar = progressBar;
        this.textStatusDescription = textStatusDescription;
        this.textStatusTitle = textStatusTitle;
    }

    /**
     * Returns the FrameLayout type, so callers need no cast to use FrameLayout methods.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSyncDevicesBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root is neither attached nor given parent-specific layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSyncDevicesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here, so root is the layout root itself, even when attachToParent
        // is true.
        View root = inflater.inflate(R.layout.fragment_sync_devices, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true; otherwise this line
            // throws NullPointerException.
            parent.addView(root);
        }
        // A missing child throws here, possibly after root was already added to parent.
        return bind(root);
    }

    @NonNull
    public static FragmentSyncDevicesBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first required view that is missing.
        int id;
        // The lookups run in field order. For example, if devicesContainer is absent, id is
        // R.id.devicesContainer at the break, and iconStatusConnected and the later views are
        // never searched.
        missingId: {
            id = R.id.activeConnectionContainer;
            // Only views below rootView are searched; a view carrying this ID on rootView itself
            // would not be found.
            LinearLayout activeConnectionContainer = ViewBindings.findChildViewById(rootView, id);
            if (activeConnectionContainer == null) {
                break missingId;
            }

            id = R.id.activeConnectionOuterContainer;
            LinearLayout activeConnectionOuterContainer = ViewBindings.findChildViewById(rootView, id);
            if (activeConnectionOuterContainer == null) {
                break missingId;
            }

            id = R.id.buttonGPS;
            TextView buttonGPS = ViewBindings.findChildViewById(rootView, id);
            if (buttonGPS == null) {
                break missingId;
            }

            id = R.id.contentContainer;
            LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }

            id = R.id.devicesContainer;
            LinearLayout devicesContainer = ViewBindings.findChildViewById(rootView, id);
            if (devicesContainer == null) {
                break missingId;
            }

            id = R.id.iconStatusConnected;
            ImageView iconStatusConnected = ViewBindings.findChildViewById(rootView, id);
            if (iconStatusConnected == null) {
                break missingId;
            }

            id = R.id.progressBar;
            // A view of a different type under this ID causes a ClassCastException at this
            // assignment, not the missing-view exception.
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.textStatusDescription;
            TextView textStatusDescription = ViewBindings.findChildViewById(rootView, id);
            if (textStatusDescription == null) {
                break missingId;
            }

            id = R.id.textStatusTitle;
            TextView textStatusTitle = ViewBindings.findChildViewById(rootView, id);
            if (textStatusTitle == null) {
                break missingId;
            }

            // The FrameLayout cast runs last, so a wrong root type is reported only after every
            // child is found.
            return new FragmentSyncDevicesBinding((FrameLayout) rootView, activeConnectionContainer,
                    activeConnectionOuterContainer, buttonGPS, contentContainer, devicesContainer,
                    iconStatusConnected, progressBar, textStatusDescription, textStatusTitle);
        }
        // Converts the numeric ID into its resource name for a readable message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
