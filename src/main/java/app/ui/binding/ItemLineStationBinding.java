/*
 * Binds the row views of item_line_station, including a nested PanelBinding for the vLineLittle
 * view. bind looks up five ids in order and binds the nested panel immediately after its view is
 * found, before the traffic and textView lookups. Any missing view stops the sequence with a
 * NullPointerException carrying its resource name. inflate gives bind the unattached root, adding
 * it to the parent first when asked.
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
 * Binding for item_line_station.
 */
public final class ItemLineStationBinding {
    public final TextView tvStationName;
    public final TextView tvLineTerminus2;
    /**
     * A nested binding rather than a view, built inside bind from the view with id
     * R.id.vLineLittle.
     */
    public final PanelBinding vLineLittle;
    public final TextView tvLineTraffic;
    /**
     * Held as a plain View, so TextView methods on it need a cast.
     */
    public final View textView;
    private final ConstraintLayout root;

    private ItemLineStationBinding(ConstraintLayout root, TextView tvStationName, TextView tvLineTerminus2, PanelBinding vLineLittle, TextView tvLineTraffic, View textView) {
        this.root = root;
        this.tvStationName = tvStationName;
        this.tvLineTerminus2 = tvLineTerminus2;
        this.vLineLittle = vLineLittle;
        this.tvLineTraffic = tvLineTraffic;
        this.textView = textView;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static ItemLineStationBinding bind(View rootView) {
        int id;
        missingId: {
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
            // Binding at this point means an exception from PanelBinding.bind is raised before
            // tvLineTraffic and textView are checked.
            PanelBinding vLineLittle = PanelBinding.bind(vLineLittleView);
            id = R.id.tvLineTraffic;
            TextView tvLineTraffic = ViewBindings.findChildViewById(rootView, id);
            if (tvLineTraffic == null) {
                break missingId;
            }
            id = R.id.textView;
            View textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }
            // Every field is non-null by this point. The root cast fails with ClassCastException
            // for a root that is not a ConstraintLayout.
            return new ItemLineStationBinding((ConstraintLayout) rootView, tvStationName, tvLineTerminus2, vLineLittle, tvLineTraffic, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static ItemLineStationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is attached only by the next step, so the inflate return value is the layout
        // root.
        View rootView = inflater.inflate(R.layout.item_line_station, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    public static ItemLineStationBinding inflate(LayoutInflater inflater) {
        // No parent and no attach, so the caller must add the root to a hierarchy itself.
        return inflate(inflater, null, false);
    }
}
