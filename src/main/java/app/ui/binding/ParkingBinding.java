/*
 * Wraps the parking layout: bind finds its one ToggleButton under a ConstraintLayout root or
 * throws naming it, and the inflate overloads create the layout and pass it to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.dalsanex.rtm.ui.common.widgets.ToggleButton;
import com.dalsanex.rtm.R;

/**
 * Binding for parking.
 */
public final class ParkingBinding {
    public final ToggleButton sSegment;
    private final ConstraintLayout root;

    private ParkingBinding(ConstraintLayout root, ToggleButton sSegment) {
        this.root = root;
        this.sSegment = sSegment;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static ParkingBinding bind(View rootView) {
        int id;
        // A null lookup breaks out of the block to the throw below, with id still R.id.sSegment
        // for the message.
        missingId: {
            id = R.id.sSegment;
            ToggleButton sSegment = ViewBindings.findChildViewById(rootView, id);
            if (sSegment == null) {
                break missingId;
            }
            return new ParkingBinding((ConstraintLayout) rootView, sSegment);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static ParkingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attachment is done by addView rather than by inflate so the returned view is the parking
        // root, not parent; a true flag requires parent to be non-null.
        View rootView = inflater.inflate(R.layout.parking, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    public static ParkingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
