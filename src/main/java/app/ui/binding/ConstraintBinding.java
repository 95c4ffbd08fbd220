/*
 * Wraps an inflated layout whose root is a ConstraintLayout and exposes only that root. The
 * inflate overloads build the tree from ResourceIdsAlpha.constraintLayout, optionally add it to a
 * parent, and then hand it to bind, which checks the root and casts it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.ResourceIdsAlpha;

public final class ConstraintBinding {
    private final ConstraintLayout root;

    private ConstraintBinding(@NonNull ConstraintLayout root) {
        this.root = root;
    }

    @NonNull
    public static ConstraintBinding bind(@NonNull View rootView) {
        // A null rootView is rejected here with a NullPointerException naming the argument. A root
        // that is not a ConstraintLayout fails the cast with ClassCastException.
        if (rootView != null) {
            return new ConstraintBinding((ConstraintLayout) rootView);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static ConstraintBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConstraintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false lets parent supply layout params without attaching the view. addView below
        // does the attaching, so parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(ResourceIdsAlpha.constraintLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
