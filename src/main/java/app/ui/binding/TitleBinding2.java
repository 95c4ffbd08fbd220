/*
 * Wraps the title layout, whose ConstraintLayout root must hold a title TextView and a divider
 * view. inflate builds the tree and delegates to bind. bind checks the title first, then the
 * divider, and builds the binding only when both are present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.ResourceIdsAlpha;
import app.res.ViewIds2;
import androidx.viewbinding.ViewBindings;

public final class TitleBinding2 {
    /**
     * Held as a plain View because the code uses no subclass methods on it.
     */
    public final View divider;
    private final ConstraintLayout root;
    public final TextView titleText;

    private TitleBinding2(ConstraintLayout root, TextView titleText, View divider) {
        this.root = root;
        this.titleText = titleText;
        this.divider = divider;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static TitleBinding2 bind(View rootView) {
        // id holds the step being tried, so if title_text is found and title_divider is not, the
        // exception names title_divider.
        int id = ViewIds2.title_text;
        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (titleText != null) {
            id = ViewIds2.title_divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider != null) {
                // The root cast runs only after both lookups succeed; a root of another type fails
                // here with a ClassCastException.
                return new TitleBinding2((ConstraintLayout) rootView, titleText, divider);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static TitleBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, then added to parent only on request, in which case parent must be
        // non-null.
        View rootView = inflater.inflate(ResourceIdsAlpha.title2, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }
}
