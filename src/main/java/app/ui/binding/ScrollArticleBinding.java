/*
 * Exposes the title, hero image and body of an article layout whose root is a ScrollView. inflate
 * creates the tree, and bind looks up the three children in that order, building the instance only
 * when all exist. The first absent one is named in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class ScrollArticleBinding {
	@NonNull
	private final ScrollView root;

	@NonNull
	public final AppCompatImageView heroImage;

	@NonNull
	public final AppCompatTextView bodyText;

	@NonNull
	public final AppCompatTextView titleText;

	/**
	 * The title comes first here while the fields declare the image first; bind passes its
	 * arguments in this constructor's order.
	 */
	private ScrollArticleBinding(@NonNull ScrollView root, @NonNull AppCompatTextView titleText,
															 @NonNull AppCompatImageView heroImage, @NonNull AppCompatTextView bodyText) {
		this.root = root;
		this.titleText = titleText;
		this.heroImage = heroImage;
		this.bodyText = bodyText;
	}

	@NonNull
	public ScrollView getRoot() {
		return root;
	}

	@NonNull
	public static ScrollArticleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
																					 boolean attachToParent) {
		// With attachment off, the inflater returns the ScrollView itself, which bind then casts
		// as the root.
		View root = inflater.inflate(LayoutIds.scroll_article, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ScrollArticleBinding bind(@NonNull View rootView) {
		int id;
		missingId: {
			id = ViewIds.article_title;
			AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
			if (titleText == null) {
				break missingId;
			}

			id = ViewIds.article_hero_image;
			AppCompatImageView heroImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
			if (heroImage == null) {
				break missingId;
			}

			id = ViewIds.article_body;
			AppCompatTextView bodyText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
			if (bodyText == null) {
				break missingId;
			}

			return new ScrollArticleBinding((ScrollView) rootView, titleText, heroImage, bodyText);
		}
		// id names the first of the three lookups that returned null, for example the body ID when
		// the title and image were found.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
