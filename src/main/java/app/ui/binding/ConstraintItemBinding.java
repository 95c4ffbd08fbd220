/*
 * Binds the seven required children of constraint_item: three TextViews, two ImageViews, one plain
 * View and one LinearLayout. bind resolves them by ID in declaration order, stops at the first one
 * missing and throws with its resource name, so a returned binding has no null field. inflate
 * creates the layout, optionally attaches it, then defers to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.dalsanex.rtm.R;

/**
 * Binding for constraint_item.
 */
public final class ConstraintItemBinding {
    public final TextView tvItemEscalatorStationOutside;
    public final TextView tvItemEscalatorStationInside;
    /**
     * Exposed as a plain View, so any layout-specific calls on it need a cast.
     */
    public final View clItemEscalatorStationInside;
    public final ImageView ivItemEscalatorStationIcon;
    /**
     * Typed as TextView, unlike its two neighbours, which are ImageViews.
     */
    public final TextView ivItemEscalatorStationIconAlert;
    public final ImageView ivItemEscalatorStationIconValid;
    public final LinearLayout llItemMobileAlerts;
    private final ConstraintLayout root;

    private ConstraintItemBinding(ConstraintLayout root, TextView tvItemEscalatorStationOutside, TextView tvItemEscalatorStationInside, View clItemEscalatorStationInside, ImageView ivItemEscalatorStationIcon, TextView ivItemEscalatorStationIconAlert, ImageView ivItemEscalatorStationIconValid, LinearLayout llItemMobileAlerts) {
        this.root = root;
        this.tvItemEscalatorStationOutside = tvItemEscalatorStationOutside;
        this.tvItemEscalatorStationInside = tvItemEscalatorStationInside;
        this.clItemEscalatorStationInside = clItemEscalatorStationInside;
        this.ivItemEscalatorStationIcon = ivItemEscalatorStationIcon;
        this.ivItemEscalatorStationIconAlert = ivItemEscalatorStationIconAlert;
        this.ivItemEscalatorStationIconValid = ivItemEscalatorStationIconValid;
        this.llItemMobileAlerts = llItemMobileAlerts;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static ConstraintItemBinding bind(View rootView) {
        int id;
        // Example: if the first four lookups succeed and the view under
        // R.id.ivItemEscalatorStationIconAlert is missing, the break leaves id at that ID and the
        // last two views are never searched.
        missingId: {
            id = R.id.tvItemEscalatorStationOutside;
            TextView tvItemEscalatorStationOutside = ViewBindings.findChildViewById(rootView, id);
            if (tvItemEscalatorStationOutside == null) {
                break missingId;
            }
            id = R.id.tvItemEscalatorStationInside;
            TextView tvItemEscalatorStationInside = ViewBindings.findChildViewById(rootView, id);
            if (tvItemEscalatorStationInside == null) {
                break missingId;
            }
            id = R.id.clItemEscalatorStationInside;
            View clItemEscalatorStationInside = ViewBindings.findChildViewById(rootView, id);
            if (clItemEscalatorStationInside == null) {
                break missingId;
            }
            id = R.id.ivItemEscalatorStationIcon;
            ImageView ivItemEscalatorStationIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivItemEscalatorStationIcon == null) {
                break missingId;
            }
            id = R.id.ivItemEscalatorStationIconAlert;
            // findChildViewById is generic, so the declared type of the assignment picks the cast;
            // a view of another class under this ID throws ClassCastException here rather than
            // yielding null.
            TextView ivItemEscalatorStationIconAlert = ViewBindings.findChildViewById(rootView, id);
            if (ivItemEscalatorStationIconAlert == null) {
                break missingId;
            }
            id = R.id.ivItemEscalatorStationIconValid;
            ImageView ivItemEscalatorStationIconValid = ViewBindings.findChildViewById(rootView, id);
            if (ivItemEscalatorStationIconValid == null) {
                break missingId;
            }
            id = R.id.llItemMobileAlerts;
            LinearLayout llItemMobileAlerts = ViewBindings.findChildViewById(rootView, id);
            if (llItemMobileAlerts == null) {
                break missingId;
            }
            // Casting the root last means a layout whose root is not a ConstraintLayout is only
            // detected after every child lookup has passed.
            return new ConstraintItemBinding((ConstraintLayout) rootView, tvItemEscalatorStationOutside, tvItemEscalatorStationInside, clItemEscalatorStationInside, ivItemEscalatorStationIcon, ivItemEscalatorStationIconAlert, ivItemEscalatorStationIconValid, llItemMobileAlerts);
        }
        // Only reached through a break, with id set to the ID whose lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static ConstraintItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params; attaching is manual below, so attachToParent
        // true requires a non-null parent.
        View rootView = inflater.inflate(R.layout.constraint_item, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    /**
     * Detached variant: no parent, no attachment.
     */
    public static ConstraintItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
