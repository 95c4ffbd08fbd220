/*
 * Holds the list_item_header_layout root as a ConstraintLayout with no child lookups; the inflate
 * overloads create the view, and bind validates and casts it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.dalsanex.rtm.R;

/**
 * Binding for list_item_header_layout.
 */
public final class ListItemHeaderLayoutBinding {
    private final ConstraintLayout root;

    private ListItemHeaderLayoutBinding(ConstraintLayout root) {
        this.root = root;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static ListItemHeaderLayoutBinding bind(View rootView) {
        // Casting null succeeds in Java, so this check is what stops a binding with a null root; a
        // root of another type fails the cast with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ListItemHeaderLayoutBinding((ConstraintLayout) rootView);
    }

    public static ListItemHeaderLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating unattached keeps inflate's return value the new root rather than parent, which
        // bind expects; addView attaches it afterwards when requested.
        View rootView = inflater.inflate(R.layout.list_item_header_layout, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    public static ListItemHeaderLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
