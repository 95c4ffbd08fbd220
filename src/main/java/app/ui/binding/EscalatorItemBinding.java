/*
 * Wraps escalator_item's root only; bind checks it for null and casts it, holding no child views,
 * and inflate is the path that creates the layout first.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.dalsanex.rtm.R;

/**
 * Binding for escalator_item.
 */
public final class EscalatorItemBinding {
    /**
     * Set once in the constructor; getRoot is the binding's only accessor.
     */
    private final ConstraintLayout root;

    private EscalatorItemBinding(ConstraintLayout root) {
        this.root = root;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static EscalatorItemBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new EscalatorItemBinding((ConstraintLayout) rootView);
    }

    public static EscalatorItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.escalator_item, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    /**
     * Equivalent to inflate(inflater, null, false): no parent layout params and no attachment.
     */
    public static EscalatorItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
