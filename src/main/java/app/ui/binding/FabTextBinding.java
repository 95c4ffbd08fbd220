/*
 * Binds a small layout made of a floating action button and a text label. inflate builds it from
 * ResourceIdsAlpha.fabText, attaches it to parent only when attachToParent is true, and passes the
 * root to bind, which requires both views and throws a NullPointerException naming the first one
 * missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.res.ResourceIdsAlpha;
import app.res.ViewIds2;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for the fabText layout.
 */
public final class FabTextBinding {
    private final ConstraintLayout rootView;

    public final FloatingActionButton button;

    public final TextView label;

    private FabTextBinding(
            ConstraintLayout rootView, FloatingActionButton button, TextView label) {
        this.rootView = rootView;
        this.button = button;
        this.label = label;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The button is checked before the label, so a layout lacking both reports fabButton. A child
     * under ViewIds2.fabButton that is not a FloatingActionButton fails the cast with
     * ClassCastException.
     */
    public static FabTextBinding bind(View rootView) {
        // Breaks out with the id of the first view that is missing.
        int id;
        missingId:
        {
            id = ViewIds2.fabButton;
            FloatingActionButton button =
                    (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = ViewIds2.fabLabel;
            TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            // The root is cast only here, after both children were found, so a root that is not a
            // ConstraintLayout still passes the lookups and fails at this line.
            return new FabTextBinding((ConstraintLayout) rootView, button, label);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static FabTextBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(ResourceIdsAlpha.fabText, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
