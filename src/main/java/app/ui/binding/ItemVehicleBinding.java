/*
 * Binds the two views of item_vehicle, an ImageView and a plain View, to public fields. bind
 * resolves ivVehicle and then vehicle, throws on the first one missing with its resource name, and
 * casts the root to ConstraintLayout. inflate produces the root and passes it to bind, attaching
 * it to parent first if requested.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.dalsanex.rtm.R;

/**
 * Binding for item_vehicle.
 */
public final class ItemVehicleBinding {
    public final ImageView ivVehicle;
    /**
     * Held as a plain View, so only View methods are available without a cast.
     */
    public final View vehicle;
    private final ConstraintLayout root;

    private ItemVehicleBinding(ConstraintLayout root, ImageView ivVehicle, View vehicle) {
        this.root = root;
        this.ivVehicle = ivVehicle;
        this.vehicle = vehicle;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static ItemVehicleBinding bind(View rootView) {
        int id;
        // If ivVehicle is missing, id is R.id.ivVehicle at the break and vehicle is not looked up.
        missingId: {
            id = R.id.ivVehicle;
            ImageView ivVehicle = ViewBindings.findChildViewById(rootView, id);
            if (ivVehicle == null) {
                break missingId;
            }
            id = R.id.vehicle;
            View vehicle = ViewBindings.findChildViewById(rootView, id);
            if (vehicle == null) {
                break missingId;
            }
            return new ItemVehicleBinding((ConstraintLayout) rootView, ivVehicle, vehicle);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static ItemVehicleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated detached, so bind receives the layout root and not parent.
        View rootView = inflater.inflate(R.layout.item_vehicle, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    public static ItemVehicleBinding inflate(LayoutInflater inflater) {
        // No parent and no attach, so the root is left for the caller to place.
        return inflate(inflater, null, false);
    }
}
