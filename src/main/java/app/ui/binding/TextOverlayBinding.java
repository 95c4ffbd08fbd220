/*
 * Binds a small layout whose FrameLayout root holds one required label. inflate creates the tree
 * from its resource, optionally adds it to a parent, and passes it to bind. bind looks up the
 * label and throws a NullPointerException naming its id if it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.res.ResourceIdsAlpha;
import app.res.ViewIds2;
import androidx.viewbinding.ViewBindings;

public final class TextOverlayBinding {
    public final TextView label;
    private final FrameLayout root;

    private TextOverlayBinding(FrameLayout root, TextView label) {
        this.root = root;
        this.label = label;
    }

    public FrameLayout getRoot() {
        return this.root;
    }

    public static TextOverlayBinding bind(View view) {
        int id = ViewIds2.overlayLabel;
        TextView label = ViewBindings.findChildViewById(view, id);
        if (label != null) {
            // The root is cast to FrameLayout only after the label is found, so a root of another
            // class throws ClassCastException here.
            return new TextOverlayBinding((FrameLayout) view, label);
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static TextOverlayBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View viewInflate = layoutInflater.inflate(ResourceIdsAlpha.textOverlay, viewGroup, false);
        if (z) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }
}
