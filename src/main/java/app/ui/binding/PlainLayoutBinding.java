/*
 * Wraps the plain layout without reading any of its children, so the instance carries only its
 * ConstraintLayout root. inflate creates the layout from ResourceIdsAlpha.plainLayout and passes
 * it to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.ResourceIdsAlpha;

/**
 * Binding for the plainLayout layout.
 */
public final class PlainLayoutBinding {
    private final ConstraintLayout rootView;

    private PlainLayoutBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no child lookups, the only checks are the explicit null test, which throws
     * NullPointerException with the message rootView, and the cast, which fails for a root of
     * another type.
     */
    public static PlainLayoutBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new PlainLayoutBinding((ConstraintLayout) rootView);
    }

    public static PlainLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PlainLayoutBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(ResourceIdsAlpha.plainLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
