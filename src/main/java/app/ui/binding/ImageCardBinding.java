/*
 * Binds an image card made of two images, a title and an included bar under a ConstraintLayout
 * root. bind looks the children up in order, stopping at the first one missing, and wraps the
 * included bar with ImageOverlayBinding.bind. inflate inflates the card resource and passes the
 * result to bind, and getRoot and getRootView hand back the same root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.ResourceIdsAlpha;
import app.res.ViewIds2;
import androidx.viewbinding.ViewBindings;

public final class ImageCardBinding {

    /**
     * A nested binding for the included bar, not the bar view itself.
     */
    public final ImageOverlayBinding actionBar;

    public final ImageView firstImage;

    private final ConstraintLayout rootView;

    public final ImageView secondImage;

    public final TextView titleText;

    private ImageCardBinding(ConstraintLayout rootView, ImageView firstImage,
            ImageView secondImage, TextView titleText, ImageOverlayBinding actionBar) {
        this.rootView = rootView;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.titleText = titleText;
        this.actionBar = actionBar;
    }

    public static ImageCardBinding bind(View rootView) {
        int id = ViewIds2.imageCardFirst;
        ImageView firstImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (firstImage != null) {
            id = ViewIds2.imageCardSecond;
            ImageView secondImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (secondImage != null) {
                id = ViewIds2.imageCardTitle;
                TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (titleText != null) {
                    // StatsRowBinding uses the same includedBar id but wraps it with PanelBinding
                    // instead of ImageOverlayBinding.
                    id = ViewIds2.includedBar;
                    View actionBarView = ViewBindings.findChildViewById(rootView, id);
                    if (actionBarView != null) {
                        ImageOverlayBinding actionBar = ImageOverlayBinding.bind(actionBarView);
                        return new ImageCardBinding((ConstraintLayout) rootView, firstImage, secondImage, titleText, actionBar);
                    }
                }
            }
        }

        // If, say, the second image is missing, id still holds imageCardSecond, and the title and
        // bar are never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static ImageCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        // Passing parent with attachToRoot false lets layout parameters come from the parent; the
        // view is attached only when asked, so parent must not be null in that case.
        View root = inflater.inflate(ResourceIdsAlpha.imageCard, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ConstraintLayout getRootView() {
        return rootView;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
