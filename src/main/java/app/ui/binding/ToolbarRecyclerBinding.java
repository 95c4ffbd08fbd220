package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.res.ViewIds2;
import app.res.ResourceIdsAlpha;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the {@code ResourceIdsAlpha.toolbar_recycler} layout.
 *
 * <p>This class provides type-safe access to view objects inside this layout.
 */
public final class ToolbarRecyclerBinding {

    /**
     * Holds the same object as layout; bind passes the one root view for both.
     */
    private final ConstraintLayout root;
    public final ConstraintLayout layout;
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;

    private ToolbarRecyclerBinding(
            ConstraintLayout root,
            ConstraintLayout layout,
            RecyclerView recyclerView,
            Toolbar toolbar) {
        this.root = root;
        this.layout = layout;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates a new instance of ToolbarRecyclerBinding without attaching it to a parent.
     *
     * @param inflater The LayoutInflater used to inflate the layout.
     * @return A new instance of ToolbarRecyclerBinding bound to the inflated view hierarchy.
     */
    public static ToolbarRecyclerBinding inflate(LayoutInflater inflater) {
        // A null parent gives the root no parent-derived layout params, and attachToParent must
        // stay false here or addView would be called on null.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates a new instance of ToolbarRecyclerBinding into an optional parent.
     *
     * @param inflater The LayoutInflater used to inflate the layout.
     * @param parent Optional parent to which the layout is attached.
     * @param attachToParent Whether to attach the inflated view to the parent.
     * @return A new instance of ToolbarRecyclerBinding bound to the inflated view hierarchy.
     */
    public static ToolbarRecyclerBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // Passing false makes inflate return the layout's own root rather than the parent. A
        // non-null parent still supplies layout params, and attaching happens separately below.
        View root = inflater.inflate(ResourceIdsAlpha.toolbar_recycler, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds an existing view hierarchy to this binding class.
     *
     * @param rootView The root view of the inflated layout.
     * @return A new instance of ToolbarRecyclerBinding bound to the provided view hierarchy.
     * @throws NullPointerException If any required view in the layout is missing.
     */
    public static ToolbarRecyclerBinding bind(View rootView) {
        // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
        // ClassCastException before a missing child is reported.
        ConstraintLayout root = (ConstraintLayout) rootView;
        int viewId;

        viewId = ViewIds2.recycler_view;
        // Only null is checked. A view with this ID but another class fails the cast with
        // ClassCastException instead.
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, viewId);
        if (recyclerView == null) {
                    // getResourceName yields the "package:id/name" form, so the message names the
                    // ID that was not found.
                    throw new NullPointerException(
                            "Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(viewId)));
        }

        viewId = ViewIds2.toolbar;
        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, viewId);
        if (toolbar == null) {
                    throw new NullPointerException(
                            "Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(viewId)));
        }

        // The root layout is also exposed as the layout field.
        return new ToolbarRecyclerBinding(root, root, recyclerView, toolbar);
    }
}
