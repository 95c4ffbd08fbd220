/*
 * Wraps the relative_progress layout: bind finds its TextSwitcher under a ConstraintLayout root or
 * throws naming it, and the inflate overloads create the layout and pass it to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextSwitcher;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.dalsanex.rtm.R;

/**
 * Binding for relative_progress.
 */
public final class RelativeProgressBinding {
    /**
     * The generic lookup is assigned to this type, so a view with id switcherView that is not a
     * TextSwitcher fails with ClassCastException.
     */
    public final TextSwitcher switcherView;
    private final ConstraintLayout root;

    private RelativeProgressBinding(ConstraintLayout root, TextSwitcher switcherView) {
        this.root = root;
        this.switcherView = switcherView;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static RelativeProgressBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.switcherView;
            TextSwitcher switcherView = ViewBindings.findChildViewById(rootView, id);
            if (switcherView == null) {
                break missingId;
            }
            return new RelativeProgressBinding((ConstraintLayout) rootView, switcherView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static RelativeProgressBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so inflate returns the layout's own root for bind; parent is used
        // only for layout params here and for addView when attachToParent is true.
        View rootView = inflater.inflate(R.layout.relative_progress, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    public static RelativeProgressBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
