/*
 * Wraps the action bar layout and exposes its required child views as typed, non-null fields.
 * inflate builds the view tree without attaching it, adds it to the parent only if asked, then
 * hands it to bind. bind is the only caller of the private constructor. It looks up each child by
 * id in a fixed order and stops at the first one that is missing, so an instance exists only when
 * every view was found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.ResourceIdsAlpha;
import app.res.ViewIds2;
import androidx.viewbinding.ViewBindings;

public final class ActionBarBinding {
    public final ImageButton actionButton;
    public final TextView counterText;
    /**
     * Nested binding built by passing the included view to ImageAndDividerBinding.bind, so its own
     * children are resolved inside that view rather than from this root.
     */
    public final ImageAndDividerBinding includedPanel;
    private final ConstraintLayout root;

    private ActionBarBinding(ConstraintLayout root, ImageAndDividerBinding includedPanel, ImageButton actionButton, TextView counterText) {
        this.root = root;
        this.includedPanel = includedPanel;
        this.actionButton = actionButton;
        this.counterText = counterText;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static ActionBarBinding bind(View rootView) {
        // id always holds the last id tried, so the exception at the end names the view that
        // failed. For example, if included_panel and action_button are found but counter_text is
        // not, the message names counter_text.
        int id = ViewIds2.included_panel;
        View bind = ViewBindings.findChildViewById(rootView, id);
        if (bind != null) {
            // The nested binding is built before action_button is checked, so any exception from
            // ImageAndDividerBinding.bind is raised before the later lookups run.
            ImageAndDividerBinding includedPanel = ImageAndDividerBinding.bind(bind);
            id = ViewIds2.action_button;
            ImageButton actionButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (actionButton != null) {
                id = ViewIds2.counter_text;
                TextView counterText = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (counterText != null) {
                    // rootView must be a ConstraintLayout; any other root type fails here with a
                    // ClassCastException, and only after all three lookups have succeeded.
                    return new ActionBarBinding((ConstraintLayout) rootView, includedPanel, actionButton, counterText);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static ActionBarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false stops the inflater from attaching the view while still letting parent
        // supply layout params; parent must be non-null when attachToParent is true.
        View rootView = inflater.inflate(ResourceIdsAlpha.action_bar, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }
}
