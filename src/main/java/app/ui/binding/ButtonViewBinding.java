package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import app.res.ViewIds2;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for a layout with a button and a view.
 *
 * <p>This class provides type-safe access to view objects inside this layout.
 */
public final class ButtonViewBinding {

    /**
     * No inflate method here; the caller inflates the layout and passes its root to bind.
     */
    private final ConstraintLayout root;
    public final MaterialButton button;
    public final View view;

    private ButtonViewBinding(
            ConstraintLayout root,
            MaterialButton button,
            View view) {
        this.root = root;
        this.button = button;
        this.view = view;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Binds an existing view hierarchy to this binding class.
     *
     * @param rootView The root view of the inflated layout.
     * @return A new instance of ButtonViewBinding bound to the provided view hierarchy.
     * @throws NullPointerException If any required view in the layout is missing.
     */
    public static ButtonViewBinding bind(View rootView) {
        int viewId;

        viewId = ViewIds2.button;
        // A view with this ID that is not a MaterialButton throws ClassCastException instead of
        // the NullPointerException below.
        MaterialButton button = (MaterialButton) ViewBindings.findChildViewById(rootView, viewId);
        if (button == null) {
                    throw new NullPointerException(
                            "Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(viewId)));
        }

        viewId = ViewIds2.view;
        // Uncast, so any view class with this ID is accepted.
        View view = ViewBindings.findChildViewById(rootView, viewId);
        if (view == null) {
                    throw new NullPointerException(
                            "Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(viewId)));
        }

        // The root cast runs last, so a wrong root class is reported only after both children are
        // found.
        return new ButtonViewBinding((ConstraintLayout) rootView, button, view);
    }
}
