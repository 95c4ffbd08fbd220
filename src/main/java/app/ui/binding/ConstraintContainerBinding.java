/*
 * Binds constraint_container: bind looks up five required child views by ID in a fixed order and
 * stops at the first one missing, throwing with its resource name. Otherwise it wraps the
 * ConstraintLayout root and all five views in one holder whose fields are final.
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
 * Binding for constraint_container.
 */
public final class ConstraintContainerBinding {
    public final View horizontalDash;
    public final View picto;
    /**
     * Only ivWaiting is typed as ImageView; the other four children are exposed as plain View, so
     * drawable setters need a cast on them.
     */
    public final ImageView ivWaiting;
    public final View ivWalking;
    public final View stationLine;
    private final ConstraintLayout root;

    private ConstraintContainerBinding(ConstraintLayout root, View horizontalDash, View picto, ImageView ivWaiting, View ivWalking, View stationLine) {
        this.root = root;
        this.horizontalDash = horizontalDash;
        this.picto = picto;
        this.ivWaiting = ivWaiting;
        this.ivWalking = ivWalking;
        this.stationLine = stationLine;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static ConstraintContainerBinding bind(View rootView) {
        int id;
        // Example: if horizontalDash, picto and ivWaiting are found but ivWalking is not, the
        // break leaves id at R.id.ivWalking and stationLine is never looked up.
        missingId: {
            id = R.id.horizontalDash;
            View horizontalDash = ViewBindings.findChildViewById(rootView, id);
            if (horizontalDash == null) {
                break missingId;
            }
            id = R.id.picto;
            View picto = ViewBindings.findChildViewById(rootView, id);
            if (picto == null) {
                break missingId;
            }
            id = R.id.ivWaiting;
            ImageView ivWaiting = ViewBindings.findChildViewById(rootView, id);
            if (ivWaiting == null) {
                break missingId;
            }
            id = R.id.ivWalking;
            View ivWalking = ViewBindings.findChildViewById(rootView, id);
            if (ivWalking == null) {
                break missingId;
            }
            id = R.id.stationLine;
            View stationLine = ViewBindings.findChildViewById(rootView, id);
            if (stationLine == null) {
                break missingId;
            }
            return new ConstraintContainerBinding((ConstraintLayout) rootView, horizontalDash, picto, ivWaiting, ivWalking, stationLine);
        }
        // getResourceName gives the package:type/entry name of the ID rather than the bare int,
        // which keeps the message readable.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static ConstraintContainerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent, if any, only supplies layout params here; the real add happens below when
        // attachToParent is true.
        View rootView = inflater.inflate(R.layout.constraint_container, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    public static ConstraintContainerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
