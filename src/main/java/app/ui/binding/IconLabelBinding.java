/*
 * Wraps the icon-and-label layout, whose ConstraintLayout root must hold an AppCompatImageView and
 * an AppCompatTextView. inflate creates the tree and delegates to bind, which checks both children
 * in order and builds the binding only when both are found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.ResourceIdsAlpha;
import app.res.ViewIds2;
import androidx.viewbinding.ViewBindings;

public final class IconLabelBinding {
    /**
     * Declared with the AppCompat types, so the views in the layout must be those classes or
     * subclasses of them.
     */
    public final AppCompatImageView iconImage;
    public final AppCompatTextView labelText;
    private final ConstraintLayout root;

    private IconLabelBinding(ConstraintLayout root, AppCompatImageView iconImage, AppCompatTextView labelText) {
        this.root = root;
        this.iconImage = iconImage;
        this.labelText = labelText;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static IconLabelBinding bind(View rootView) {
        // If the view under an id exists but is a plain ImageView or TextView rather than the
        // AppCompat type, the cast fails with a ClassCastException instead of reaching the
        // missing-view exception.
        int id = ViewIds2.icon_label_image;
        AppCompatImageView iconImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        if (iconImage != null) {
            // id is reassigned before this lookup, so if only icon_label_text is missing, the
            // exception names it rather than icon_label_image.
            id = ViewIds2.icon_label_text;
            AppCompatTextView labelText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (labelText != null) {
                return new IconLabelBinding((ConstraintLayout) rootView, iconImage, labelText);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static IconLabelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached; parent must be non-null when attachToParent is true.
        View rootView = inflater.inflate(ResourceIdsAlpha.icon_label, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }
}
