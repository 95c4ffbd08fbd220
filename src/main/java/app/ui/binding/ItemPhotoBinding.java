/*
 * Binds the photo item layout: inflate builds the view tree from its layout resource, and bind
 * locates each required child under the root in a fixed order. Lookups stop at the first missing
 * ID, which is reported by name in a NullPointerException. Otherwise the views and the root are
 * stored in final fields that never change afterwards.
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

public final class ItemPhotoBinding {
	@NonNull
	private final ConstraintLayout root;

	@NonNull
	public final AppCompatImageView icon;

	@NonNull
	public final AppCompatTextView title;

	@NonNull
	public final AppCompatImageView thumbnail;

	@NonNull
	public final View divider;

	@NonNull
	public final AppCompatTextView subtitle;

	private ItemPhotoBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView icon,
													 @NonNull AppCompatTextView title, @NonNull AppCompatImageView thumbnail,
													 @NonNull View divider, @NonNull AppCompatTextView subtitle) {
		this.root = root;
		this.icon = icon;
		this.title = title;
		this.thumbnail = thumbnail;
		this.divider = divider;
		this.subtitle = subtitle;
	}

	@NonNull
	public ConstraintLayout getRoot() {
		return root;
	}

	@NonNull
	@SuppressWarnings("unused")
	public static ItemPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
															 boolean attachToParent) {
		// The parent supplies layout params only; attachment is done separately below so that bind
		// always gets the item's own root rather than the parent.
		View root = inflater.inflate(LayoutIds.item_photo, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	@SuppressWarnings("unused")
	public static ItemPhotoBinding bind(@NonNull View rootView) {
		int id;
		// Each step sets id before its lookup, so on a break id holds the ID that failed. A view
		// found under an ID but of another class fails the cast with a ClassCastException instead.
		missingId: {
			id = ViewIds.photo_icon;
			AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
			if (icon == null) {
				break missingId;
			}

			id = ViewIds.photo_title;
			AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
			if (title == null) {
				break missingId;
			}

			id = ViewIds.photo_thumbnail;
			AppCompatImageView thumbnail = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
			if (thumbnail == null) {
				break missingId;
			}

			id = ViewIds.photo_divider;
			// The divider is kept as a plain View, so any view class under this ID passes.
			View divider = ViewBindings.findChildViewById(rootView, id);
			if (divider == null) {
				break missingId;
			}

			id = ViewIds.photo_subtitle;
			AppCompatTextView subtitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
			if (subtitle == null) {
				break missingId;
			}

			return new ItemPhotoBinding((ConstraintLayout) rootView, icon, title, thumbnail, divider, subtitle);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
