/*
 * Binds an already inflated ConstraintLayout-rooted view to its overlay ImageView and a second
 * overlay view of any type. Only bind is offered, so inflating the layout is up to the caller.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds2;

public final class ImageOverlayBinding {
    private final ConstraintLayout root;
    public final ImageView overlayImage;
    public final View overlayView;

    private ImageOverlayBinding(ConstraintLayout constraintLayout, ImageView imageView, View view) {
        this.root = constraintLayout;
        this.overlayImage = imageView;
        this.overlayView = view;
    }

    /**
     * overlayImage is resolved first, so when both children are missing the exception names
     * overlayImage. overlayView is fetched as a plain View and needs no cast, while the root is
     * cast only after both lookups succeed.
     */
    public static ImageOverlayBinding bind(View view) {
        int id = ViewIds2.overlayImage;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = ViewIds2.overlayView;
            View findView = ViewBindings.findChildViewById(view, id);
            if (findView != null) {
                return new ImageOverlayBinding((ConstraintLayout) view, imageView, findView);
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
