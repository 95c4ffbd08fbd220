/*
 * Binds a row of three images, a label and a footer view under a ConstraintLayout root. bind
 * searches the left, center and right images, then the label and footer, stopping at the first
 * that is absent and naming its id in the exception. inflate inflates the row resource, attaches
 * it to parent only when asked, and then hands it to bind.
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

public final class ThumbnailRowBinding {

    public final ImageView centerImage;

    /**
     * Kept as a plain View, so any view type with the footer id is accepted.
     */
    public final View footerView;

    public final TextView labelText;

    public final ImageView leftImage;

    public final ImageView rightImage;

    private final ConstraintLayout rootView;

    private ThumbnailRowBinding(ConstraintLayout rootView, ImageView leftImage,
            ImageView centerImage, ImageView rightImage, TextView labelText, View footerView) {
        this.rootView = rootView;
        this.leftImage = leftImage;
        this.centerImage = centerImage;
        this.rightImage = rightImage;
        this.labelText = labelText;
        this.footerView = footerView;
    }

    public static ThumbnailRowBinding bind(View rootView) {
        // The order of lookups sets which id is reported: with both the center image and the label
        // missing, the chain stops at center and only thumbnailCenter is named.
        int id = ViewIds2.thumbnailLeft;
        ImageView leftImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (leftImage != null) {
            id = ViewIds2.thumbnailCenter;
            ImageView centerImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (centerImage != null) {
                id = ViewIds2.thumbnailRight;
                ImageView rightImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (rightImage != null) {
                    id = ViewIds2.thumbnailLabel;
                    TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (labelText != null) {
                        id = ViewIds2.thumbnailFooter;
                        View footerView = ViewBindings.findChildViewById(rootView, id);
                        if (footerView != null) {
                            // The root cast happens only here, after every child was found, so a
                            // wrong root type surfaces as a ClassCastException, not a missing id.
                            return new ThumbnailRowBinding((ConstraintLayout) rootView, leftImage, centerImage, rightImage, labelText, footerView);
                        }
                    }
                }
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static ThumbnailRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        View root = inflater.inflate(ResourceIdsAlpha.thumbnailRow, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ConstraintLayout getRootView() {
        return rootView;
    }
}
