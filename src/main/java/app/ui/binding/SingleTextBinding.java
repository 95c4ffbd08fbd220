/*
 * Binds the single_text layout, a ConstraintLayout root holding one TextView. inflate inflates the
 * resource, optionally attaches it and calls bind, which casts the root and searches for the text
 * view, throwing a NullPointerException that names single_text_view if it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.ResourceIdsAlpha;
import app.res.ViewIds2;
import androidx.viewbinding.ViewBindings;

public final class SingleTextBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Refers to the same object as rootView, since bind casts its argument for both.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView textView;

    private SingleTextBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout container,
            @NonNull TextView textView) {
        this.rootView = rootView;
        this.container = container;
        this.textView = textView;
    }

    @NonNull
    public ConstraintLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static SingleTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false returns the layout's own root, with parent used only for layout params. parent
        // must be non-null when attachToParent is true.
        View root = inflater.inflate(ResourceIdsAlpha.single_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SingleTextBinding bind(@NonNull View rootView) {
        // This cast happens before the search, so a root of the wrong class fails before the text
        // view's id is checked.
        ConstraintLayout container = (ConstraintLayout) rootView;
        int id = ViewIds2.single_text_view;
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
        // With only one search, the failure throws directly instead of breaking out of a labelled
        // block.
        if (textView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new SingleTextBinding((ConstraintLayout) rootView, container, textView);
    }
}
