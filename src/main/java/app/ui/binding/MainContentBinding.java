/*
 * Collects the views of the main content layout behind final fields. bind walks the expected IDs
 * in a fixed order, turning two included sub-layouts into IncludedPanelBinding objects as it
 * reaches them, and stops at the first ID with no matching child. That ID is reported by resource
 * name in a NullPointerException. inflate supplies the view tree from the layout resource and
 * attaches it to the parent only when asked.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.res.LayoutIds;
import app.res.ViewIds;

@SuppressWarnings("unused")public final class MainContentBinding {
	@NonNull
	private final ConstraintLayout root;

	@NonNull
	public final IncludedPanelBinding bottomPanel;

	@NonNull
	public final ConstraintLayout container;

	@NonNull
	public final RecyclerView list;

	@NonNull
	public final LinearLayoutCompat header;

	@NonNull
	public final FrameLayout frame;

	@NonNull
	public final TextView emptyText;

	@NonNull
	public final FloatingActionButton fab;

	@NonNull
	public final IncludedPanelBinding topPanel;

	@NonNull
	public final View divider;

	@NonNull
	public final ConstraintLayout content;

	@NonNull
	public final NestedScrollView scroll;

	/**
	 * Twelve positional arguments, including two IncludedPanelBinding values and two
	 * ConstraintLayout values besides the root. The order bind passes them in is all that decides
	 * which view lands in which field.
	 */
	private MainContentBinding(@NonNull ConstraintLayout root, @NonNull LinearLayoutCompat header,
														 @NonNull ConstraintLayout content, @NonNull ConstraintLayout container,
														 @NonNull View divider, @NonNull FloatingActionButton fab,
														 @NonNull FrameLayout frame, @NonNull IncludedPanelBinding topPanel,
														 @NonNull IncludedPanelBinding bottomPanel,
														 @NonNull RecyclerView list, @NonNull NestedScrollView scroll,
														 @NonNull TextView emptyText) {
		this.root = root;
		this.header = header;
		this.content = content;
		this.container = container;
		this.divider = divider;
		this.fab = fab;
		this.frame = frame;
		this.topPanel = topPanel;
		this.bottomPanel = bottomPanel;
		this.list = list;
		this.scroll = scroll;
		this.emptyText = emptyText;
	}

	@NonNull
	public ConstraintLayout getRoot() {
		return root;
	}

	@NonNull
	public static MainContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
																					 boolean attachToParent) {
		// Inflating with attachment off returns the layout root itself rather than the parent,
		// which is what bind needs.
		View root = inflater.inflate(LayoutIds.main_content, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static MainContentBinding bind(@NonNull View rootView) {
		int id;
		// On any failed lookup, break jumps past the return with id still set to the ID searched
		// for last.
		missingId: {
			id = ViewIds.main_header;
			LinearLayoutCompat header = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
			if (header == null) {
				break missingId;
			}

			id = ViewIds.main_content_layout;
			ConstraintLayout content = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
			if (content == null) {
				break missingId;
			}

			// The root view also serves as the container.
			ConstraintLayout container = (ConstraintLayout) rootView;
			id = ViewIds.main_divider;
			View divider = ViewBindings.findChildViewById(rootView, id);
			if (divider == null) {
				break missingId;
			}

			id = ViewIds.main_fab;
			FloatingActionButton fab = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
			if (fab == null) {
				break missingId;
			}

			id = ViewIds.main_frame;
			FrameLayout frame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
			if (frame == null) {
				break missingId;
			}

			id = ViewIds.main_top_panel;
			// The two panels share one binding class but come from different IDs. Each is checked
			// for presence here, and its inner views are checked by IncludedPanelBinding.bind,
			// whose own exception escapes this method unchanged.
			View topPanelView = ViewBindings.findChildViewById(rootView, id);
			if (topPanelView == null) {
				break missingId;
			}
			IncludedPanelBinding topPanel = IncludedPanelBinding.bind(topPanelView);

			id = ViewIds.main_bottom_panel;
			View bottomPanelView = ViewBindings.findChildViewById(rootView, id);
			if (bottomPanelView == null) {
				break missingId;
			}
			IncludedPanelBinding bottomPanel = IncludedPanelBinding.bind(bottomPanelView);

			id = ViewIds.main_list;
			RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
			if (list == null) {
				break missingId;
			}

			id = ViewIds.main_scroll;
			NestedScrollView scroll = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
			if (scroll == null) {
				break missingId;
			}

			id = ViewIds.main_empty_text;
			TextView emptyText = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (emptyText == null) {
				break missingId;
			}

			return new MainContentBinding((ConstraintLayout) rootView, header, content, container, divider, fab,
					frame, topPanel, bottomPanel, list, scroll, emptyText);
		}
		// For example, if every view up to the list is found but the scroll view is absent, id is
		// the scroll ID and the message ends with its resource name.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
