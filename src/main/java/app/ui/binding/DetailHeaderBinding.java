/*
 * Holds typed references to the views of the detail header layout, so callers reach them without
 * repeated lookups. inflate builds the view tree from the layout resource and hands it to bind.
 * bind finds each required child by ID, casts it to its expected widget type and passes all of
 * them to the private constructor. Once built, the object never changes, and getRoot returns the
 * outermost ConstraintLayout for placing into a window or parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class DetailHeaderBinding {
	@NonNull
	private final ConstraintLayout root;

	@NonNull
	public final AppCompatImageView icon;

	@NonNull
	public final AppCompatTextView name;

	@NonNull
	public final AppCompatTextView subtitle;

	@NonNull
	public final AppCompatTextView date;

	@NonNull
	public final AppCompatImageView badge;

	@NonNull
	public final AppCompatTextView count;

	@NonNull
	public final AppCompatTextView status;

	@NonNull
	public final View separatorTop;

	@NonNull
	public final View separatorBottom;

	/**
	 * Arguments are positional, and several share the type AppCompatTextView, so swapping two of
	 * them at the call in bind still compiles but wires the wrong view to a field.
	 */
	private DetailHeaderBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView icon,
															@NonNull AppCompatTextView name, @NonNull AppCompatTextView subtitle,
															@NonNull AppCompatTextView date, @NonNull AppCompatImageView badge,
															@NonNull AppCompatTextView count, @NonNull AppCompatTextView status,
															@NonNull View separatorTop, @NonNull View separatorBottom) {
		this.root = root;
		this.icon = icon;
		this.name = name;
		this.subtitle = subtitle;
		this.date = date;
		this.badge = badge;
		this.count = count;
		this.status = status;
		this.separatorTop = separatorTop;
		this.separatorBottom = separatorBottom;
	}

	@NonNull
	public ConstraintLayout getRoot() {
		return root;
	}

	@NonNull
	public static DetailHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
																						boolean attachToParent) {
		// Passing parent with attachment fixed at false lets the inflater build layout params for
		// that parent without adding the view, and the inflater returns the layout's own root
		// rather than the parent. The add happens below only when asked, so bind always receives
		// that root.
		View root = inflater.inflate(LayoutIds.detail_header, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static DetailHeaderBinding bind(@NonNull View rootView) {
		int id;
		// Each lookup stores its ID in id before searching, so a break out of this labeled block
		// leaves id naming the first view that was not found. The lookups run in a fixed order and
		// stop at the first miss.
		missingId: {
			id = ViewIds.detail_icon;
			AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
			if (icon == null) {
				break missingId;
			}

			id = ViewIds.detail_name;
			AppCompatTextView name = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
			if (name == null) {
				break missingId;
			}

			id = ViewIds.detail_subtitle;
			AppCompatTextView subtitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
			if (subtitle == null) {
				break missingId;
			}

			id = ViewIds.detail_date;
			AppCompatTextView date = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
			if (date == null) {
				break missingId;
			}

			id = ViewIds.detail_badge;
			AppCompatImageView badge = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
			if (badge == null) {
				break missingId;
			}

			id = ViewIds.detail_count;
			AppCompatTextView count = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
			if (count == null) {
				break missingId;
			}

			id = ViewIds.detail_status;
			AppCompatTextView status = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
			if (status == null) {
				break missingId;
			}

			id = ViewIds.detail_separator_top;
			View separatorTop = ViewBindings.findChildViewById(rootView, id);
			if (separatorTop == null) {
				break missingId;
			}

			id = ViewIds.detail_separator_bottom;
			View separatorBottom = ViewBindings.findChildViewById(rootView, id);
			if (separatorBottom == null) {
				break missingId;
			}

			return new DetailHeaderBinding((ConstraintLayout) rootView, icon, name, subtitle, date, badge, count,
					status, separatorTop, separatorBottom);
		}
		// getResourceName turns the numeric ID into its package:type/entry name for the message.
		// For example, if icon and name are found but subtitle is not, id still holds
		// detail_subtitle and the message names that ID.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
