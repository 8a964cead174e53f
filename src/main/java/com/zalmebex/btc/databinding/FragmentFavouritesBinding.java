/*
 * Binds fragment_favourites to its root FrameLayout and nine child views: a list, a
 * swipe-to-refresh wrapper, a progress bar, an empty-state container with four texts and a
 * no-results text. Callers inflate through inflate, which delegates to bind, or call bind on an
 * existing view; bind resolves the IDs in a fixed order and throws on the first one absent, so a
 * returned binding has every field set.
 */
package com.zalmebex.btc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalmebex.btc.R;
import com.zalmebex.btc.ui.BottomCallbackListView;

/**
 * A view binding for the fragment_favourites.xml layout file.
 */
public final class FragmentFavouritesBinding implements ViewBinding {

	@NonNull
	private final FrameLayout rootView;

	/**
	 * Declared with the app's BottomCallbackListView type, so the element with this ID must be
	 * that class or a subclass; any other class makes the assignment in bind throw a
	 * ClassCastException.
	 */
	@NonNull
	public final BottomCallbackListView listView;

	@NonNull
	public final LinearLayout noFavouritesContainer;

	@NonNull
	public final ProgressBar progressBar;

	/**
	 * Looked up like any other descendant, so it may sit at any depth under the root FrameLayout
	 * as long as its ID matches.
	 */
	@NonNull
	public final SwipeRefreshLayout swipeRefreshLayout;

	@NonNull
	public final TextView textNoFavourites1;

	@NonNull
	public final TextView textNoFavourites2;

	@NonNull
	public final TextView textNoFavourites3;

	@NonNull
	public final TextView textNoFavourites4;

	@NonNull
	public final TextView textNoResults;

	private FragmentFavouritesBinding(@NonNull FrameLayout rootView,
			@NonNull BottomCallbackListView listView,
			@NonNull LinearLayout noFavouritesContainer, @NonNull ProgressBar progressBar,
			@NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView textNoFavourites1,
			@NonNull TextView textNoFavourites2, @NonNull TextView textNoFavourites3,
			@NonNull TextView textNoFavourites4, @NonNull TextView textNoResults) {
		this.rootView = rootView;
		this.listView = listView;
		this.noFavouritesContainer = noFavouritesContainer;
		this.progressBar = progressBar;
		this.swipeRefreshLayout = swipeRefreshLayout;
		this.textNoFavourites1 = textNoFavourites1;
		this.textNoFavourites2 = textNoFavourites2;
		this.textNoFavourites3 = textNoFavourites3;
		this.textNoFavourites4 = textNoFavourites4;
		this.textNoResults = textNoResults;
	}

	@Override
	@NonNull
	public FrameLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static FragmentFavouritesBinding inflate(@NonNull LayoutInflater inflater) {
		// Delegates with no parent and no attachment; use the three-argument form when the root's
		// layout attributes should be resolved against a container.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static FragmentFavouritesBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Passing false keeps the return value the layout root; the parent, when given, only
		// shapes the root's layout parameters.
		View root = inflater.inflate(R.layout.fragment_favourites, parent, false);
		if (attachToParent) {
			// Throws a NullPointerException if attachToParent is true while parent is null.
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static FragmentFavouritesBinding bind(@NonNull View rootView) {
		// Set before each lookup, so after a break it names the first missing view.
		int id;
		missingId: {
			id = R.id.listView;
			BottomCallbackListView listView = ViewBindings.findChildViewById(rootView, id);
			if (listView == null) {
				break missingId;
			}

			id = R.id.noFavouritesContainer;
			LinearLayout noFavouritesContainer = ViewBindings.findChildViewById(rootView, id);
			if (noFavouritesContainer == null) {
				break missingId;
			}

			id = R.id.progressBar;
			ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
			if (progressBar == null) {
				break missingId;
			}

			id = R.id.swipeRefreshLayout;
			SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
			if (swipeRefreshLayout == null) {
				break missingId;
			}

			id = R.id.textNoFavourites1;
			TextView textNoFavourites1 = ViewBindings.findChildViewById(rootView, id);
			if (textNoFavourites1 == null) {
				break missingId;
			}

			id = R.id.textNoFavourites2;
			TextView textNoFavourites2 = ViewBindings.findChildViewById(rootView, id);
			if (textNoFavourites2 == null) {
				break missingId;
			}

			id = R.id.textNoFavourites3;
			TextView textNoFavourites3 = ViewBindings.findChildViewById(rootView, id);
			if (textNoFavourites3 == null) {
				break missingId;
			}

			id = R.id.textNoFavourites4;
			TextView textNoFavourites4 = ViewBindings.findChildViewById(rootView, id);
			if (textNoFavourites4 == null) {
				break missingId;
			}

			id = R.id.textNoResults;
			TextView textNoResults = ViewBindings.findChildViewById(rootView, id);
			if (textNoResults == null) {
				break missingId;
			}

			// The root is cast only here, after all nine lookups pass; a root that is not a
			// FrameLayout fails with a ClassCastException rather than the missing-ID error.
			return new FragmentFavouritesBinding((FrameLayout) rootView, listView,
					noFavouritesContainer, progressBar, swipeRefreshLayout, textNoFavourites1,
					textNoFavourites2, textNoFavourites3, textNoFavourites4, textNoResults);
		}
		// With every view present except textNoResults, id is R.id.textNoResults and the message
		// ends in that ID's full resource name.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
