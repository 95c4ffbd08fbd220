/*
 * Holds the toolbar, alert text, toggle and list views of fragment_traffics_for_line. inflate
 * builds the view tree without attaching it, optionally adds it to the parent, then hands it to
 * bind. bind looks up the four children in order and throws on the first one missing. Unlike the
 * other bindings shown, this one offers only the three-argument inflate.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import com.dalsanex.rtm.ui.common.widgets.ToggleButton;
import androidx.viewbinding.ViewBindings;
import com.dalsanex.rtm.R;

/**
 * Binding for fragment_traffics_for_line.
 */
public final class FragmentTrafficsForLineBinding {
    public final Toolbar toolbar;
    public final TextView alertButton;
    public final ToggleButton alertToggle;
    public final RecyclerView trafficList;
    /**
     * The root type is LinearLayout, so bind fails with ClassCastException if given a tree whose
     * root is another view type.
     */
    private final LinearLayout root;

    private FragmentTrafficsForLineBinding(LinearLayout root, Toolbar toolbar, TextView alertButton, ToggleButton alertToggle, RecyclerView trafficList) {
        this.root = root;
        this.toolbar = toolbar;
        this.alertButton = alertButton;
        this.alertToggle = alertToggle;
        this.trafficList = trafficList;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static FragmentTrafficsForLineBinding bind(View rootView) {
        int id;
        // On a null lookup the break leaves id set to the failing view's id. For example, a
        // missing alertToggle yields a message built from R.id.alertToggle, and trafficList is
        // never searched.
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.alertButton;
            TextView alertButton = ViewBindings.findChildViewById(rootView, id);
            if (alertButton == null) {
                break missingId;
            }
            id = R.id.alertToggle;
            ToggleButton alertToggle = ViewBindings.findChildViewById(rootView, id);
            if (alertToggle == null) {
                break missingId;
            }
            id = R.id.trafficList;
            RecyclerView trafficList = ViewBindings.findChildViewById(rootView, id);
            if (trafficList == null) {
                break missingId;
            }
            return new FragmentTrafficsForLineBinding((LinearLayout) rootView, toolbar, alertButton, alertToggle, trafficList);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static FragmentTrafficsForLineBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root. Attaching happens next
        // only when requested, and then requires parent to be non-null.
        View rootView = inflater.inflate(R.layout.fragment_traffics_for_line, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }
}
