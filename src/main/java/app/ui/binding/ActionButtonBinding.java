/*
 * Holds typed references to the action_button layout's root, its line name text and its line
 * colour view, found once at bind time. Both inflate overloads end in bind, which looks up both
 * children by id and fails at once if either is absent.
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
 * Binding for action_button.
 */
public final class ActionButtonBinding {
    private final ConstraintLayout root;
    public final TextView tvLineName;
    public final View viewLineColor;

    private ActionButtonBinding(ConstraintLayout root, TextView tvLineName, View viewLineColor) {
        this.root = root;
        this.tvLineName = tvLineName;
        this.viewLineColor = viewLineColor;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Unlike a missing child, a null root fails before any lookup, with only "rootView" as the
     * message. If both children are missing, the message names tvLineName, the first one checked.
     */
    public static ActionButtonBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        TextView tvLineName = ViewBindings.findChildViewById(rootView, R.id.tvLineName);
        View viewLineColor = ViewBindings.findChildViewById(rootView, R.id.viewLineColor);
        if (tvLineName == null || viewLineColor == null) {
            int id = tvLineName == null ? R.id.tvLineName : R.id.viewLineColor;
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
        return new ActionButtonBinding((ConstraintLayout) rootView, tvLineName, viewLineColor);
    }

    public static ActionButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating unattached and then adding by hand keeps rootView the layout's own root, which
        // bind expects. With attachToParent true, parent must be non-null.
        View rootView = inflater.inflate(R.layout.action_button, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    public static ActionButtonBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
