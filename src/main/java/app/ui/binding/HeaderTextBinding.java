/*
 * Binds a LinearLayout-rooted header layout that holds a single required TextView. inflate builds
 * the tree from ResourceIdsAlpha.headerTextLayout and optionally attaches it. bind looks up the
 * text view and fails with a NullPointerException naming its resource when it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIdsAlpha;
import app.res.ViewIds2;

public final class HeaderTextBinding {
    private final LinearLayout root;
    public final TextView text;

    private HeaderTextBinding(@NonNull LinearLayout root, @NonNull TextView text) {
        this.root = root;
        this.text = text;
    }

    @NonNull
    public static HeaderTextBinding bind(@NonNull View rootView) {
        // The id is kept in a variable so the failure message below can name it.
        int id = ViewIds2.headerText;
        TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (text != null) {
            // The root is cast only after the child is found, so a missing child is reported
            // before a wrong root type.
            return new HeaderTextBinding((LinearLayout) rootView, text);
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public LinearLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static HeaderTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(ResourceIdsAlpha.headerTextLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
