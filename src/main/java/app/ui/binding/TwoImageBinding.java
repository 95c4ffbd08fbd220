/*
 * Wraps the two-image layout, whose ConstraintLayout root must hold two ImageViews and a caption
 * TextView. inflate builds the tree and hands it to bind. bind looks up the first image, the
 * second image and the caption in that order. It builds the binding only when all three are found,
 * so each public field is non-null afterwards.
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

public final class TwoImageBinding {
    /**
     * Backed by image_caption_text, a different id from the message_text that CaptionBinding uses.
     */
    public final TextView captionText;
    public final ImageView firstImage;
    public final ImageView secondImage;
    private final ConstraintLayout root;

    private TwoImageBinding(ConstraintLayout root, ImageView firstImage, ImageView secondImage, TextView captionText) {
        this.root = root;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.captionText = captionText;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static TwoImageBinding bind(View rootView) {
        // id is reassigned before each lookup, so the exception names the first view not found.
        // For example, if first_image is found but second_image is not, the message names
        // second_image and the caption is never looked up.
        int id = ViewIds2.first_image;
        ImageView firstImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (firstImage != null) {
            id = ViewIds2.second_image;
            ImageView secondImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (secondImage != null) {
                id = ViewIds2.image_caption_text;
                TextView captionText = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (captionText != null) {
                    // The root is cast only after all three lookups succeed; a root of another
                    // type fails here with a ClassCastException.
                    return new TwoImageBinding((ConstraintLayout) rootView, firstImage, secondImage, captionText);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static TwoImageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching; parent must be non-null when attachToParent is true, since
        // addView is called on it.
        View rootView = inflater.inflate(ResourceIdsAlpha.two_image, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }
}
