/*
 * Ties the caps_header layout's four required TextViews to typed fields: inflate builds the layout
 * and passes its root to bind, which finds each view by ID and throws if any is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.dalsanex.rtm.R;

/**
 * Binding for caps_header.
 */
public final class CapsHeaderBinding {
    public final TextView tvSectionName;
    public final TextView headerText;
    public final TextView sectionName;
    public final TextView textView;
    private final ConstraintLayout root;

    private CapsHeaderBinding(ConstraintLayout root, TextView tvSectionName, TextView headerText, TextView sectionName, TextView textView) {
        this.root = root;
        this.tvSectionName = tvSectionName;
        this.headerText = headerText;
        this.sectionName = sectionName;
        this.textView = textView;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static CapsHeaderBinding bind(View rootView) {
        // Holds the ID being looked up, so the throw after the labeled block names the view that
        // was missing.
        int id;
        // A failed lookup breaks out here and skips the return; e.g. if headerText is absent, id
        // still holds R.id.headerText and the message names it.
        missingId: {
            id = R.id.tvSectionName;
            TextView tvSectionName = ViewBindings.findChildViewById(rootView, id);
            if (tvSectionName == null) {
                break missingId;
            }
            id = R.id.headerText;
            TextView headerText = ViewBindings.findChildViewById(rootView, id);
            if (headerText == null) {
                break missingId;
            }
            id = R.id.sectionName;
            TextView sectionName = ViewBindings.findChildViewById(rootView, id);
            if (sectionName == null) {
                break missingId;
            }
            id = R.id.textView;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
            return new CapsHeaderBinding((ConstraintLayout) rootView, tvSectionName, headerText, sectionName, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static CapsHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root the parent's layout params;
        // attaching is done by hand below, so attachToParent true needs a non-null parent.
        View rootView = inflater.inflate(R.layout.caps_header, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    public static CapsHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
