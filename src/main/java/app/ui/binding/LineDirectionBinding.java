/*
 * Finds the direction container and title beneath an already inflated ConstraintLayout root; with
 * no inflate method, callers must pass a view created elsewhere to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.dalsanex.rtm.R;

/**
 * Binding for a direction of the line page (included in fragment_line): the tinted container and
 * the direction's name.
 */
public final class LineDirectionBinding {
    public final View container;
    public final TextView title;
    private final ConstraintLayout root;

    private LineDirectionBinding(ConstraintLayout root, View container, TextView title) {
        this.root = root;
        this.container = container;
        this.title = title;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * The container is looked up first and id switches to directionTitle only after it is found,
     * so the exception names whichever of the two was missing, e.g. directionContainer when both
     * are absent.
     */
    public static LineDirectionBinding bind(View rootView) {
        int id = R.id.directionContainer;
        View container = ViewBindings.findChildViewById(rootView, id);
        if (container != null) {
            id = R.id.directionTitle;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title != null) {
                return new LineDirectionBinding((ConstraintLayout) rootView, container, title);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
