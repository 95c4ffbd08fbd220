/*
 * Holds direct references to the views of the fragment_line layout so callers reach them without
 * repeated id lookups. A caller either inflates the layout through inflate, which then calls bind,
 * or passes an already inflated tree straight to bind. bind resolves each required child in a
 * fixed order. Once every one is found, it wraps the two direction views and the panel view in
 * their own binding objects and builds the instance. The first absent view aborts the sequence
 * with an exception naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.dalsanex.rtm.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binding for fragment_line.
 */
public final class FragmentLineBinding {
    public final View clearTrafficButton;
    public final RecyclerView rvStations;
    /**
     * directionOne and directionTwo are bindings of nested layouts, not plain views, so their
     * children are reached through these objects.
     */
    public final LineDirectionBinding directionOne;
    public final LineDirectionBinding directionTwo;
    public final View directionOneIndicator;
    public final View directionTwoIndicator;
    public final FloatingActionButton fabContainer;
    public final PanelBinding linePanel;
    public final TextView trafficBadge;
    public final LinearLayout llLineMap;
    /**
     * The root is kept private and exposed only through getRoot, typed as the ConstraintLayout
     * that bind casts rootView to.
     */
    private final ConstraintLayout root;

    /**
     * Private, so instances come only from bind, which passes only non-null views.
     */
    private FragmentLineBinding(ConstraintLayout root, View clearTrafficButton, RecyclerView rvStations, LineDirectionBinding directionOne, LineDirectionBinding directionTwo, View directionOneIndicator, View directionTwoIndicator, FloatingActionButton fabContainer, PanelBinding linePanel, TextView trafficBadge, LinearLayout llLineMap) {
        this.root = root;
        this.clearTrafficButton = clearTrafficButton;
        this.rvStations = rvStations;
        this.directionOne = directionOne;
        this.directionTwo = directionTwo;
        this.directionOneIndicator = directionOneIndicator;
        this.directionTwoIndicator = directionTwoIndicator;
        this.fabContainer = fabContainer;
        this.linePanel = linePanel;
        this.trafficBadge = trafficBadge;
        this.llLineMap = llLineMap;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static FragmentLineBinding bind(View rootView) {
        // id is declared outside the labeled block so that, after a break, it still holds the id
        // whose lookup failed, which the exception message turns into a resource name.
        int id;
        // Each lookup assigns id first and breaks out of this block on null, and completing the
        // block always returns, so the throw is reached only when a view is missing. For example,
        // if rvStations is absent, id equals R.id.rvStations at the break and the eight later
        // views are never looked up.
        missingId: {
            id = R.id.clearTrafficButton;
            View clearTrafficButton = ViewBindings.findChildViewById(rootView, id);
            if (clearTrafficButton == null) {
                break missingId;
            }
            id = R.id.rvStations;
            RecyclerView rvStations = ViewBindings.findChildViewById(rootView, id);
            if (rvStations == null) {
                break missingId;
            }
            id = R.id.directionOne;
            View directionOne = ViewBindings.findChildViewById(rootView, id);
            if (directionOne == null) {
                break missingId;
            }
            id = R.id.directionTwo;
            View directionTwo = ViewBindings.findChildViewById(rootView, id);
            if (directionTwo == null) {
                break missingId;
            }
            id = R.id.directionOneIndicator;
            View directionOneIndicator = ViewBindings.findChildViewById(rootView, id);
            if (directionOneIndicator == null) {
                break missingId;
            }
            id = R.id.directionTwoIndicator;
            View directionTwoIndicator = ViewBindings.findChildViewById(rootView, id);
            if (directionTwoIndicator == null) {
                break missingId;
            }
            id = R.id.fabContainer;
            FloatingActionButton fabContainer = ViewBindings.findChildViewById(rootView, id);
            if (fabContainer == null) {
                break missingId;
            }
            id = R.id.linePanel;
            View linePanel = ViewBindings.findChildViewById(rootView, id);
            if (linePanel == null) {
                break missingId;
            }
            id = R.id.trafficBadge;
            TextView trafficBadge = ViewBindings.findChildViewById(rootView, id);
            if (trafficBadge == null) {
                break missingId;
            }
            id = R.id.llLineMap;
            LinearLayout llLineMap = ViewBindings.findChildViewById(rootView, id);
            if (llLineMap == null) {
                break missingId;
            }
            // The nested bind calls run only here, after all ten lookups succeeded, so a missing
            // direction or panel view is reported before any nested binding is attempted. The cast
            // throws ClassCastException if rootView is not a ConstraintLayout.
            return new FragmentLineBinding((ConstraintLayout) rootView, clearTrafficButton, rvStations, LineDirectionBinding.bind(directionOne), LineDirectionBinding.bind(directionTwo), directionOneIndicator, directionTwoIndicator, fabContainer, PanelBinding.bind(linePanel), trafficBadge, llLineMap);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static FragmentLineBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes inflate return the layout's own root rather than
        // parent, which is what bind needs; parent is still passed so the root's layout parameters
        // are created for that parent.
        View rootView = inflater.inflate(R.layout.fragment_line, parent, false);
        if (attachToParent) {
            // Attaching is done by hand here, so a true flag with a null parent fails with
            // NullPointerException at this call.
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    public static FragmentLineBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's layout attributes have no parent to build parameters from,
        // and the view stays detached for the caller to add.
        return inflate(inflater, null, false);
    }
}
