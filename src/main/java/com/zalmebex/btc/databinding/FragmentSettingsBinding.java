/*
 * Holds direct references to the views of the settings layout, so callers can reach each one
 * without their own ID lookups. Both inflate overloads build the tree from
 * R.layout.fragment_settings and end in bind. bind is the only path to the private constructor. It
 * looks up each required child by ID, stops at the first one that is absent, and throws. So any
 * instance that exists has all nineteen child references set and non-null. Callers read the public
 * final fields and use getRoot for the RelativeLayout at the top of the tree.
 */
package com.zalmebex.btc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalmebex.btc.R;

public final class FragmentSettingsBinding implements ViewBinding {
    /**
     * The top of the inflated tree, and the only reference not found by ID: it is the view given
     * to bind, cast to RelativeLayout. It is kept private and handed out through getRoot.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView buttonAvatar;

    @NonNull
    public final TextView buttonDeleteAccount;

    @NonNull
    public final TextView buttonDistanceType;

    @NonNull
    public final TextView buttonDistanceTypeStatus;

    @NonNull
    public final TextView buttonDistanceTypeText;

    @NonNull
    public final TextView buttonHelp;

    @NonNull
    public final TextView buttonLeaveGroup;

    @NonNull
    public final ImageView buttonLeaveGroupArrow;

    /**
     * Typed as LinearLayout rather than TextView. If the layout gives this ID a view of another
     * type, the assignment in bind fails with ClassCastException instead of the missing-view
     * message.
     */
    @NonNull
    public final LinearLayout buttonLeaveGroupContainer;

    @NonNull
    public final TextView buttonLeaveGroupName;

    @NonNull
    public final TextView buttonLeaveGroupText;

    @NonNull
    public final TextView buttonLogout;

    @NonNull
    public final TextView buttonNotifications;

    @NonNull
    public final TextView buttonNotificationsStatus;

    @NonNull
    public final TextView buttonNotificationsText;

    @NonNull
    public final TextView headingAccount;

    @NonNull
    public final TextView headingGeneral;

    @NonNull
    public final TextView textPin;

    @NonNull
    public final TextView textVersion;

    /**
     * Private, so bind is the only caller. It stores the references as given, with no null checks
     * of its own, and relies on bind having already rejected any missing view.
     */
    private FragmentSettingsBinding(@NonNull RelativeLayout rootView, @NonNull TextView buttonAvatar,
            @NonNull TextView buttonDeleteAccount, @NonNull TextView buttonDistanceType,
            @NonNull TextView buttonDistanceTypeStatus, @NonNull TextView buttonDistanceTypeText,
            @NonNull TextView buttonHelp, @NonNull TextView buttonLeaveGroup,
            @NonNull ImageView buttonLeaveGroupArrow, @NonNull LinearLayout buttonLeaveGroupContainer,
            @NonNull TextView buttonLeaveGroupName, @NonNull TextView buttonLeaveGroupText,
            @NonNull TextView buttonLogout, @NonNull TextView buttonNotifications,
            @NonNull TextView buttonNotificationsStatus, @NonNull TextView buttonNotificationsText,
            @NonNull TextView headingAccount, @NonNull TextView headingGeneral, @NonNull TextView textPin,
            @NonNull TextView textVersion) {
        this.rootView = rootView;
        this.buttonAvatar = buttonAvatar;
        this.buttonDeleteAccount = buttonDeleteAccount;
        this.buttonDistanceType = buttonDistanceType;
        this.buttonDistanceTypeStatus = buttonDistanceTypeStatus;
        this.buttonDistanceTypeText = buttonDistanceTypeText;
        this.buttonHelp = buttonHelp;
        this.buttonLeaveGroup = buttonLeaveGroup;
        this.buttonLeaveGroupArrow = buttonLeaveGroupArrow;
        this.buttonLeaveGroupContainer = buttonLeaveGroupContainer;
        this.buttonLeaveGroupName = buttonLeaveGroupName;
        this.buttonLeaveGroupText = buttonLeaveGroupText;
        this.buttonLogout = buttonLogout;
        this.buttonNotifications = buttonNotifications;
        this.buttonNotificationsStatus = buttonNotificationsStatus;
        this.buttonNotificationsText = buttonNotificationsText;
        this.headingAccount = headingAccount;
        this.headingGeneral = headingGeneral;
        this.textPin = textPin;
        this.textVersion = textVersion;
    }

    /**
     * Narrows the ViewBinding return type to RelativeLayout, so callers get layout-specific
     * methods without a cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout root's layout_ attributes get no parent to resolve against,
        // and the root stays detached until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false. Passing null with true makes
     * parent.addView throw NullPointerException.
     */
    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attach always false, so the returned View is the layout's own root rather
        // than parent. parent is still passed so the root's layout params are built to suit it.
        View root = inflater.inflate(R.layout.fragment_settings, parent, false);
        if (attachToParent) {
            // Attaching by hand after inflation keeps root pointing at the layout root, which is
            // what bind needs. Inflating with attach true would have returned parent instead.
            parent.addView(root);
        }
        // If a child is missing, this throws after root may already have been added to parent.
        return bind(root);
    }

    /**
     * Also wraps a tree that was inflated elsewhere. rootView must be a RelativeLayout, or the
     * cast at the end throws ClassCastException; that cast runs only after every child was found.
     */
    @NonNull
    public static FragmentSettingsBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first required view that is missing.
        int id;
        // id always holds the ID most recently searched for, and lookups run in field order.
        // Example: if buttonHelp is absent, id is R.id.buttonHelp and the exception names it.
        // buttonLeaveGroup through textVersion are then never searched.
        missingId: {
            id = R.id.buttonAvatar;
            // findChildViewById searches the views below rootView, not rootView itself. It returns
            // null when no child has this ID, and for every ID when rootView is not a ViewGroup,
            // so a leaf view fails on this first lookup.
            TextView buttonAvatar = ViewBindings.findChildViewById(rootView, id);
            if (buttonAvatar == null) {
                break missingId;
            }

            id = R.id.buttonDeleteAccount;
            TextView buttonDeleteAccount = ViewBindings.findChildViewById(rootView, id);
            if (buttonDeleteAccount == null) {
                break missingId;
            }

            id = R.id.buttonDistanceType;
            TextView buttonDistanceType = ViewBindings.findChildViewById(rootView, id);
            if (buttonDistanceType == null) {
                break missingId;
            }

            id = R.id.buttonDistanceTypeStatus;
            TextView buttonDistanceTypeStatus = ViewBindings.findChildViewById(rootView, id);
            if (buttonDistanceTypeStatus == null) {
                break missingId;
            }

            id = R.id.buttonDistanceTypeText;
            TextView buttonDistanceTypeText = ViewBindings.findChildViewById(rootView, id);
            if (buttonDistanceTypeText == null) {
                break missingId;
            }

            id = R.id.buttonHelp;
            TextView buttonHelp = ViewBindings.findChildViewById(rootView, id);
            if (buttonHelp == null) {
                break missingId;
            }

            id = R.id.buttonLeaveGroup;
            TextView buttonLeaveGroup = ViewBindings.findChildViewById(rootView, id);
            if (buttonLeaveGroup == null) {
                break missingId;
            }

            id = R.id.buttonLeaveGroupArrow;
            ImageView buttonLeaveGroupArrow = ViewBindings.findChildViewById(rootView, id);
            if (buttonLeaveGroupArrow == null) {
                break missingId;
            }

            id = R.id.buttonLeaveGroupContainer;
            LinearLayout buttonLeaveGroupContainer = ViewBindings.findChildViewById(rootView, id);
            if (buttonLeaveGroupContainer == null) {
                break missingId;
            }

            id = R.id.buttonLeaveGroupName;
            TextView buttonLeaveGroupName = ViewBindings.findChildViewById(rootView, id);
            if (buttonLeaveGroupName == null) {
                break missingId;
            }

            id = R.id.buttonLeaveGroupText;
            TextView buttonLeaveGroupText = ViewBindings.findChildViewById(rootView, id);
            if (buttonLeaveGroupText == null) {
                break missingId;
            }

            id = R.id.buttonLogout;
            TextView buttonLogout = ViewBindings.findChildViewById(rootView, id);
            if (buttonLogout == null) {
                break missingId;
            }

            id = R.id.buttonNotifications;
            TextView buttonNotifications = ViewBindings.findChildViewById(rootView, id);
            if (buttonNotifications == null) {
                break missingId;
            }

            id = R.id.buttonNotificationsStatus;
            TextView buttonNotificationsStatus = ViewBindings.findChildViewById(rootView, id);
            if (buttonNotificationsStatus == null) {
                break missingId;
            }

            id = R.id.buttonNotificationsText;
            TextView buttonNotificationsText = ViewBindings.findChildViewById(rootView, id);
            if (buttonNotificationsText == null) {
                break missingId;
            }

            id = R.id.headingAccount;
            TextView headingAccount = ViewBindings.findChildViewById(rootView, id);
            if (headingAccount == null) {
                break missingId;
            }

            id = R.id.headingGeneral;
            TextView headingGeneral = ViewBindings.findChildViewById(rootView, id);
            if (headingGeneral == null) {
                break missingId;
            }

            id = R.id.textPin;
            TextView textPin = ViewBindings.findChildViewById(rootView, id);
            if (textPin == null) {
                break missingId;
            }

            id = R.id.textVersion;
            TextView textVersion = ViewBindings.findChildViewById(rootView, id);
            if (textVersion == null) {
                break missingId;
            }

            // Reached only when every lookup returned a view.
            return new FragmentSettingsBinding((RelativeLayout) rootView, buttonAvatar, buttonDeleteAccount,
                    buttonDistanceType, buttonDistanceTypeStatus, buttonDistanceTypeText, buttonHelp,
                    buttonLeaveGroup, buttonLeaveGroupArrow, buttonLeaveGroupContainer, buttonLeaveGroupName,
                    buttonLeaveGroupText, buttonLogout, buttonNotifications, buttonNotificationsStatus,
                    buttonNotificationsText, headingAccount, headingGeneral, textPin, textVersion);
        }
        // getResourceName turns the integer ID into its package:type/entry name, so the message
        // says which layout entry is missing.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning null, which keeps the @NonNull contract: callers never
        // receive a partial binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
