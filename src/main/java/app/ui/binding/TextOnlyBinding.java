/*
 * Binds a layout holding one message text view. inflate creates it from ResourceIdsAlpha.textOnly,
 * attaches it to parent when asked, and passes the root to bind, which requires the text view and
 * throws a NullPointerException with its resource name when it is absent.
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

/**
 * Binding for the textOnly layout.
 */
public final class TextOnlyBinding {
    private final ConstraintLayout rootView;

    public final TextView textView;

    private TextOnlyBinding(ConstraintLayout rootView, TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With only one lookup, a break can only mean messageText is missing. The root must be a
     * ConstraintLayout and the child a TextView, or the casts throw ClassCastException.
     */
    public static TextOnlyBinding bind(View rootView) {
        // Breaks out with the id of the first view that is missing.
        int id;
        missingId:
        {
            id = ViewIds2.messageText;
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            return new TextOnlyBinding((ConstraintLayout) rootView, textView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static TextOnlyBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(ResourceIdsAlpha.textOnly, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
