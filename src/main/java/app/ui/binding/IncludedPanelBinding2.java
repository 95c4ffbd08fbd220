/*
 * Wraps the included_panel_b layout, whose children are a nested panel and an alert text view.
 * bind finds both views in that order, and only then binds the panel's own children through
 * PanelBinding.bind. A missing view produces a NullPointerException naming its id.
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
 * Binding for included_panel_b.
 */
public final class IncludedPanelBinding2 {
    /**
     * lineInfo is a nested binding, not a view; the panel's root view and children are reached
     * through it.
     */
    public final PanelBinding lineInfo;
    public final TextView lineAlert;
    private final ConstraintLayout root;

    private IncludedPanelBinding2(ConstraintLayout root, PanelBinding lineInfo, TextView lineAlert) {
        this.root = root;
        this.lineInfo = lineInfo;
        this.lineAlert = lineAlert;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static IncludedPanelBinding2 bind(View rootView) {
        int id;
        // If lineInfo is missing, the break happens with id still set to R.id.lineInfo, and
        // lineAlert is never searched.
        missingId: {
            id = R.id.lineInfo;
            View lineInfo = ViewBindings.findChildViewById(rootView, id);
            if (lineInfo == null) {
                break missingId;
            }
            id = R.id.lineAlert;
            TextView lineAlert = ViewBindings.findChildViewById(rootView, id);
            if (lineAlert == null) {
                break missingId;
            }
            // PanelBinding.bind runs only after both lookups succeed. The cast throws
            // ClassCastException for a root that is not a ConstraintLayout.
            return new IncludedPanelBinding2((ConstraintLayout) rootView, PanelBinding.bind(lineInfo), lineAlert);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static IncludedPanelBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view itself, so bind receives this layout's root rather
        // than parent.
        View rootView = inflater.inflate(R.layout.included_panel_b, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    public static IncludedPanelBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
