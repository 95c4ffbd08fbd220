/*
 * Binds a ConstraintLayout layout with a single required title text view. inflate builds it from
 * its resource, attaches it to the parent only when z is true, and hands it to bind. bind throws a
 * NullPointerException naming the title id when that child is missing.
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

public final class TitleBinding {
    private final ConstraintLayout root;
    public final TextView title;

    private TitleBinding(ConstraintLayout root, TextView title) {
        this.root = root;
        this.title = title;
    }

    public ConstraintLayout getRoot() {
        return this.root;
    }

    public static TitleBinding bind(View view) {
        int id = ViewIds2.title;
        TextView title = ViewBindings.findChildViewById(view, id);
        if (title != null) {
            return new TitleBinding((ConstraintLayout) view, title);
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static TitleBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is false so the returned view is the layout root that bind expects, not the
        // parent. When z is true, viewGroup must be non-null.
        View viewInflate = layoutInflater.inflate(ResourceIdsAlpha.title, viewGroup, false);
        if (z) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }
}
