/*
 * Binds constraint_message, whose single required child is the tvStationTraffic TextView; inflate
 * creates the layout and bind checks that child, throwing with its resource name if absent.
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
 * Binding for constraint_message.
 */
public final class ConstraintMessageBinding {
    public final TextView tvStationTraffic;
    private final ConstraintLayout root;

    private ConstraintMessageBinding(ConstraintLayout root, TextView tvStationTraffic) {
        this.root = root;
        this.tvStationTraffic = tvStationTraffic;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static ConstraintMessageBinding bind(View rootView) {
        int id;
        // Keeps the labeled-block form even for one view, so id is set before the lookup and the
        // throw below can name it.
        missingId: {
            id = R.id.tvStationTraffic;
            TextView tvStationTraffic = ViewBindings.findChildViewById(rootView, id);
            if (tvStationTraffic == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
            return new ConstraintMessageBinding((ConstraintLayout) rootView, tvStationTraffic);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static ConstraintMessageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent, possibly null, only supplies layout params; attachment happens separately
        // below.
        View rootView = inflater.inflate(R.layout.constraint_message, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    /**
     * Inflates without a parent, leaving the root detached.
     */
    public static ConstraintMessageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
