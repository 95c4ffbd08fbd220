/*
 * Gives the main screen typed access to its views, with a CoordinatorLayout as the root. inflate
 * builds the layout, and bind looks up each required child in turn. The included panel is found as
 * a plain View here and then handed to NavigationDrawerBinding.bind, so that class checks its own
 * children. A missing ID at this level ends in a NullPointerException that names it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.res.LayoutIds;
import app.res.ViewIds;

@SuppressWarnings("unused")public final class MainActivityBinding {
	@NonNull
	private final CoordinatorLayout root;

	@NonNull
	public final BottomNavigationView bottomNav;

	@NonNull
	public final DrawerLayout drawer;

	@NonNull
	public final NavigationDrawerBinding toolbarPanel;

	@NonNull
	public final RecyclerView recycler;

	@NonNull
	public final FragmentContainerView fragmentContainer;

	@NonNull
	public final TextView titleText;

	/**
	 * Parameter order differs from field declaration order, so the call in bind must follow this
	 * signature, not the field list.
	 */
	private MainActivityBinding(@NonNull CoordinatorLayout root, @NonNull BottomNavigationView bottomNav,
															@NonNull DrawerLayout drawer, @NonNull TextView titleText,
															@NonNull FragmentContainerView fragmentContainer,
															@NonNull NavigationDrawerBinding toolbarPanel,
															@NonNull RecyclerView recycler) {
		this.root = root;
		this.bottomNav = bottomNav;
		this.drawer = drawer;
		this.titleText = titleText;
		this.fragmentContainer = fragmentContainer;
		this.toolbarPanel = toolbarPanel;
		this.recycler = recycler;
	}

	@NonNull
	public CoordinatorLayout getRoot() {
		return root;
	}

	@NonNull
	public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static MainActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
																						boolean attachToParent) {
		// Passing false keeps the inflater from returning the parent, so bind receives the
		// layout's own root; attachment follows only on request.
		View root = inflater.inflate(LayoutIds.main_activity, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static MainActivityBinding bind(@NonNull View rootView) {
		int id;
		missingId: {
			id = ViewIds.activity_bottom_nav;
			BottomNavigationView bottomNav = (BottomNavigationView) ViewBindings.findChildViewById(rootView, id);
			if (bottomNav == null) {
				break missingId;
			}

			id = ViewIds.activity_drawer;
			DrawerLayout drawer = (DrawerLayout) ViewBindings.findChildViewById(rootView, id);
			if (drawer == null) {
				break missingId;
			}

			id = ViewIds.activity_title;
			TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (titleText == null) {
				break missingId;
			}

			id = ViewIds.activity_fragment_container;
			FragmentContainerView fragmentContainer = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
			if (fragmentContainer == null) {
				break missingId;
			}

			id = ViewIds.activity_toolbar_panel;
			// Only presence is checked at this level. The nested binding below validates the
			// panel's inner views, and if one is missing, its own exception propagates out of this
			// method before the remaining lookups run.
			View toolbarPanelView = ViewBindings.findChildViewById(rootView, id);
			if (toolbarPanelView == null) {
				break missingId;
			}
			NavigationDrawerBinding toolbarPanel = NavigationDrawerBinding.bind(toolbarPanelView);

			id = ViewIds.activity_recycler;
			RecyclerView recycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
			if (recycler == null) {
				break missingId;
			}

			return new MainActivityBinding((CoordinatorLayout) rootView, bottomNav, drawer, titleText,
					fragmentContainer, toolbarPanel, recycler);
		}
		// id holds whichever lookup last broke out of the block. For example, a found bottom bar
		// and drawer with no title view leaves the title ID here.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
