package views;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/**
 * Finds a child view of a binding's root by id (the view bindings' lookup,
 * {@link ViewBindings#findChildViewById}).
 */
public final class ViewFinder {

    private ViewFinder() {
    }

    public static <T extends View> T findChildViewById(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    public static <T extends View> T findChildView(View rootView, int id) {
        return findChildViewById(rootView, id);
    }

    public static <T extends View> T find(View rootView, int id) {
        return findChildViewById(rootView, id);
    }
}
