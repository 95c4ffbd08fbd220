package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.dalsanex.rtm.R;

/**
 * Binding for constraint_frame.
 */
public final class ConstraintFrameBinding {
    private final ConstraintLayout root;

    private ConstraintFrameBinding(ConstraintLayout root) {
        this.root = root;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static ConstraintFrameBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ConstraintFrameBinding((ConstraintLayout) rootView);
    }

    public static ConstraintFrameBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.constraint_frame, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    public static ConstraintFrameBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
