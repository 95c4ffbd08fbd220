/*
 * Looks up the five views of the line layout, including an included panel wrapped in its own
 * PanelBinding, and keeps them in final fields beside the ConstraintLayout root. bind checks the
 * views in a fixed order and stops at the first missing one; the inflate overloads create the
 * layout and pass it to bind, optionally attaching it to a parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.dalsanex.rtm.ui.common.widgets.ToggleButton;
import com.dalsanex.rtm.R;

/**
 * Binding for line.
 */
public final class LineBinding {
    public final ToggleButton sSegment;
    public final TextView tvStationName;
    public final TextView tvLineTerminus2;
    public final PanelBinding vLineLittle;
    public final TextView tvLineTraffic;
    private final ConstraintLayout root;

    private LineBinding(ConstraintLayout root, ToggleButton sSegment, TextView tvStationName, TextView tvLineTerminus2, PanelBinding vLineLittle, TextView tvLineTraffic) {
        this.root = root;
        this.sSegment = sSegment;
        this.tvStationName = tvStationName;
        this.tvLineTerminus2 = tvLineTerminus2;
        this.vLineLittle = vLineLittle;
        this.tvLineTraffic = tvLineTraffic;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * id always holds the resource id of the most recent lookup, so breaking out of the labelled
     * block reports the view that was missing.
     */
    public static LineBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.sSegment;
            ToggleButton sSegment = ViewBindings.findChildViewById(rootView, id);
            if (sSegment == null) {
                break missingId;
            }
            id = R.id.tvStationName;
            TextView tvStationName = ViewBindings.findChildViewById(rootView, id);
            if (tvStationName == null) {
                break missingId;
            }
            id = R.id.tvLineTerminus2;
            TextView tvLineTerminus2 = ViewBindings.findChildViewById(rootView, id);
            if (tvLineTerminus2 == null) {
                break missingId;
            }
            id = R.id.vLineLittle;
            View vLineLittleView = ViewBindings.findChildViewById(rootView, id);
            if (vLineLittleView == null) {
                break missingId;
            }
            // The panel is bound here, before tvLineTraffic is checked, so if PanelBinding.bind
            // throws, that exception surfaces even when tvLineTraffic is also absent.
            PanelBinding vLineLittle = PanelBinding.bind(vLineLittleView);
            id = R.id.tvLineTraffic;
            TextView tvLineTraffic = ViewBindings.findChildViewById(rootView, id);
            if (tvLineTraffic == null) {
                break missingId;
            }
            return new LineBinding((ConstraintLayout) rootView, sSegment, tvStationName, tvLineTerminus2, vLineLittle, tvLineTraffic);
        }
        // getResourceName gives the full package:type/entry name, so a missing tvStationName
        // yields a message ending in id/tvStationName.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static LineBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.line, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    /**
     * With a null parent the root's layout_ attributes are not turned into layout params, and
     * nothing is attached.
     */
    public static LineBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
