/*
 * Binds a ConstraintLayout-rooted layout that contains a RecyclerView, a Toolbar, a title TextView
 * and an included sub-layout; the sub-layout is wrapped in its own PanelBinding. inflate loads
 * ResourceIdsAlpha.recyclerToolbarLayout and defers to bind. bind resolves the children in order
 * and reports the first missing one in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIdsAlpha;
import app.res.ViewIds2;

public final class RecyclerToolbarBinding {
    private final ConstraintLayout root;
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;
    public final TextView titleText;
    public final PanelBinding includedPanel;

    private RecyclerToolbarBinding(ConstraintLayout constraintLayout, RecyclerView recyclerView, Toolbar toolbar, TextView textView, PanelBinding panelBinding) {
        this.root = constraintLayout;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.titleText = textView;
        this.includedPanel = panelBinding;
    }

    public ConstraintLayout getRoot() {
        return this.root;
    }

    /**
     * Inflates without attaching, then adds the view to viewGroup when z is true, so viewGroup may
     * be null only when z is false.
     */
    public static RecyclerToolbarBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(ResourceIdsAlpha.recyclerToolbarLayout, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * The lookup order decides which id is reported. For example, with both toolbar and titleText
     * absent, the message names toolbar.
     */
    public static RecyclerToolbarBinding bind(View view) {
        int id = ViewIds2.recyclerView;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
        if (recyclerView != null) {
            id = ViewIds2.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, id);
            if (toolbar != null) {
                id = ViewIds2.titleText;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView != null) {
                    // The included layout is found as a plain View by the includedPanel id and
                    // handed to PanelBinding.bind. Any exception thrown there propagates
                    // unchanged, and it happens only after the outer lookups have succeeded.
                    id = ViewIds2.includedPanel;
                    View findView = ViewBindings.findChildViewById(view, id);
                    if (findView != null) {
                        return new RecyclerToolbarBinding((ConstraintLayout) view, recyclerView, toolbar, textView, PanelBinding.bind(findView));
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
