/*
 * Binds filter_grid to its one RecyclerView: bind rejects a null root, looks the list up under
 * R.id.filterGridList and throws with that resource name if it is absent, then casts the root to
 * ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.dalsanex.rtm.R;

/**
 * Binding for filter_grid.
 */
public final class FilterGridBinding {
    private final ConstraintLayout root;
    /**
     * Field name differs from the ID it is bound from; bind looks it up under R.id.filterGridList.
     */
    public final RecyclerView recyclerView;

    private FilterGridBinding(ConstraintLayout root, RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static FilterGridBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.filterGridList);
        if (recyclerView == null) {
            // Without a labeled block, the single ID is named directly in the message.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.filterGridList)));
        }
        return new FilterGridBinding((ConstraintLayout) rootView, recyclerView);
    }

    public static FilterGridBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Parent gives layout params only; when attachToParent is true it must be non-null for the
        // addView below.
        View rootView = inflater.inflate(R.layout.filter_grid, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    public static FilterGridBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
