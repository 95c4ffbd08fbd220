/*
 * Binds traffic_chooser: its rvTraffics list and an included summary block, which is wrapped in
 * its own SummaryBinding. bind finds both ids under the root and then hands the summary view to
 * SummaryBinding.bind. The nested binding's lookups therefore run only after both outer views have
 * been found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.dalsanex.rtm.R;

/**
 * Binding for traffic_chooser.
 */
public final class TrafficChooserBinding {
    public final RecyclerView rvTraffics;
    /**
     * A nested binding rather than a view: callers reach the summary block's children through this
     * object.
     */
    public final SummaryBinding summary;
    private final ConstraintLayout root;

    private TrafficChooserBinding(ConstraintLayout root, RecyclerView rvTraffics, SummaryBinding summary) {
        this.root = root;
        this.rvTraffics = rvTraffics;
        this.summary = summary;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static TrafficChooserBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.rvTraffics;
            RecyclerView rvTraffics = ViewBindings.findChildViewById(rootView, id);
            if (rvTraffics == null) {
                break missingId;
            }
            id = R.id.summary;
            View summary = ViewBindings.findChildViewById(rootView, id);
            if (summary == null) {
                break missingId;
            }
            // SummaryBinding.bind runs on the summary view itself, so its own lookups search below
            // that view. Anything it throws propagates out of this method without passing through
            // the throw below.
            return new TrafficChooserBinding((ConstraintLayout) rootView, rvTraffics, SummaryBinding.bind(summary));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static TrafficChooserBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attachment is left off here so that inflate returns the traffic_chooser root, which bind
        // casts to ConstraintLayout.
        View rootView = inflater.inflate(R.layout.traffic_chooser, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    public static TrafficChooserBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
