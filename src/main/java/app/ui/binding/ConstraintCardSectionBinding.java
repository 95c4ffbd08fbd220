/*
 * Binds constraint_card_section: bind finds a TextView, a nested layout and a plain view by ID,
 * wraps the nested layout in its own ImageAndDividerBinding, and throws naming the first ID it
 * could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.dalsanex.rtm.R;

/**
 * Binding for constraint_card_section.
 */
public final class ConstraintCardSectionBinding {
    public final TextView tvStationName;
    /**
     * Child binding for the included layout, built from the view found under R.id.statusBinding.
     */
    public final ImageAndDividerBinding statusBinding;
    public final View textView;
    private final ConstraintLayout root;

    private ConstraintCardSectionBinding(ConstraintLayout root, TextView tvStationName, ImageAndDividerBinding statusBinding, View textView) {
        this.root = root;
        this.tvStationName = tvStationName;
        this.statusBinding = statusBinding;
        this.textView = textView;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static ConstraintCardSectionBinding bind(View rootView) {
        int id;
        // Lookups run in field order and stop at the first miss; id keeps that miss's ID for the
        // message at the end.
        missingId: {
            id = R.id.tvStationName;
            TextView tvStationName = ViewBindings.findChildViewById(rootView, id);
            if (tvStationName == null) {
                break missingId;
            }
            id = R.id.statusBinding;
            View statusBindingView = ViewBindings.findChildViewById(rootView, id);
            if (statusBindingView == null) {
                break missingId;
            }
            // Runs before textView is looked up, so anything this nested bind throws surfaces
            // ahead of a missing textView.
            ImageAndDividerBinding statusBinding = ImageAndDividerBinding.bind(statusBindingView);
            id = R.id.textView;
            // Kept as a plain View; callers needing text calls must cast it themselves.
            View textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }
            return new ConstraintCardSectionBinding((ConstraintLayout) rootView, tvStationName, statusBinding, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static ConstraintCardSectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.constraint_card_section, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    /**
     * Convenience form with no parent: the root gets no parent layout params and is never
     * attached.
     */
    public static ConstraintCardSectionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
