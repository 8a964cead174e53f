/*
 * Binds fragment_graph to its root FrameLayout and nine child views: a content RelativeLayout, a
 * horizontal HListView from an external library, a progress bar and two line markers, each with a
 * container and a text. inflate creates the tree and passes it to bind, which resolves every ID in
 * order and builds the binding only if all are present; otherwise it throws, naming the first
 * missing ID.
 */
package com.zalmebex.btc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalmebex.btc.R;

import it.sephiroth.android.library.widget.HListView;

/**
 * A view binding for the fragment_graph.xml layout file.
 */
public final class FragmentGraphBinding implements ViewBinding {

	@NonNull
	private final FrameLayout rootView;

	@NonNull
	public final RelativeLayout contentContainer;

	/**
	 * Typed as plain View, so an element of any view class satisfies it; only line10000 and
	 * lineGoal accept any type, while every other field requires a specific class.
	 */
	@NonNull
	public final View line10000;

	@NonNull
	public final LinearLayout line10000Container;

	@NonNull
	public final View lineGoal;

	@NonNull
	public final LinearLayout lineGoalContainer;

	/**
	 * Must be an HListView or a subclass; an element of another list type makes bind throw a
	 * ClassCastException.
	 */
	@NonNull
	public final HListView listView;

	@NonNull
	public final ProgressBar progressBar;

	@NonNull
	public final TextView textLine10000;

	@NonNull
	public final TextView textLineGoal;

	private FragmentGraphBinding(@NonNull FrameLayout rootView,
			@NonNull RelativeLayout contentContainer, @NonNull View line10000,
			@NonNull LinearLayout line10000Container, @NonNull View lineGoal,
			@NonNull LinearLayout lineGoalContainer, @NonNull HListView listView,
			@NonNull ProgressBar progressBar, @NonNull TextView textLine10000,
			@NonNull TextView textLineGoal) {
		this.rootView = rootView;
		this.contentContainer = contentContainer;
		this.line10000 = line10000;
		this.line10000Container = line10000Container;
		this.lineGoal = lineGoal;
		this.lineGoalContainer = lineGoalContainer;
		this.listView = listView;
		this.progressBar = progressBar;
		this.textLine10000 = textLine10000;
		this.textLineGoal = textLineGoal;
	}

	@Override
	@NonNull
	public FrameLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static FragmentGraphBinding inflate(@NonNull LayoutInflater inflater) {
		// No parent and no attachment, so the root's layout attributes are not applied against a
		// container.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static FragmentGraphBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Always false here; when attachToParent is true the root is added below, so the binding
		// wraps the layout root rather than the parent.
		View root = inflater.inflate(R.layout.fragment_graph, parent, false);
		if (attachToParent) {
			// parent must be non-null whenever attachToParent is true, or this throws a
			// NullPointerException.
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static FragmentGraphBinding bind(@NonNull View rootView) {
		int id;
		// A failed lookup leaves this block with id still holding the missing view's ID, skipping
		// the constructor.
		missingId: {
			id = R.id.contentContainer;
			RelativeLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
			if (contentContainer == null) {
				break missingId;
			}

			id = R.id.line10000;
			View line10000 = ViewBindings.findChildViewById(rootView, id);
			if (line10000 == null) {
				break missingId;
			}

			id = R.id.line10000Container;
			LinearLayout line10000Container = ViewBindings.findChildViewById(rootView, id);
			if (line10000Container == null) {
				break missingId;
			}

			id = R.id.lineGoal;
			View lineGoal = ViewBindings.findChildViewById(rootView, id);
			if (lineGoal == null) {
				break missingId;
			}

			id = R.id.lineGoalContainer;
			LinearLayout lineGoalContainer = ViewBindings.findChildViewById(rootView, id);
			if (lineGoalContainer == null) {
				break missingId;
			}

			id = R.id.listView;
			HListView listView = ViewBindings.findChildViewById(rootView, id);
			if (listView == null) {
				break missingId;
			}

			id = R.id.progressBar;
			ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
			if (progressBar == null) {
				break missingId;
			}

			id = R.id.textLine10000;
			TextView textLine10000 = ViewBindings.findChildViewById(rootView, id);
			if (textLine10000 == null) {
				break missingId;
			}

			id = R.id.textLineGoal;
			TextView textLineGoal = ViewBindings.findChildViewById(rootView, id);
			if (textLineGoal == null) {
				break missingId;
			}

			// Casting after the lookups means a root that is not a FrameLayout passes every ID
			// check and then fails here with a ClassCastException.
			return new FragmentGraphBinding((FrameLayout) rootView, contentContainer, line10000,
					line10000Container, lineGoal, lineGoalContainer, listView, progressBar,
					textLine10000, textLineGoal);
		}
		// If contentContainer is found but line10000 is not, id is R.id.line10000 and the message
		// names its full resource name.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
