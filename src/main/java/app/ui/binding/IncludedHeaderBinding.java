/*
 * Binds a ConstraintLayout header layout made of a nested header section, wrapped in its own
 * ImageAndDividerBinding, plus an icon and a text view. inflate builds the tree from the layout
 * resource, optionally attaches it to a parent, and passes it to bind. bind resolves the children
 * and throws if any of them is missing.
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

public final class IncludedHeaderBinding {
    public final ImageAndDividerBinding header;
    public final ImageView icon;
    private final ConstraintLayout root;
    public final TextView text;

    private IncludedHeaderBinding(ConstraintLayout root, ImageAndDividerBinding header, ImageView icon, TextView text) {
        this.root = root;
        this.header = header;
        this.icon = icon;
        this.text = text;
    }

    public ConstraintLayout getRoot() {
        return this.root;
    }

    public static IncludedHeaderBinding bind(View view) {
        int id = ViewIds2.header;
        View header = ViewBindings.findChildViewById(view, id);
        if (header != null) {
            // The nested binding is created as soon as the header view is found, before the icon
            // and text are checked. It is given the header view itself as its root.
            ImageAndDividerBinding headerBinding = ImageAndDividerBinding.bind(header);
            id = ViewIds2.headerIcon;
            ImageView icon = ViewBindings.findChildViewById(view, id);
            if (icon != null) {
                id = ViewIds2.headerText;
                TextView text = ViewBindings.findChildViewById(view, id);
                if (text != null) {
                    return new IncludedHeaderBinding((ConstraintLayout) view, headerBinding, icon, text);
                }
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static IncludedHeaderBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // With attachToRoot false, inflate returns the layout's own root rather than the parent,
        // which is what bind expects. A non-null parent still supplies layout params.
        View viewInflate = layoutInflater.inflate(ResourceIdsAlpha.includedHeader, viewGroup, false);
        // The view is added by hand, so viewGroup must be non-null when z is true.
        if (z) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }
}
