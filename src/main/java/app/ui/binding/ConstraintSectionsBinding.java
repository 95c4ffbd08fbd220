/*
 * Binds constraint_sections to two nested layouts and a RecyclerView: bind first finds all three
 * views by ID, and only after every lookup succeeds wraps the two included layouts in
 * SectionBarBinding and SectionPanelBinding. Any ID not found stops the lookups and throws with
 * its resource name.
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
 * Binding for constraint_sections.
 */
public final class ConstraintSectionsBinding {
    /**
     * Child binding built from the view found under R.id.barBinding.
     */
    public final SectionBarBinding barBinding;
    public final SectionPanelBinding panelBinding;
    /**
     * bind does not set an adapter or layout manager on this list.
     */
    public final RecyclerView rvManagementFavorites;
    private final ConstraintLayout root;

    private ConstraintSectionsBinding(ConstraintLayout root, SectionBarBinding barBinding, SectionPanelBinding panelBinding, RecyclerView rvManagementFavorites) {
        this.root = root;
        this.barBinding = barBinding;
        this.panelBinding = panelBinding;
        this.rvManagementFavorites = rvManagementFavorites;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static ConstraintSectionsBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.barBinding;
            // Looked up as a plain View; its typed binding is created only in the constructor call
            // below.
            View barBinding = ViewBindings.findChildViewById(rootView, id);
            if (barBinding == null) {
                break missingId;
            }
            id = R.id.panelBinding;
            View panelBinding = ViewBindings.findChildViewById(rootView, id);
            if (panelBinding == null) {
                break missingId;
            }
            id = R.id.rvManagementFavorites;
            RecyclerView rvManagementFavorites = ViewBindings.findChildViewById(rootView, id);
            if (rvManagementFavorites == null) {
                break missingId;
            }
            // The nested binds run left to right inside this argument list, bar before panel, so
            // if either throws, no ConstraintSectionsBinding is created.
            return new ConstraintSectionsBinding((ConstraintLayout) rootView, SectionBarBinding.bind(barBinding), SectionPanelBinding.bind(panelBinding), rvManagementFavorites);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static ConstraintSectionsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.constraint_sections, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    public static ConstraintSectionsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
