/*
 * Holds the single image view of item_station next to the ConstraintLayout root. bind looks up
 * that one id and throws a NullPointerException naming it if it is absent. inflate creates the
 * tree, attaches it to parent only on request, and then binds it.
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
 * Binding for item_station.
 */
public final class ItemStationBinding {
    public final ImageView ivStationCircle;
    private final ConstraintLayout root;

    private ItemStationBinding(ConstraintLayout root, ImageView ivStationCircle) {
        this.root = root;
        this.ivStationCircle = ivStationCircle;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static ItemStationBinding bind(View rootView) {
        int id;
        // With one required view, the break can only occur with id equal to R.id.ivStationCircle.
        missingId: {
            id = R.id.ivStationCircle;
            ImageView ivStationCircle = ViewBindings.findChildViewById(rootView, id);
            if (ivStationCircle == null) {
                break missingId;
            }
            // The cast throws ClassCastException if rootView is not a ConstraintLayout.
            return new ItemStationBinding((ConstraintLayout) rootView, ivStationCircle);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static ItemStationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is this layout's root.
        View rootView = inflater.inflate(R.layout.item_station, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    public static ItemStationBinding inflate(LayoutInflater inflater) {
        // No parent and no attach, so the root stays detached.
        return inflate(inflater, null, false);
    }
}
