/*
 * Binds an already inflated ConstraintLayout-rooted view that must contain an ImageView and a
 * divider view of any type. There is no inflate, so callers inflate the layout themselves and pass
 * its root to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds2;

public final class ImageAndDividerBinding {
    private final ConstraintLayout root;
    public final ImageView image;
    public final View divider;

    private ImageAndDividerBinding(ConstraintLayout constraintLayout, ImageView imageView, View view) {
        this.root = constraintLayout;
        this.image = imageView;
        this.divider = view;
    }

    /**
     * The image is looked up before the divider, so when both are missing the error names
     * dividerImage. The root is cast only after both lookups succeed.
     */
    public static ImageAndDividerBinding bind(View view) {
        int id = ViewIds2.dividerImage;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = ViewIds2.divider;
            View findView = ViewBindings.findChildViewById(view, id);
            if (findView != null) {
                return new ImageAndDividerBinding((ConstraintLayout) view, imageView, findView);
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
