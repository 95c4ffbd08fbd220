/*
 * Wraps escalator_header, which has no child views to look up: bind rejects a null root and casts
 * it, and the inflate overloads create the layout before delegating to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.dalsanex.rtm.R;

/**
 * Binding for escalator_header.
 */
public final class EscalatorHeaderBinding {
    private final ConstraintLayout root;

    private EscalatorHeaderBinding(ConstraintLayout root) {
        this.root = root;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static EscalatorHeaderBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException here if the inflated root is not a ConstraintLayout.
        return new EscalatorHeaderBinding((ConstraintLayout) rootView);
    }

    public static EscalatorHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes the return value the layout's own root; with
        // true, LayoutInflater would return the parent instead, and bind would wrap the wrong
        // view.
        View rootView = inflater.inflate(R.layout.escalator_header, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    public static EscalatorHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
