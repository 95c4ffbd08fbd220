/*
 * Binds traffic_line: the tvLineTraffic text and the included vLineLittle block, which is wrapped
 * in a PanelBinding. bind finds both views under the root and only then binds the nested
 * PanelBinding on the vLineLittle view. inflate creates the layout and calls bind.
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
 * Binding for traffic_line.
 */
public final class TrafficLineBinding {
    public final TextView tvLineTraffic;
    /**
     * A nested binding rather than a view, so the vLineLittle block's own children are reached
     * through it.
     */
    public final PanelBinding vLineLittle;
    private final ConstraintLayout root;

    private TrafficLineBinding(ConstraintLayout root, TextView tvLineTraffic, PanelBinding vLineLittle) {
        this.root = root;
        this.tvLineTraffic = tvLineTraffic;
        this.vLineLittle = vLineLittle;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static TrafficLineBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.tvLineTraffic;
            TextView tvLineTraffic = ViewBindings.findChildViewById(rootView, id);
            if (tvLineTraffic == null) {
                break missingId;
            }
            id = R.id.vLineLittle;
            // Held in a local View first because the field stores the PanelBinding built from this
            // view, not the view itself.
            View vLineLittleView = ViewBindings.findChildViewById(rootView, id);
            if (vLineLittleView == null) {
                break missingId;
            }
            // Called only after both lookups succeed. Whatever PanelBinding.bind throws propagates
            // out of this method and skips the missing-view throw below.
            PanelBinding vLineLittle = PanelBinding.bind(vLineLittleView);
            return new TrafficLineBinding((ConstraintLayout) rootView, tvLineTraffic, vLineLittle);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static TrafficLineBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attachment is left off so that inflate returns the new root, which is the view bind
        // needs. With a parent it still supplies the layout params.
        View rootView = inflater.inflate(R.layout.traffic_line, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    public static TrafficLineBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
