/*
 * Wraps the panel's title text and its button view, found under a ConstraintLayout root, for
 * callers that already hold an inflated view. bind checks title before button and throws on the
 * first one missing. The button is kept as a plain View, so a widget of any type with that id
 * passes.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.dalsanex.rtm.R;

/**
 * Binding for the panel under a constraint_sections section: the empty-list text and its button.
 */
public final class SectionPanelBinding {
    public final TextView title;
    public final View button;
    private final ConstraintLayout root;

    private SectionPanelBinding(ConstraintLayout root, TextView title, View button) {
        this.root = root;
        this.title = title;
        this.button = button;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static SectionPanelBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.button;
            View button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }
            return new SectionPanelBinding((ConstraintLayout) rootView, title, button);
        }
        // getResourceName turns the int id back into its package:type/name form for the message.
        // Reaching this line means one of the lookups above returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
