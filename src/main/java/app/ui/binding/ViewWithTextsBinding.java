/*
 * Binds a layout with a divider and two text views, with bind as its only factory, so the
 * hierarchy must be created elsewhere before binding. bind checks all three children and throws if
 * any is missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.ViewIds2;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for a layout with a divider and two text views.
 *
 * <p>This class provides type-safe access to view objects inside this layout.
 */
public final class ViewWithTextsBinding {
    /**
     * Private and returned by getRoot; it is the rootView passed to bind.
     */
    private final ConstraintLayout root;
    public final View divider;
    public final TextView subtitleText;
    public final TextView titleText;

    /**
     * Called only by bind once all three views are found.
     */
    private ViewWithTextsBinding(
            ConstraintLayout root,
            View divider,
            TextView subtitleText,
            TextView titleText) {
        this.root = root;
        this.divider = divider;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Looks up divider, then subtitle, then title, and throws a NullPointerException naming the
     * first ID that is absent.
     */
    public static ViewWithTextsBinding bind(View rootView) {
        int id;

        // The IDs used are textDivider, subtitleLabel and titleLabel, which differ from the field
        // names, so they must be kept in step with the layout.
        id = ViewIds2.textDivider;
        View divider = ViewBindings.findChildViewById(rootView, id);
        if (divider == null) {
                    throw new NullPointerException(
                            "Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        id = ViewIds2.subtitleLabel;
        TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (subtitleText == null) {
                    throw new NullPointerException(
                            "Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        id = ViewIds2.titleLabel;
        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
                    throw new NullPointerException(
                            "Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        // Casts rootView only now, so a non-ConstraintLayout root throws ClassCastException after
        // all three lookups.
        return new ViewWithTextsBinding((ConstraintLayout) rootView, divider, subtitleText, titleText);
    }
}
