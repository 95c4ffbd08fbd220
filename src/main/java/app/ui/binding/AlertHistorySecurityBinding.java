/*
 * Binds the alert_history_security layout: a toolbar, the alert list, a clear-all button and an
 * empty view, all under a ConstraintLayout root. Every path to an instance goes through bind,
 * which resolves the four children by id and throws if any is absent. The fields are final, so a
 * binding keeps the views it found when it was bound.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.dalsanex.rtm.R;

/**
 * Binding for alert_history_security.
 */
public final class AlertHistorySecurityBinding {
    public final Toolbar toolbar;
    public final RecyclerView alertList;
    public final View clearAllButton;
    public final View emptyView;
    private final ConstraintLayout root;

    private AlertHistorySecurityBinding(ConstraintLayout root, Toolbar toolbar, RecyclerView alertList, View clearAllButton, View emptyView) {
        this.root = root;
        this.toolbar = toolbar;
        this.alertList = alertList;
        this.clearAllButton = clearAllButton;
        this.emptyView = emptyView;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static AlertHistorySecurityBinding bind(View rootView) {
        int id;
        // The four lookups run in order: toolbar, alertList, clearAllButton, emptyView. id is
        // reassigned before each one, so the first absent view decides the message. For example, a
        // layout lacking both clearAllButton and emptyView reports only clearAllButton.
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.alertList;
            RecyclerView alertList = ViewBindings.findChildViewById(rootView, id);
            if (alertList == null) {
                break missingId;
            }
            id = R.id.clearAllButton;
            View clearAllButton = ViewBindings.findChildViewById(rootView, id);
            if (clearAllButton == null) {
                break missingId;
            }
            id = R.id.emptyView;
            View emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }
            // Built only after all four lookups succeed; a root that is not a ConstraintLayout
            // fails this cast.
            return new AlertHistorySecurityBinding((ConstraintLayout) rootView, toolbar, alertList, clearAllButton, emptyView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static AlertHistorySecurityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so rootView is the layout's own root that bind checks;
        // attaching, if requested, follows as a separate step and needs a non-null parent.
        View rootView = inflater.inflate(R.layout.alert_history_security, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    /**
     * Yields a detached tree with no parent layout parameters.
     */
    public static AlertHistorySecurityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
