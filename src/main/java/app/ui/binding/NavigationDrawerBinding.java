/*
 * Binds the navigation_drawer layout's tab list and two buttons under a ConstraintLayout root,
 * returning a binding only when all three are found. The inflate overloads create the layout and
 * route it through bind, optionally adding it to a parent afterwards.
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
 * Binding for navigation_drawer.
 */
public final class NavigationDrawerBinding {
    /**
     * Typed as RecyclerView, so the view with id tabList must be one or the generic lookup's
     * result fails on assignment with ClassCastException.
     */
    public final RecyclerView tabList;
    public final View tabButton;
    public final View refreshButton;
    private final ConstraintLayout root;

    private NavigationDrawerBinding(ConstraintLayout root, RecyclerView tabList, View tabButton, View refreshButton) {
        this.root = root;
        this.tabList = tabList;
        this.tabButton = tabButton;
        this.refreshButton = refreshButton;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static NavigationDrawerBinding bind(View rootView) {
        int id;
        // Checks run as tabList, tabButton, refreshButton, with id updated before each, so the
        // message names the first absent view, e.g. tabButton when only tabList is present.
        missingId: {
            id = R.id.tabList;
            RecyclerView tabList = ViewBindings.findChildViewById(rootView, id);
            if (tabList == null) {
                break missingId;
            }
            id = R.id.tabButton;
            View tabButton = ViewBindings.findChildViewById(rootView, id);
            if (tabButton == null) {
                break missingId;
            }
            id = R.id.refreshButton;
            View refreshButton = ViewBindings.findChildViewById(rootView, id);
            if (refreshButton == null) {
                break missingId;
            }
            return new NavigationDrawerBinding((ConstraintLayout) rootView, tabList, tabButton, refreshButton);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static NavigationDrawerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // inflate is called unattached so it returns the drawer root itself for bind; attaching,
        // when requested, is done with addView and needs a non-null parent.
        View rootView = inflater.inflate(R.layout.navigation_drawer, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    public static NavigationDrawerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
