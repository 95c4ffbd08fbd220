/*
 * Binds the activity_permissions layout: a toolbar and a recycler view under a ConstraintLayout
 * root. inflate builds the view tree and hands it to bind, which resolves each child by id, so a
 * binding object exists only once every child is found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.dalsanex.rtm.R;

/**
 * Binding for activity_permissions.
 */
public final class ActivityPermissionsBinding {
    public final Toolbar toolbar;
    public final RecyclerView recyclerView;
    private final ConstraintLayout root;

    private ActivityPermissionsBinding(ConstraintLayout root, Toolbar toolbar, RecyclerView recyclerView) {
        this.root = root;
        this.toolbar = toolbar;
        this.recyclerView = recyclerView;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static ActivityPermissionsBinding bind(View rootView) {
        int id;
        // id always holds the id being looked up, so breaking out of the labeled block leaves the
        // first missing view's id for the error. For example, a found toolbar with no recyclerView
        // reports R.id.recyclerView.
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            // Reached only when both lookups succeed; the cast fails if the root is not a
            // ConstraintLayout.
            return new ActivityPermissionsBinding((ConstraintLayout) rootView, toolbar, recyclerView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static ActivityPermissionsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters here. Attaching is done separately, so
        // rootView stays the inflated root that bind needs.
        View rootView = inflater.inflate(R.layout.activity_permissions, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    public static ActivityPermissionsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
