package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.res.ResourceIdsAlpha;

/**
 * View binding for the {@code ResourceIdsAlpha.frame_layout} layout.
 *
 * <p>This class provides type-safe access to view objects inside this layout.
 */
public final class FrameLayoutBinding {

    /**
     * root and layout always hold the same FrameLayout instance.
     */
    private final FrameLayout root;
    public final FrameLayout layout;

    private FrameLayoutBinding(FrameLayout root, FrameLayout layout) {
        this.root = root;
        this.layout = layout;
    }

    public FrameLayout getRoot() {
        return root;
    }

    /**
     * Inflates a new instance of FrameLayoutBinding into an optional parent.
     *
     * @param inflater The LayoutInflater used to inflate the layout.
     * @param parent Optional parent to which the layout is attached.
     * @param attachToParent Whether to attach the inflated view to the parent.
     * @return A new instance of FrameLayoutBinding bound to the inflated view hierarchy.
     */
    public static FrameLayoutBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // false keeps the returned view as this layout's root; a given parent only supplies layout
        // params.
        View root = inflater.inflate(ResourceIdsAlpha.frame_layout, parent, false);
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
     * @return A new instance of FrameLayoutBinding bound to the provided view hierarchy.
     * @throws NullPointerException If rootView is null.
     */
    public static FrameLayoutBinding bind(View rootView) {
        // No child lookup touches rootView first, and casting null succeeds. Without this check a
        // null root would yield a binding with null fields.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root that is not a FrameLayout throws ClassCastException.
        FrameLayout root = (FrameLayout) rootView;
        FrameLayout layout = root;
        return new FrameLayoutBinding(root, layout);
    }
}
