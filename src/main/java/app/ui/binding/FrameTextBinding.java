/*
 * Binds a FrameLayout holding one required label text; with no inflate method here, callers must
 * supply an already inflated view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.res.ViewIds2;
import androidx.viewbinding.ViewBindings;

public final class FrameTextBinding {

    public final TextView labelText;

    private final FrameLayout rootView;

    private FrameTextBinding(FrameLayout rootView, TextView labelText) {
        this.rootView = rootView;
        this.labelText = labelText;
    }

    /**
     * If the label is absent the exception names its id; a root that is not a FrameLayout fails
     * the cast instead.
     */
    public static FrameTextBinding bind(View rootView) {
        int id = ViewIds2.frameLabel;
        TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (labelText != null) {
            return new FrameTextBinding((FrameLayout) rootView, labelText);
        }

        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public FrameLayout getRootView() {
        return rootView;
    }
}
