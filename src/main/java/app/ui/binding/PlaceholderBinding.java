/*
 * Binds the placeholder layout's title TextView under its ConstraintLayout root; the inflate
 * overloads build the layout and hand it to bind, which throws if the title is missing.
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
 * Binding for placeholder.
 */
public final class PlaceholderBinding {
    public final TextView tvTitle;
    private final ConstraintLayout root;

    private PlaceholderBinding(ConstraintLayout root, TextView tvTitle) {
        this.root = root;
        this.tvTitle = tvTitle;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static PlaceholderBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.tvTitle;
            // The generic lookup is assigned to TextView, so a view with this id of another type
            // fails with ClassCastException rather than yielding null.
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            return new PlaceholderBinding((ConstraintLayout) rootView, tvTitle);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static PlaceholderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.placeholder, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    public static PlaceholderBinding inflate(LayoutInflater inflater) {
        // With a null parent nothing is attached and the root's layout_ attributes yield no layout
        // params.
        return inflate(inflater, null, false);
    }
}
