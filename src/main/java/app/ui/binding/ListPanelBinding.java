/*
 * Wraps the list panel layout: a RecyclerView, a Toolbar, header and count texts, and a nested
 * PanelBinding, all required. inflate builds the tree and delegates to bind. bind resolves the
 * children in a fixed order and binds the nested panel last. Because PanelBinding.bind checks its
 * own children, a failure there can name an id from inside the panel.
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

public final class ListPanelBinding {
    public final TextView countText;
    public final TextView headerText;
    /**
     * Built from the panel view by PanelBinding.bind, so panel.getRoot() is that nested view, not
     * this layout's root.
     */
    public final PanelBinding panel;
    public final RecyclerView recyclerList;
    private final ConstraintLayout root;
    public final Toolbar toolbar;

    private ListPanelBinding(ConstraintLayout root, RecyclerView recyclerList, Toolbar toolbar, TextView headerText, TextView countText,
            PanelBinding panel) {
        this.root = root;
        this.recyclerList = recyclerList;
        this.toolbar = toolbar;
        this.headerText = headerText;
        this.countText = countText;
        this.panel = panel;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static ListPanelBinding bind(View rootView) {
        // id records the current lookup, so the exception names the first view missing. For
        // example, if recycler_list and toolbar are found but header_text is not, the message
        // names header_text.
        int id = ViewIds2.recycler_list;
        RecyclerView recyclerList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (recyclerList != null) {
            id = ViewIds2.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar != null) {
                id = ViewIds2.header_text;
                TextView headerText = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (headerText != null) {
                    id = ViewIds2.count_text;
                    TextView countText = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (countText != null) {
                        id = ViewIds2.panel;
                        View panelRoot = ViewBindings.findChildViewById(rootView, id);
                        if (panelRoot != null) {
                            // PanelBinding.bind casts panelRoot to ConstraintLayout and requires
                            // panel_title and panel_divider inside it, so its exception can name
                            // one of those ids instead of panel.
                            PanelBinding panel = PanelBinding.bind(panelRoot);
                            // The root is cast only here, after every lookup and the nested bind
                            // have succeeded.
                            return new ListPanelBinding((ConstraintLayout) rootView, recyclerList, toolbar, headerText, countText, panel);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static ListPanelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached; parent must be non-null when attachToParent is true.
        View rootView = inflater.inflate(ResourceIdsAlpha.list_panel, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }
}
