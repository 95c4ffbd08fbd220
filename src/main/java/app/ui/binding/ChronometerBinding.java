package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.ViewIds2;
import app.res.ResourceIdsAlpha;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the {@code ResourceIdsAlpha.chronometer} layout.
 *
 * <p>This class provides type-safe access to view objects inside this layout.
 */
public final class ChronometerBinding {

    private final ConstraintLayout root;
    public final Chronometer chronometer;
    public final FrameLayout frameLayout;
    public final TextView textView;

    private ChronometerBinding(
            ConstraintLayout root,
            Chronometer chronometer,
            FrameLayout frameLayout,
            TextView textView) {
        this.root = root;
        this.chronometer = chronometer;
        this.frameLayout = frameLayout;
        this.textView = textView;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates a new instance of ChronometerBinding into an optional parent.
     *
     * @param layoutInflater The LayoutInflater used to inflate the layout.
     * @param parent Optional parent to which the layout is attached.
     * @param attachToParent Whether to attach the inflated view to the parent.
     * @return A new instance of ChronometerBinding bound to the inflated view hierarchy.
     */
    public static ChronometerBinding inflate(
            LayoutInflater layoutInflater,
            ViewGroup parent,
            boolean attachToParent) {
        // false keeps the returned view as this layout's root; attaching, if asked, is done
        // explicitly below.
        View root = layoutInflater.inflate(ResourceIdsAlpha.chronometer, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds an existing view hierarchy to this binding class.
     *
     * @param root The root view of the inflated layout.
     * @return A new instance of ChronometerBinding bound to the provided view hierarchy.
     * @throws NullPointerException If any required view in the layout is missing.
     */
    public static ChronometerBinding bind(View root) {
        // Reused for each lookup so the thrown message names the ID that failed.
        int viewId;

        // Checked in the order chronometer, info text, progress, which differs from the
        // constructor's order. The first missing view in this order is the one reported.
        viewId = ViewIds2.chronometer;
        Chronometer chronometer = (Chronometer) ViewBindings.findChildViewById(root, viewId);
        if (chronometer == null) {
                    throw new NullPointerException(
                            "Missing required view with ID: "
                    .concat(root.getResources().getResourceName(viewId)));
        }

        // The textView field is bound to the info_text ID.
        viewId = ViewIds2.info_text;
        TextView textView = (TextView) ViewBindings.findChildViewById(root, viewId);
        if (textView == null) {
                    throw new NullPointerException(
                            "Missing required view with ID: "
                    .concat(root.getResources().getResourceName(viewId)));
        }

        // The frameLayout field is bound to the progress ID, not an ID named after the field.
        viewId = ViewIds2.progress;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(root, viewId);
        if (frameLayout == null) {
                    throw new NullPointerException(
                            "Missing required view with ID: "
                    .concat(root.getResources().getResourceName(viewId)));
        }

        // A root that is not a ConstraintLayout throws ClassCastException here, after all three
        // children were found.
        return new ChronometerBinding((ConstraintLayout) root, chronometer, frameLayout, textView);
    }
}
