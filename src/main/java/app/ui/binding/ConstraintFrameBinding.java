/*
 * Binds constraint_frame to an icon ImageView and three TextViews for caption, title and subtitle;
 * inflate creates the layout and bind resolves each view by ID, throwing with the resource name of
 * the first one not found.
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
 * Binding for constraint_frame.
 */
public final class ConstraintFrameBinding {
    /**
     * The same view handed to bind, cast to ConstraintLayout only after all four lookups succeed.
     */
    private final ConstraintLayout root;
    public final ImageView iconView;
    public final TextView captionView;
    public final TextView titleView;
    public final TextView subtitleView;

    private ConstraintFrameBinding(ConstraintLayout root, ImageView iconView, TextView captionView, TextView titleView, TextView subtitleView) {
        this.root = root;
        this.iconView = iconView;
        this.captionView = captionView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static ConstraintFrameBinding bind(View rootView) {
        int id;
        // The four lookups run in declaration order; because the check follows each lookup, views
        // after the first missing one are never searched.
        missingId: {
            id = R.id.iconView;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }
            id = R.id.captionView;
            TextView captionView = ViewBindings.findChildViewById(rootView, id);
            if (captionView == null) {
                break missingId;
            }
            id = R.id.titleView;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }
            id = R.id.subtitleView;
            TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }
            // Reached only when all four views were found, so no field of the binding is null.
            return new ConstraintFrameBinding((ConstraintLayout) rootView, iconView, captionView, titleView, subtitleView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static ConstraintFrameBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.constraint_frame, parent, false);
        // Attaching happens through addView on parent, so attachToParent true with a null parent
        // throws NullPointerException there.
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    /**
     * Same as the three-argument form with no parent and no attachment.
     */
    public static ConstraintFrameBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
