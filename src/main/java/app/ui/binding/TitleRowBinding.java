/*
 * Holds the title and subtitle text views of a row layout together with its root ConstraintLayout,
 * which is also exposed as container. inflate creates the view tree, and bind checks that both
 * texts exist before building the instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class TitleRowBinding {
	@NonNull
	private final ConstraintLayout root;

	@NonNull
	public final ConstraintLayout container;

	@NonNull
	public final AppCompatTextView subtitleText;

	@NonNull
	public final AppCompatTextView titleText;

	private TitleRowBinding(@NonNull ConstraintLayout root, @NonNull AppCompatTextView titleText,
													@NonNull AppCompatTextView subtitleText, @NonNull ConstraintLayout container) {
		this.root = root;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
		this.container = container;
	}

	@NonNull
	public ConstraintLayout getRoot() {
		return root;
	}

	@NonNull
	public static TitleRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
																				boolean attachToParent) {
		// Attachment stays off in this call so that bind gets the row's own root; the addView
		// below covers attachToParent.
		View root = inflater.inflate(LayoutIds.title_row, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static TitleRowBinding bind(@NonNull View rootView) {
		int id;
		missingId: {
			id = ViewIds.title_row_title;
			AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
			if (titleText == null) {
				break missingId;
			}

			id = ViewIds.title_row_subtitle;
			AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
			if (subtitleText == null) {
				break missingId;
			}

			// The root view also serves as the container.
			ConstraintLayout container = (ConstraintLayout) rootView;
			return new TitleRowBinding((ConstraintLayout) rootView, titleText, subtitleText, container);
		}
		// id names the title ID if the title is missing, otherwise the subtitle ID, since the
		// title is searched first.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
