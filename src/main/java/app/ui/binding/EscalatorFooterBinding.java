/*
 * Wraps escalator_footer, a layout with no bound child views; inflate builds it and attaches it if
 * asked, and bind casts the root to ConstraintLayout after rejecting null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.dalsanex.rtm.R;

/**
 * Binding for escalator_footer.
 */
public final class EscalatorFooterBinding {
    private final ConstraintLayout root;

    private EscalatorFooterBinding(ConstraintLayout root) {
        this.root = root;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static EscalatorFooterBinding bind(View rootView) {
        // Needed because casting null succeeds in Java; without it a null root would produce a
        // binding whose root is null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new EscalatorFooterBinding((ConstraintLayout) rootView);
    }

    public static EscalatorFooterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Parent supplies layout params only; attachToParent true with a null parent throws at
        // addView.
        View rootView = inflater.inflate(R.layout.escalator_footer, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    public static EscalatorFooterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
