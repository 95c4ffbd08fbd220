/*
 * Binds a ConstraintLayout-rooted layout whose single required child is an AppCompatImageView.
 * inflate loads ResourceIdsAlpha.imageLayout and passes the result to bind, which throws a
 * NullPointerException naming imageView if that child is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIdsAlpha;
import app.res.ViewIds2;

public final class ImageViewBinding {
    private final ConstraintLayout root;
    public final AppCompatImageView imageView;

    private ImageViewBinding(ConstraintLayout constraintLayout, AppCompatImageView appCompatImageView) {
        this.root = constraintLayout;
        this.imageView = appCompatImageView;
    }

    public ConstraintLayout getRoot() {
        return this.root;
    }

    /**
     * The parent is given to the inflater only for layout parameters, and attaching happens
     * through addView when z is true. A null viewGroup is therefore allowed only with z false.
     */
    public static ImageViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(ResourceIdsAlpha.imageLayout, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ImageViewBinding bind(View view) {
        int id = ViewIds2.imageView;
        // A child under the imageView id that is not an AppCompatImageView, or a root that is not
        // a ConstraintLayout, throws ClassCastException.
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
        if (appCompatImageView != null) {
            return new ImageViewBinding((ConstraintLayout) view, appCompatImageView);
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
