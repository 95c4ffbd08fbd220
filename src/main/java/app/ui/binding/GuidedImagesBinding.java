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
 * View binding for the {@code ResourceIdsAlpha.guided_images} layout.
 *
 * <p>This class provides type-safe access to view objects inside this layout.
 */
public final class GuidedImagesBinding {

    /**
     * divider is declared first but is the constructor's last parameter; field order does not set
     * argument order.
     */
    private final ConstraintLayout root;
    public final View divider;
    public final Guideline guideline;
    public final ImageView iconStart;
    public final ImageView iconMiddle;
    public final ImageView iconEnd;
    public final TextView label;

    private GuidedImagesBinding(
            ConstraintLayout root,
            Guideline guideline,
            ImageView iconStart,
            ImageView iconMiddle,
            ImageView iconEnd,
            TextView label,
            View divider) {
        this.root = root;
        this.guideline = guideline;
        this.iconStart = iconStart;
        this.iconMiddle = iconMiddle;
        this.iconEnd = iconEnd;
        this.label = label;
        this.divider = divider;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates a new instance of GuidedImagesBinding into an optional parent.
     *
     * @param inflater The LayoutInflater used to inflate the layout.
     * @param parent Optional parent to which the layout is attached.
     * @param attachToParent Whether to attach the inflated view to the parent.
     * @return A new instance of GuidedImagesBinding bound to the inflated view hierarchy.
     */
    public static GuidedImagesBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // false keeps the returned view as this layout's root; a given parent only supplies layout
        // params.
        View root = inflater.inflate(ResourceIdsAlpha.guided_images, parent, false);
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
     * @return A new instance of GuidedImagesBinding bound to the provided view hierarchy.
     * @throws NullPointerException If any required view in the layout is missing.
     */
    public static GuidedImagesBinding bind(View rootView) {
        // Reused so each thrown message names the ID whose lookup failed.
        int viewId;

        // Checked in this order and stopping at the first missing view; only that ID is reported.
        viewId = ViewIds2.guideline;
        Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, viewId);
        if (guideline == null) {
                    throw new NullPointerException(
                            "Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(viewId)));
        }

        viewId = ViewIds2.iconStart;
        // A view with this ID but not an ImageView throws ClassCastException rather than the
        // NullPointerException below.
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

        viewId = ViewIds2.iconEnd;
        ImageView iconEnd = (ImageView) ViewBindings.findChildViewById(rootView, viewId);
        if (iconEnd == null) {
                    throw new NullPointerException(
                            "Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(viewId)));
        }

        viewId = ViewIds2.label;
        TextView label = (TextView) ViewBindings.findChildViewById(rootView, viewId);
        if (label == null) {
                    throw new NullPointerException(
                            "Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(viewId)));
        }

        viewId = ViewIds2.divider;
        // Uncast, so only absence can fail this lookup.
        View divider = ViewBindings.findChildViewById(rootView, viewId);
        if (divider == null) {
                    throw new NullPointerException(
                            "Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(viewId)));
        }

        // Must follow the constructor order with divider last. The three ImageView arguments could
        // be swapped without a compile error and would bind the wrong fields.
        return new GuidedImagesBinding((ConstraintLayout) rootView, guideline, iconStart, iconMiddle,
                iconEnd, label, divider);
    }
}
