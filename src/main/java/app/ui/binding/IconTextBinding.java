/*
 * Holds typed references to an image, a text view and a divider inside a ConstraintLayout root.
 * The static bind is the only way to build one: it checks each child in turn and constructs the
 * object once all three exist. There is no inflate here, so the view must already be inflated
 * elsewhere.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.ViewIds2;
import androidx.viewbinding.ViewBindings;

public final class IconTextBinding {
    public final View divider;
    public final ImageView image;
    private final ConstraintLayout root;
    public final TextView text;

    private IconTextBinding(ConstraintLayout root, ImageView image, TextView text, View divider) {
        this.root = root;
        this.image = image;
        this.text = text;
        this.divider = divider;
    }

    public ConstraintLayout getRoot() {
        return this.root;
    }

    /**
     * id is stored before each lookup, so when a child is absent the thrown message names the
     * first missing one, in the order image, text, divider.
     */
    public static IconTextBinding bind(View view) {
        int id = ViewIds2.iconTextImage;
        ImageView image = ViewBindings.findChildViewById(view, id);
        if (image != null) {
            id = ViewIds2.iconTextText;
            TextView text = ViewBindings.findChildViewById(view, id);
            if (text != null) {
                id = ViewIds2.iconTextDivider;
                View divider = ViewBindings.findChildViewById(view, id);
                if (divider != null) {
                    return new IconTextBinding((ConstraintLayout) view, image, text, divider);
                }
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
