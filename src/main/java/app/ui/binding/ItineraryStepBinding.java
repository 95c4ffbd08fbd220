/*
 * Wraps the itinerary_step layout, whose root is a ConstraintLayout with no child views looked up,
 * so binding comes down to a null check and a cast; both inflate overloads create the view and
 * hand it to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.dalsanex.rtm.R;

/**
 * Binding for itinerary_step.
 */
public final class ItineraryStepBinding {
    private final ConstraintLayout root;

    private ItineraryStepBinding(ConstraintLayout root) {
        this.root = root;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static ItineraryStepBinding bind(View rootView) {
        // A null root is rejected with an explicit NullPointerException; a root that is not a
        // ConstraintLayout fails the cast below with a ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ItineraryStepBinding((ConstraintLayout) rootView);
    }

    public static ItineraryStepBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.itinerary_step, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    public static ItineraryStepBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
