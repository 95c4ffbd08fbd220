/*
 * Binds a ConstraintLayout-rooted layout with one required TextView. inflate loads
 * ResourceIdsAlpha.singleTextLayout and always goes through bind, which either builds the binding
 * or throws a NullPointerException naming singleText.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIdsAlpha;
import app.res.ViewIds2;

public final class SingleTextBinding3 {
    private final ConstraintLayout root;
    public final TextView text;

    private SingleTextBinding3(ConstraintLayout constraintLayout, TextView textView) {
        this.root = constraintLayout;
        this.text = textView;
    }

    public ConstraintLayout getRoot() {
        return this.root;
    }

    /**
     * attachToRoot is passed as false and attaching is done by addView when z is true; with z
     * true, a null viewGroup fails with a NullPointerException.
     */
    public static SingleTextBinding3 inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(ResourceIdsAlpha.singleTextLayout, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static SingleTextBinding3 bind(View view) {
        int id = ViewIds2.singleText;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            // Casting the root throws ClassCastException unless the view passed in is a
            // ConstraintLayout.
            return new SingleTextBinding3((ConstraintLayout) view, textView);
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
