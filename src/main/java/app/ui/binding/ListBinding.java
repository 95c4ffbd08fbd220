/*
 * Binds a list layout made of a progress bar, a RecyclerView and a footer view, and exposes the
 * root itself as container. Only bind is provided. It checks the three child ids in order and
 * throws a NullPointerException naming the first absent one, so the caller must supply a root that
 * is already inflated.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.res.ViewIds2;
import androidx.viewbinding.ViewBindings;

public final class ListBinding {
    private final ConstraintLayout rootView;

    public final ProgressBar progressBar;

    public final RecyclerView recyclerView;

    /**
     * Same object as the root that getRoot returns, not a separate child.
     */
    public final ConstraintLayout container;

    public final View footer;

    private ListBinding(
            ConstraintLayout rootView,
            ProgressBar progressBar,
            RecyclerView recyclerView,
            ConstraintLayout container,
            View footer) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.container = container;
        this.footer = footer;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ListBinding bind(View rootView) {
        // Breaks out with the id of the first view that is missing.
        int id;
        missingId:
        {
            id = ViewIds2.progressBar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = ViewIds2.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // This cast runs after the progress bar and list are found but before the footer
            // check, so a root that is not a ConstraintLayout fails with ClassCastException even
            // when the footer is missing.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = ViewIds2.footerView;
            View footer = ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }

            return new ListBinding(
                    (ConstraintLayout) rootView, progressBar, recyclerView, container, footer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
