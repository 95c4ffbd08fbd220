/*
 * Binds the single-text item layout. inflate builds it detached and optionally attaches it to the
 * parent. bind looks up its one text view by ID, throws if it is absent and pairs it with the
 * ConstraintLayout root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.ResourceIdsAlpha;
import app.res.ViewIds2;
import androidx.viewbinding.ViewBindings;

public final class TextItemBinding {
    public final AppCompatTextView text;
    private final ConstraintLayout rootView;

    private TextItemBinding(ConstraintLayout rootView, AppCompatTextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With only one required view, the else branch is the sole success path. The root cast happens
     * there, so a root that is not a ConstraintLayout throws ClassCastException only once the text
     * view has been found.
     */
    public static TextItemBinding bind(View view) {
        int id = ViewIds2.itemText;
        AppCompatTextView text = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (text == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        } else {
            return new TextItemBinding((ConstraintLayout) view, text);
        }
    }

    public static TextItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Same detached inflation as the other bindings, so bind sees the item root;
        // attachToParent true needs a non-null parent.
        View view = inflater.inflate(ResourceIdsAlpha.textItem, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }
}
