/*
 * Binds a ConstraintLayout-rooted layout that holds one required caption TextView. inflate builds
 * the layout from ResourceIdsAlpha.captionTextLayout and defers to bind, which throws a
 * NullPointerException naming captionText when that child is missing.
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

public final class CaptionTextBinding {
    private final ConstraintLayout root;
    public final TextView caption;

    private CaptionTextBinding(ConstraintLayout constraintLayout, TextView textView) {
        this.root = constraintLayout;
        this.caption = textView;
    }

    public ConstraintLayout getRoot() {
        return this.root;
    }

    /**
     * attachToRoot is always false here. When z is true, the view is added to viewGroup
     * afterwards, which needs viewGroup to be non-null.
     */
    public static CaptionTextBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(ResourceIdsAlpha.captionTextLayout, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static CaptionTextBinding bind(View view) {
        int id = ViewIds2.captionText;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            // The root cast throws ClassCastException if the view passed in is not a
            // ConstraintLayout.
            return new CaptionTextBinding((ConstraintLayout) view, textView);
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
