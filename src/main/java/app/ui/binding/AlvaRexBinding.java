/*
 * Binds the alva_rex layout, whose only child of interest is the rvAlvaRex recycler view under a
 * ConstraintLayout root. inflate builds the tree and bind checks that the child is there before
 * building the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.dalsanex.rtm.R;

/**
 * Binding for alva_rex.
 */
public final class AlvaRexBinding {
    public final RecyclerView rvAlvaRex;
    private final ConstraintLayout root;

    private AlvaRexBinding(ConstraintLayout root, RecyclerView rvAlvaRex) {
        this.root = root;
        this.rvAlvaRex = rvAlvaRex;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static AlvaRexBinding bind(View rootView) {
        int id;
        // With a single lookup, the error can only ever name rvAlvaRex; id still goes through
        // getResourceName to produce the full resource name.
        missingId: {
            id = R.id.rvAlvaRex;
            RecyclerView rvAlvaRex = ViewBindings.findChildViewById(rootView, id);
            if (rvAlvaRex == null) {
                break missingId;
            }
            // The cast requires the root itself to be a ConstraintLayout.
            return new AlvaRexBinding((ConstraintLayout) rootView, rvAlvaRex);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static AlvaRexBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attaching after inflation keeps rootView the layout's root; with attachToParent true,
        // parent must be non-null.
        View rootView = inflater.inflate(R.layout.alva_rex, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    public static AlvaRexBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
