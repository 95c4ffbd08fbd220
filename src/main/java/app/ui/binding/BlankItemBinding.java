/*
 * Binds the blank_item layout: a ConstraintLayout root holding the emptyText text view. Both
 * inflate overloads create the tree and pass it to bind, which returns a binding only when
 * emptyText is present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.dalsanex.rtm.R;

/**
 * Binding for blank_item.
 */
public final class BlankItemBinding {
    public final TextView emptyText;
    private final ConstraintLayout root;

    private BlankItemBinding(ConstraintLayout root, TextView emptyText) {
        this.root = root;
        this.emptyText = emptyText;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static BlankItemBinding bind(View rootView) {
        int id;
        // A lone lookup, so a missing emptyText is the only failure this block reports, by its
        // full resource name.
        missingId: {
            id = R.id.emptyText;
            TextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }
            // The root must be a ConstraintLayout, or this cast throws.
            return new BlankItemBinding((ConstraintLayout) rootView, emptyText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static BlankItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only lends layout parameters during inflation; adding the view is a separate
        // step, so bind always gets the inflated root.
        View rootView = inflater.inflate(R.layout.blank_item, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    public static BlankItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
