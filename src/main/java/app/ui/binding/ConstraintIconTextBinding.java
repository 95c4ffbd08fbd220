package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.dalsanex.rtm.R;

/**
 * Binding for constraint_icon_text.
 */
public final class ConstraintIconTextBinding {
    private final ConstraintLayout root;

    private ConstraintIconTextBinding(ConstraintLayout root) {
        this.root = root;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static ConstraintIconTextBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ConstraintIconTextBinding((ConstraintLayout) rootView);
    }

    public static ConstraintIconTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.constraint_icon_text, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    public static ConstraintIconTextBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
