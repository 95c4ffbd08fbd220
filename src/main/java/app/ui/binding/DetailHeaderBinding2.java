/*
 * Holds direct references to the views of the detail header layout: a ConstraintLayout root and
 * eleven children found by ID. Callers either call inflate, which creates the hierarchy and hands
 * it to bind, or pass an existing hierarchy straight to bind. bind looks up every child in a fixed
 * order and stops at the first one that is absent, so a returned instance never has a null child
 * field. All fields are final, so binding a different hierarchy means creating a new instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import app.res.ViewIds2;
import app.res.ResourceIdsAlpha;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the {@code ResourceIdsAlpha.detail_header} layout.
 *
 * <p>This class provides type-safe access to view objects inside this layout.
 */
public final class DetailHeaderBinding2 {

    /**
     * Kept private and reached through getRoot; it is the same object that was passed to bind,
     * cast to ConstraintLayout.
     */
    private final ConstraintLayout root;
    /**
     * Each public field from here down is a child found by ID in bind, and bind throws before
     * construction if any of them is missing.
     */
    public final Guideline guideline;
    public final TextView primaryText;
    public final ImageView primaryIcon;
    public final TextView secondaryText;
    public final ImageView secondaryIcon;
    public final ImageView iconStart;
    public final ImageView iconMiddle;
    public final ImageView iconExtra;
    public final ImageView iconEnd;
    public final TextView label;
    /**
     * Typed as plain View because bind does not cast it, so any view class carrying this ID is
     * accepted.
     */
    public final View divider;

    /**
     * Private so that instances come only from bind, after every view has been checked; bind's
     * final call must pass the arguments in exactly this order.
     */
    private DetailHeaderBinding2(
            ConstraintLayout root,
            Guideline guideline,
            TextView primaryText,
            ImageView primaryIcon,
            TextView secondaryText,
            ImageView secondaryIcon,
            ImageView iconStart,
            ImageView iconMiddle,
            ImageView iconExtra,
            ImageView iconEnd,
            TextView label,
            View divider) {
        this.root = root;
        this.guideline = guideline;
        this.primaryText = primaryText;
        this.primaryIcon = primaryIcon;
        this.secondaryText = secondaryText;
        this.secondaryIcon = secondaryIcon;
        this.iconStart = iconStart;
        this.iconMiddle = iconMiddle;
        this.iconExtra = iconExtra;
        this.iconEnd = iconEnd;
        this.label = label;
        this.divider = divider;
    }

    /**
     * Returns the root, for example to pass to setContentView or to add to a container yourself
     * when inflate was called with attachToParent false.
     */
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates a new instance of DetailHeaderBinding2 into an optional parent.
     *
     * @param inflater The LayoutInflater used to inflate the layout.
     * @param parent Optional parent to which the layout is attached.
     * @param attachToParent Whether to attach the inflated view to the parent.
     * @return A new instance of DetailHeaderBinding2 bound to the inflated view hierarchy.
     */
    public static DetailHeaderBinding2 inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // Passing false stops the inflater from attaching the view, while a non-null parent still
        // supplies LayoutParams for the root's layout attributes; attaching, if wanted, is done by
        // hand below.
        View root = inflater.inflate(ResourceIdsAlpha.detail_header, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after the optional attach, so if a child is missing this throws even though
        // the view may already have been added to parent.
        return bind(root);
    }

    /**
     * Binds an existing view hierarchy to this binding class.
     *
     * @param rootView The root view of the inflated layout.
     * @return A new instance of DetailHeaderBinding2 bound to the provided view hierarchy.
     * @throws NullPointerException If any required view in the layout is missing.
     */
    public static DetailHeaderBinding2 bind(View rootView) {
        // Reassigned before each lookup so that the error message in each check names the ID that
        // was just searched for.
        int viewId;

        // Lookups run in this fixed order, and the first missing ID ends bind with an exception;
        // later IDs are not checked, so adding one missing view to the layout can expose the next.
        viewId = ViewIds2.guideline;
        // If a view with this ID exists but is not a Guideline, the cast throws
        // ClassCastException; only a missing view becomes the NullPointerException below.
        Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, viewId);
        if (guideline == null) {
                    // getResourceName yields the full package:type/entry name of the ID, and it is
                    // only looked up on this failure path.
                    throw new NullPointerException(
                            "Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(viewId)));
        }

        viewId = ViewIds2.primaryText;
        TextView primaryText = (TextView) ViewBindings.findChildViewById(rootView, viewId);
        if (primaryText == null) {
                    throw new NullPointerException(
                            "Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(viewId)));
        }

        viewId = ViewIds2.primaryIcon;
        ImageView primaryIcon = (ImageView) ViewBindings.findChildViewById(rootView, viewId);
        if (primaryIcon == null) {
                    throw new NullPointerException(
                            "Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(viewId)));
        }

        viewId = ViewIds2.secondaryText;
        TextView secondaryText = (TextView) ViewBindings.findChildViewById(rootView, viewId);
        if (secondaryText == null) {
                    throw new NullPointerException(
                            "Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(viewId)));
        }

        viewId = ViewIds2.secondaryIcon;
        ImageView secondaryIcon = (ImageView) ViewBindings.findChildViewById(rootView, viewId);
        if (secondaryIcon == null) {
                    throw new NullPointerException(
                            "Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(viewId)));
        }

        viewId = ViewIds2.iconStart;
        ImageView iconStart = (ImageView) ViewBindings.findChildViewById(rootView, viewId);
        if (iconStart == null) {
                    throw new NullPointerException(
                            "Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(viewId)));
        }

        viewId = ViewIds2.iconMiddle;
        ImageView iconMiddle = (ImageView) ViewBindings.findChildViewById(rootView, viewId);
        if (iconMiddle == null) {
                    throw new NullPointerException(
                            "Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(viewId)));
        }

        viewId = ViewIds2.iconExtra;
        ImageView iconExtra = (ImageView) ViewBindings.findChildViewById(rootView, viewId);
        if (iconExtra == null) {
                    throw new NullPointerException(
                            "Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(viewId)));
        }

        viewId = ViewIds2.iconEnd;
        ImageView iconEnd = (ImageView) ViewBindings.findChildViewById(rootView, viewId);
        if (iconEnd == null) {
                    throw new NullPointerException(
                            "Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(viewId)));
        }

        // The guideline, icon, label and divider IDs here are also looked up by
        // GuidedImagesBinding; each binding searches only under its own rootView, so the two never
        // mix views.
        viewId = ViewIds2.label;
        TextView label = (TextView) ViewBindings.findChildViewById(rootView, viewId);
        if (label == null) {
                    throw new NullPointerException(
                            "Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(viewId)));
        }

        viewId = ViewIds2.divider;
        // No cast is needed because findChildViewById already returns a View.
        View divider = ViewBindings.findChildViewById(rootView, viewId);
        if (divider == null) {
                    throw new NullPointerException(
                            "Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(viewId)));
        }

        // The root cast throws ClassCastException if rootView is not a ConstraintLayout; it runs
        // last, so every child lookup is tried before the root's type is checked.
        return new DetailHeaderBinding2((ConstraintLayout) rootView, guideline, primaryText,
                primaryIcon, secondaryText, secondaryIcon, iconStart, iconMiddle, iconExtra,
                iconEnd, label, divider);
    }
}
