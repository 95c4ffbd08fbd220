/*
 * Gives typed access to the remaining-places text, its live icon and a nested zone type layout of
 * item_zone_parking. bind finds the three views in order and, once all are found, binds the zone
 * type view through ZoneTypeBinding.bind while constructing the instance. A missing view raises a
 * NullPointerException whose message is built from the resource name of the id that failed.
 * inflate creates the unattached root, attaches it on request, and binds it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.dalsanex.rtm.R;

/**
 * Binding for item_zone_parking.
 */
public final class ItemZoneParkingBinding {
    public final TextView tvItemZoneParkingRemainingPlaces;
    public final ImageView ivItemZoneParkingRemainingPlacesLive;
    /**
     * A nested binding built from the view with id R.id.zoneTypeLayout; its children are reached
     * through this object.
     */
    public final ZoneTypeBinding zoneTypeLayout;
    private final ConstraintLayout root;

    private ItemZoneParkingBinding(ConstraintLayout root, TextView tvItemZoneParkingRemainingPlaces, ImageView ivItemZoneParkingRemainingPlacesLive, ZoneTypeBinding zoneTypeLayout) {
        this.root = root;
        this.tvItemZoneParkingRemainingPlaces = tvItemZoneParkingRemainingPlaces;
        this.ivItemZoneParkingRemainingPlacesLive = ivItemZoneParkingRemainingPlacesLive;
        this.zoneTypeLayout = zoneTypeLayout;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static ItemZoneParkingBinding bind(View rootView) {
        int id;
        // id holds the last attempted lookup, so a break names exactly the first absent view and
        // later ids are skipped.
        missingId: {
            id = R.id.tvItemZoneParkingRemainingPlaces;
            TextView tvItemZoneParkingRemainingPlaces = ViewBindings.findChildViewById(rootView, id);
            if (tvItemZoneParkingRemainingPlaces == null) {
                break missingId;
            }
            id = R.id.ivItemZoneParkingRemainingPlacesLive;
            ImageView ivItemZoneParkingRemainingPlacesLive = ViewBindings.findChildViewById(rootView, id);
            if (ivItemZoneParkingRemainingPlacesLive == null) {
                break missingId;
            }
            id = R.id.zoneTypeLayout;
            View zoneTypeLayout = ViewBindings.findChildViewById(rootView, id);
            if (zoneTypeLayout == null) {
                break missingId;
            }
            // ZoneTypeBinding.bind runs only after all three lookups succeed, so any failure
            // inside it comes after a missing view of this layout would have been reported.
            return new ItemZoneParkingBinding((ConstraintLayout) rootView, tvItemZoneParkingRemainingPlaces, ivItemZoneParkingRemainingPlacesLive, ZoneTypeBinding.bind(zoneTypeLayout));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static ItemZoneParkingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the layout root; a true attach flag with a null
        // parent then throws at addView.
        View rootView = inflater.inflate(R.layout.item_zone_parking, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    public static ItemZoneParkingBinding inflate(LayoutInflater inflater) {
        // Passes no parent, leaving the root detached and without layout parameters derived from a
        // parent.
        return inflate(inflater, null, false);
    }
}
