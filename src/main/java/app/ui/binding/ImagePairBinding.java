/*
 * Wraps the image pair layout: inflate creates its view tree, and bind checks that both image
 * views exist under the root before packaging them with it. The root ConstraintLayout is exposed
 * twice, through getRoot and through the container field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

@SuppressWarnings("unused")public final class ImagePairBinding {
	@NonNull
	private final ConstraintLayout root;

	@NonNull
	public final ConstraintLayout container;

	@NonNull
	public final ImageView firstImage;

	@NonNull
	public final ImageView secondImage;

	private ImagePairBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout container,
													 @NonNull ImageView firstImage, @NonNull ImageView secondImage) {
		this.root = root;
		this.container = container;
		this.firstImage = firstImage;
		this.secondImage = secondImage;
	}

	@NonNull
	public ConstraintLayout getRoot() {
		return root;
	}

	@NonNull
	public static ImagePairBinding inflate(@NonNull LayoutInflater inflater) {
		// With no parent, the inflated root gets no layout params from a parent and is never
		// attached.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ImagePairBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
																				 boolean attachToParent) {
		View root = inflater.inflate(LayoutIds.image_pair, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ImagePairBinding bind(@NonNull View rootView) {
		int id;
		missingId: {
			// The root view also serves as the container.
			ConstraintLayout container = (ConstraintLayout) rootView;
			id = ViewIds.pair_first_image;
			ImageView firstImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
			if (firstImage == null) {
				break missingId;
			}

			id = ViewIds.pair_second_image;
			ImageView secondImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
			if (secondImage == null) {
				break missingId;
			}

			return new ImagePairBinding((ConstraintLayout) rootView, container, firstImage, secondImage);
		}
		// Reached only when a break leaves the block; id then names whichever of the two images
		// was missing, with the first image checked first.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
