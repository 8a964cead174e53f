/*
 * Binds fragment_dashboard to its root FrameLayout and three child views: a frame hosting child
 * content and a countdown container with its text. inflate builds the view tree and hands it to
 * bind, which resolves each ID in order and constructs the binding only when all three are found.
 */
package com.zalmebex.btc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalmebex.btc.R;

/**
 * A view binding for the fragment_dashboard.xml layout file.
 */
public final class FragmentDashboardBinding implements ViewBinding {

	@NonNull
	private final FrameLayout rootView;

	/**
	 * Typed as FrameLayout, so the element with this ID must be a FrameLayout or subclass, or bind
	 * fails with a ClassCastException.
	 */
	@NonNull
	public final FrameLayout childFragmentContainer;

	@NonNull
	public final LinearLayout completedCountdownContainer;

	@NonNull
	public final TextView textCompletedCountdown;

	private FragmentDashboardBinding(@NonNull FrameLayout rootView,
			@NonNull FrameLayout childFragmentContainer,
			@NonNull LinearLayout completedCountdownContainer,
			@NonNull TextView textCompletedCountdown) {
		this.rootView = rootView;
		this.childFragmentContainer = childFragmentContainer;
		this.completedCountdownContainer = completedCountdownContainer;
		this.textCompletedCountdown = textCompletedCountdown;
	}

	@Override
	@NonNull
	public FrameLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Attachment is passed as false so the returned view is the layout root, not the parent;
		// the parent only contributes layout parameters.
		View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
		if (attachToParent) {
			// Requires a non-null parent whenever attachToParent is true.
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static FragmentDashboardBinding bind(@NonNull View rootView) {
		int id;
		// A missing ID breaks out of this block with id still set to it, skipping the constructor
		// call.
		missingId: {
			id = R.id.childFragmentContainer;
			FrameLayout childFragmentContainer = ViewBindings.findChildViewById(rootView, id);
			if (childFragmentContainer == null) {
				break missingId;
			}

			id = R.id.completedCountdownContainer;
			LinearLayout completedCountdownContainer = ViewBindings.findChildViewById(rootView, id);
			if (completedCountdownContainer == null) {
				break missingId;
			}

			id = R.id.textCompletedCountdown;
			TextView textCompletedCountdown = ViewBindings.findChildViewById(rootView, id);
			if (textCompletedCountdown == null) {
				break missingId;
			}

			return new FragmentDashboardBinding((FrameLayout) rootView, childFragmentContainer,
					completedCountdownContainer, textCompletedCountdown);
		}
		// If childFragmentContainer is present but completedCountdownContainer is not, id holds
		// R.id.completedCountdownContainer and the message ends in its resource name.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
