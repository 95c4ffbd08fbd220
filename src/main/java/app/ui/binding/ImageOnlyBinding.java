/*
 * Wraps a layout whose root is itself an ImageView, so there are no children to look up. bind only
 * checks and casts the root, and inflate delegates to it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.res.ResourceIdsAlpha;

public final class ImageOnlyBinding {
    private final ImageView root;

    private ImageOnlyBinding(ImageView root) {
        this.root = root;
    }

    public ImageView getRoot() {
        return root;
    }

    public static ImageOnlyBinding bind(View rootView) {
        // Without this check a null rootView would pass the cast and yield a binding with a null
        // root; here it fails at once with a NullPointerException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root of any other view type fails here with a ClassCastException.
        return new ImageOnlyBinding((ImageView) rootView);
    }

    public static ImageOnlyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(ResourceIdsAlpha.image_only, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }
}
