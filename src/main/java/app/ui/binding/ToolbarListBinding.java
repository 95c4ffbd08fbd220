/*
 * Wraps a layout whose ConstraintLayout root holds a RecyclerView, a Toolbar and an empty-state
 * TextView. inflate builds the tree and delegates to bind. bind casts the root first, then checks
 * the three children in a fixed order. It exposes the root twice: through getRoot and as the
 * public container field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.res.ResourceIdsAlpha;
import app.res.ViewIds2;
import androidx.viewbinding.ViewBindings;

public final class ToolbarListBinding {
    /**
     * Same object as root, both set from rootView in bind.
     */
    public final ConstraintLayout container;
    public final TextView emptyText;
    public final RecyclerView listView;
    private final ConstraintLayout root;
    public final Toolbar toolbar;

    private ToolbarListBinding(ConstraintLayout root, ConstraintLayout container, RecyclerView listView, Toolbar toolbar, TextView emptyText) {
        this.root = root;
        this.container = container;
        this.listView = listView;
        this.toolbar = toolbar;
        this.emptyText = emptyText;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static ToolbarListBinding bind(View rootView) {
        // The cast comes before any lookup, so a root that is not a ConstraintLayout fails with a
        // ClassCastException before any missing child is reported.
        ConstraintLayout container = (ConstraintLayout) rootView;
        // id records the current lookup, so if list_view and toolbar are found but empty_text is
        // not, the exception names empty_text.
        int id = ViewIds2.list_view;
        RecyclerView listView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (listView != null) {
            id = ViewIds2.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar != null) {
                id = ViewIds2.empty_text;
                TextView emptyText = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (emptyText != null) {
                    // container is passed for both root and container, so the two fields refer to
                    // the same layout.
                    return new ToolbarListBinding(container, container, listView, toolbar, emptyText);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static ToolbarListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached; parent must be non-null when attachToParent is true.
        View rootView = inflater.inflate(ResourceIdsAlpha.toolbar_list, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }
}
