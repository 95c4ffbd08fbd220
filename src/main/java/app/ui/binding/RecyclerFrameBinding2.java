/*
 * Wraps a layout whose root is a FrameLayout holding one required RecyclerView. bind finds that
 * list by ID and fails with a named NullPointerException when it is absent, and inflate builds the
 * tree before calling bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

@SuppressWarnings("unused")public final class RecyclerFrameBinding2 {
	@NonNull
	private final FrameLayout root;

	@NonNull
	public final RecyclerView list;

	private RecyclerFrameBinding2(@NonNull FrameLayout root, @NonNull RecyclerView list) {
		this.root = root;
		this.list = list;
	}

	@NonNull
	public FrameLayout getRoot() {
		return root;
	}

	@NonNull
	public static RecyclerFrameBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
																			 boolean attachToParent) {
		// Keeps attachment off so the returned view is the FrameLayout root, then adds it to the
		// parent only when requested.
		View root = inflater.inflate(LayoutIds.recycler_frame, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static RecyclerFrameBinding2 bind(@NonNull View rootView) {
		int id;
		missingId: {
			id = ViewIds.frame_list;
			RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
			if (list == null) {
				break missingId;
			}

			// The root cast comes after the lookup, so a root that is not a FrameLayout but still
			// contains the list fails with a ClassCastException.
			return new RecyclerFrameBinding2((FrameLayout) rootView, list);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
