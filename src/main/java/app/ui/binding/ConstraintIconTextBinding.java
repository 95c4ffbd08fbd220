/*
 * Binds constraint_icon_text, whose only required child is infoTextView; bind checks the root for
 * null first, then the child, throwing NullPointerException with a fixed message in either case.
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
 * Binding for constraint_icon_text.
 */
public final class ConstraintIconTextBinding {
    public final TextView infoTextView;
    private final ConstraintLayout root;

    private ConstraintIconTextBinding(ConstraintLayout root, TextView infoTextView) {
        this.root = root;
        this.infoTextView = infoTextView;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static ConstraintIconTextBinding bind(View rootView) {
        // A null root fails here with the message rootView before any lookup is made.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        TextView infoTextView = ViewBindings.findChildViewById(rootView, R.id.infoTextView);
        if (infoTextView == null) {
            // Unlike the labeled-block bindings, the message uses the literal name rather than
            // getResourceName, so it does not need the resources.
            throw new NullPointerException("Missing required view with ID: infoTextView");
        }
        return new ConstraintIconTextBinding((ConstraintLayout) rootView, infoTextView);
    }

    public static ConstraintIconTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.constraint_icon_text, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    /**
     * No parent: the root is inflated detached and without parent layout params.
     */
    public static ConstraintIconTextBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
