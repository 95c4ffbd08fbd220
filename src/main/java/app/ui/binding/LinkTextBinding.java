/*
 * Wraps the link_text layout: bind finds its single TextView under a ConstraintLayout root or
 * throws, and the inflate overloads build the layout and pass it to bind.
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
 * Binding for link_text.
 */
public final class LinkTextBinding {
    public final TextView linkText;
    private final ConstraintLayout root;

    private LinkTextBinding(ConstraintLayout root, TextView linkText) {
        this.root = root;
        this.linkText = linkText;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static LinkTextBinding bind(View rootView) {
        int id;
        // The labelled block lets a failed lookup break out to the shared throw with id still
        // naming linkText.
        missingId: {
            id = R.id.linkText;
            TextView linkText = ViewBindings.findChildViewById(rootView, id);
            if (linkText == null) {
                break missingId;
            }
            return new LinkTextBinding((ConstraintLayout) rootView, linkText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static LinkTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes inflate return the layout's own root rather than
        // parent, which bind needs; attaching then happens through addView.
        View rootView = inflater.inflate(R.layout.link_text, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    public static LinkTextBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
