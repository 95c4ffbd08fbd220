/*
 * Resolves the main screen's toolbar, list, coordinator, fragment container and search field from
 * the motion_main_screen layout and keeps them with the ConstraintLayout root. bind looks them up
 * in that fixed order and throws for the first one missing, so a returned binding always has all
 * five fields non-null; inflate creates the layout and delegates to bind.
 */
package app.ui.binding;

import android.widget.EditText;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.dalsanex.rtm.R;

/**
 * Binding for motion_main_screen.
 */
public final class MotionMainBinding {
    public final Toolbar toolbar;
    public final RecyclerView recyclerView;
    public final View coordinator;
    public final View fragmentContainer;
    public final EditText searchField;
    private final ConstraintLayout root;

    /**
     * Assignment order does not matter here; all six final fields are set once before the
     * constructor returns.
     */
    private MotionMainBinding(ConstraintLayout root, Toolbar toolbar, RecyclerView recyclerView, View coordinator, View fragmentContainer, EditText searchField) {
        this.searchField = searchField;
        this.root = root;
        this.toolbar = toolbar;
        this.recyclerView = recyclerView;
        this.coordinator = coordinator;
        this.fragmentContainer = fragmentContainer;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static MotionMainBinding bind(View rootView) {
        int id;
        // Breaking out of this block skips the return and reaches the throw with id holding the id
        // of the lookup that returned null; for instance, a layout without searchField passes the
        // first four checks and reports searchField.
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
            id = R.id.coordinator;
            View coordinator = ViewBindings.findChildViewById(rootView, id);
            if (coordinator == null) {
                break missingId;
            }
            id = R.id.fragmentContainer;
            View fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }
            id = R.id.searchField;
            EditText searchField = ViewBindings.findChildViewById(rootView, id);
            if (searchField == null) {
                break missingId;
            }
            // The root is cast rather than looked up, so the layout's top element must itself be a
            // ConstraintLayout.
            return new MotionMainBinding((ConstraintLayout) rootView, toolbar, recyclerView, coordinator, fragmentContainer, searchField);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static MotionMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.motion_main_screen, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    /**
     * Passes null and false, so the view is neither attached nor given parent-derived layout
     * params.
     */
    public static MotionMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
