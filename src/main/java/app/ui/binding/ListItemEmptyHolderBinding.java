/*
 * Wraps the list_item_empty_holder layout, which exposes no child views: bind only rejects null
 * and casts the root to ConstraintLayout, and inflate creates the layout and hands it to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.dalsanex.rtm.R;

/**
 * Binding for list_item_empty_holder.
 */
public final class ListItemEmptyHolderBinding {
    private final ConstraintLayout root;

    private ListItemEmptyHolderBinding(ConstraintLayout root) {
        this.root = root;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static ListItemEmptyHolderBinding bind(View rootView) {
        // Without this check the cast would accept null and the binding would hold a null root.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ListItemEmptyHolderBinding((ConstraintLayout) rootView);
    }

    public static ListItemEmptyHolderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.list_item_empty_holder, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    /**
     * A null parent means the root's layout_ attributes produce no layout params and the view
     * stays unattached.
     */
    public static ListItemEmptyHolderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
