/*
 * Wraps a layout whose ConstraintLayout root must hold a TextView with id message_text. inflate
 * creates the tree and delegates to bind, the only way to build an instance.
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

public final class SingleTextBinding2 {
    public final TextView messageText;
    private final ConstraintLayout root;

    private SingleTextBinding2(ConstraintLayout root, TextView messageText) {
        this.root = root;
        this.messageText = messageText;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static SingleTextBinding2 bind(View rootView) {
        // CaptionBinding looks up the same message_text id, so the layout passed in decides which
        // TextView is found. A missing view ends in the exception below, and one of another type
        // fails the cast first.
        int id = ViewIds2.message_text;
        TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (messageText != null) {
            // The root is cast only after the lookup succeeds, so a non-ConstraintLayout root
            // fails here with a ClassCastException.
            return new SingleTextBinding2((ConstraintLayout) rootView, messageText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static SingleTextBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent true requires a non-null parent.
        View rootView = inflater.inflate(ResourceIdsAlpha.single_text2, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }
}
