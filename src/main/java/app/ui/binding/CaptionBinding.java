/*
 * Wraps the caption layout, whose ConstraintLayout root must hold a TextView with id message_text.
 * inflate creates the layout and delegates to bind, the only way to build an instance.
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

public final class CaptionBinding {
    public final TextView captionText;
    private final ConstraintLayout root;

    private CaptionBinding(ConstraintLayout root, TextView captionText) {
        this.root = root;
        this.captionText = captionText;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static CaptionBinding bind(View rootView) {
        // Uses the same message_text id as SingleTextBinding2, so the layout passed in decides
        // which TextView is found. If it is absent, the exception names that resource, and a view
        // of another type fails the cast instead.
        int id = ViewIds2.message_text;
        TextView captionText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (captionText != null) {
            return new CaptionBinding((ConstraintLayout) rootView, captionText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static CaptionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent true requires a non-null parent, since addView is called on it directly.
        View rootView = inflater.inflate(ResourceIdsAlpha.caption, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }
}
