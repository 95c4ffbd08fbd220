/*
 * Holds typed references to the title text, the tvModifBtn text and the header icon found under a
 * ConstraintLayout root. The only way to build one is bind, which looks up each view by its id
 * beneath the given root. It stops at the first view that is absent. There is no inflate here, so
 * the caller inflates or includes the layout first and passes its root in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.dalsanex.rtm.R;

/**
 * Binding for the title bar of a constraint_sections section: its title, header icon and edit
 * button.
 */
public final class SectionBarBinding {
    public final TextView title;
    public final TextView tvModifBtn;
    public final ImageView headerIcon;
    private final ConstraintLayout root;

    private SectionBarBinding(ConstraintLayout root, TextView title, TextView tvModifBtn, ImageView headerIcon) {
        this.root = root;
        this.title = title;
        this.tvModifBtn = tvModifBtn;
        this.headerIcon = headerIcon;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static SectionBarBinding bind(View rootView) {
        int id;
        // The labelled block lets each failed lookup jump to one shared throw. id is reassigned
        // before every lookup, so after a break it holds the id that was missing. For example, a
        // layout with title but no tvModifBtn throws an error naming tvModifBtn.
        missingId: {
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.tvModifBtn;
            TextView tvModifBtn = ViewBindings.findChildViewById(rootView, id);
            if (tvModifBtn == null) {
                break missingId;
            }
            id = R.id.headerIcon;
            ImageView headerIcon = ViewBindings.findChildViewById(rootView, id);
            if (headerIcon == null) {
                break missingId;
            }
            // The cast requires the root itself to be a ConstraintLayout. Any other root type
            // fails here with ClassCastException instead of the missing-view error.
            return new SectionBarBinding((ConstraintLayout) rootView, title, tvModifBtn, headerIcon);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
