/*
 * Wraps the panel layout, whose ConstraintLayout root must hold a title TextView and a divider
 * view. bind casts the root first, then looks up both children in order, and inflate delegates to
 * it. ListPanelBinding also calls bind directly on a nested view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.ResourceIdsAlpha;
import app.res.ViewIds2;
import androidx.viewbinding.ViewBindings;

public final class PanelBinding {
    /**
     * Holds the same object as root; both names refer to the layout passed to bind.
     */
    public final ConstraintLayout panelLayout;
    public final View panelDivider;
    public final TextView panelTitle;
    private final ConstraintLayout root;

    private PanelBinding(ConstraintLayout root, ConstraintLayout panelLayout, TextView panelTitle, View panelDivider) {
        this.root = root;
        this.panelLayout = panelLayout;
        this.panelTitle = panelTitle;
        this.panelDivider = panelDivider;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static PanelBinding bind(View rootView) {
        // The cast runs before any lookup, so a root of another type fails with a
        // ClassCastException before any missing child is reported.
        ConstraintLayout panelLayout = (ConstraintLayout) rootView;
        int id = ViewIds2.panel_title;
        TextView panelTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (panelTitle != null) {
            // If panel_title is found but panel_divider is not, id now holds panel_divider and the
            // exception names it.
            id = ViewIds2.panel_divider;
            View panelDivider = ViewBindings.findChildViewById(rootView, id);
            if (panelDivider != null) {
                // panelLayout is passed twice because the root is both the binding root and the
                // exposed panelLayout field.
                return new PanelBinding(panelLayout, panelLayout, panelTitle, panelDivider);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static PanelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached; parent must be non-null when attachToParent is true.
        View rootView = inflater.inflate(ResourceIdsAlpha.panel, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }
}
