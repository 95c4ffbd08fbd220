/*
 * Binds the schedule_section layout: an included header, wrapped in its own
 * DragSectionHeaderBinding, and a RecyclerView, both beneath a ConstraintLayout root. bind checks
 * both views before creating the nested binding; the inflate overloads create the layout and
 * delegate to bind.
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
 * Binding for schedule_section.
 */
public final class ScheduleSectionBinding {
    public final DragSectionHeaderBinding sectionHeader;
    public final RecyclerView recyclerViewFavorite;
    private final ConstraintLayout root;

    private ScheduleSectionBinding(ConstraintLayout root, DragSectionHeaderBinding sectionHeader, RecyclerView recyclerViewFavorite) {
        this.root = root;
        this.sectionHeader = sectionHeader;
        this.recyclerViewFavorite = recyclerViewFavorite;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static ScheduleSectionBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.sectionHeader;
            // Looked up as a plain View; it becomes a DragSectionHeaderBinding only in the return
            // statement below.
            View sectionHeader = ViewBindings.findChildViewById(rootView, id);
            if (sectionHeader == null) {
                break missingId;
            }
            id = R.id.recyclerViewFavorite;
            RecyclerView recyclerViewFavorite = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewFavorite == null) {
                break missingId;
            }
            // The nested header binding is built only after both lookups succeed, so a missing
            // recyclerViewFavorite is reported before DragSectionHeaderBinding.bind runs.
            return new ScheduleSectionBinding((ConstraintLayout) rootView, DragSectionHeaderBinding.bind(sectionHeader), recyclerViewFavorite);
        }
        // id names whichever of sectionHeader or recyclerViewFavorite returned null; a failure
        // inside the nested bind is not caught here.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static ScheduleSectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.schedule_section, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    public static ScheduleSectionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
