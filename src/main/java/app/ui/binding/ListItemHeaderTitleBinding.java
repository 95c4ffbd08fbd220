/*
 * Wraps the list_item_header_title layout, whose root is the only view it exposes; bind validates
 * and casts it, and both inflate overloads end in bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.dalsanex.rtm.R;

/**
 * Binding for list_item_header_title.
 */
public final class ListItemHeaderTitleBinding {
    private final ConstraintLayout root;

    private ListItemHeaderTitleBinding(ConstraintLayout root) {
        this.root = root;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static ListItemHeaderTitleBinding bind(View rootView) {
        // Rejects null explicitly, since casting null would succeed and leave getRoot returning
        // null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ListItemHeaderTitleBinding((ConstraintLayout) rootView);
    }

    public static ListItemHeaderTitleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, parent must be non-null for addView; the one-argument
        // overload always passes null and false.
        View rootView = inflater.inflate(R.layout.list_item_header_title, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    public static ListItemHeaderTitleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
