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
    public final TextView tvDistance;
    private final ConstraintLayout root;

    private IncludedPanelBinding2(ConstraintLayout root, TextView tvDistance) {
        this.root = root;
        this.tvDistance = tvDistance;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static IncludedPanelBinding2 bind(View rootView) {
        int id;
        missingId: {
            id = R.id.tvDistance;
            TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
            if (tvDistance == null) {
                break missingId;
            }
            return new IncludedPanelBinding2((ConstraintLayout) rootView, tvDistance);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static IncludedPanelBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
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
