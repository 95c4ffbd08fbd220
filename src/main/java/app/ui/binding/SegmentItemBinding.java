/*
 * Gives a segment_item row typed access to its name text, its ToggleButton sSegment and its
 * traffic text. Either inflate overload builds the view tree and hands it to bind. bind finds the
 * three children in the order tvName, sSegment, tvTraffic and fails on the first one that is
 * absent. bind can also be called directly on a view that was inflated elsewhere.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.dalsanex.rtm.R;
import com.dalsanex.rtm.ui.common.widgets.ToggleButton;

/**
 * Binding for segment_item.
 */
public final class SegmentItemBinding {
    public final TextView tvName;
    public final ToggleButton sSegment;
    public final TextView tvTraffic;
    private final ConstraintLayout root;

    private SegmentItemBinding(ConstraintLayout root, TextView tvName, ToggleButton sSegment, TextView tvTraffic) {
        this.root = root;
        this.tvName = tvName;
        this.sSegment = sSegment;
        this.tvTraffic = tvTraffic;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Lookups stop at the first missing id. So when both sSegment and tvTraffic are absent, the
     * exception names sSegment and tvTraffic is never looked up.
     */
    public static SegmentItemBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }
            id = R.id.sSegment;
            ToggleButton sSegment = ViewBindings.findChildViewById(rootView, id);
            if (sSegment == null) {
                break missingId;
            }
            id = R.id.tvTraffic;
            TextView tvTraffic = ViewBindings.findChildViewById(rootView, id);
            if (tvTraffic == null) {
                break missingId;
            }
            return new SegmentItemBinding((ConstraintLayout) rootView, tvName, sSegment, tvTraffic);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static SegmentItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing the parent with false lets the parent's layout params apply to the new root
        // while leaving attachment to the code below. It also means inflate returns the new root
        // rather than the parent, which is the view bind needs.
        View rootView = inflater.inflate(R.layout.segment_item, parent, false);
        // A null parent with attachToParent true would fail at addView. The one-argument overload
        // passes false, so it never reaches that call.
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    public static SegmentItemBinding inflate(LayoutInflater inflater) {
        // Without a parent the root gets no layout params from inflation, so the caller sets them
        // when it adds the view to a container.
        return inflate(inflater, null, false);
    }
}
