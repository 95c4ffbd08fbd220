/*
 * Wraps the image-and-text layout, whose ConstraintLayout root must hold an ImageView with id
 * image_view and a TextView with id label_text. inflate builds the tree and passes it to bind.
 * bind looks up both in order and builds the binding only when both exist.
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

public final class ImageTextBinding2 {
    public final ImageView imageView;
    public final TextView labelText;
    private final ConstraintLayout root;

    private ImageTextBinding2(ConstraintLayout root, ImageView imageView, TextView labelText) {
        this.root = root;
        this.imageView = imageView;
        this.labelText = labelText;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static ImageTextBinding2 bind(View rootView) {
        // id holds the current step, so if image_view is found and label_text is not, the
        // exception names label_text. A view of the wrong type under either id fails the cast
        // first.
        int id = ViewIds2.image_view;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (imageView != null) {
            id = ViewIds2.label_text;
            TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (labelText != null) {
                // The root cast runs only after both lookups succeed, so a non-ConstraintLayout
                // root fails with a ClassCastException here.
                return new ImageTextBinding2((ConstraintLayout) rootView, imageView, labelText);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static ImageTextBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, then added to parent only on request; parent must be non-null in
        // that case.
        View rootView = inflater.inflate(ResourceIdsAlpha.image_text2, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }
}
