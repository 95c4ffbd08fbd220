/*
 * Binds toolbar_section: the sheet content and location button as plain Views, the rvFiltered list
 * and the pbAroundMeFiltered progress bar, all under a ConstraintLayout root. inflate creates the
 * layout, optionally adds it to the parent, and passes it to bind. bind looks up the four ids in
 * order and throws on the first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.dalsanex.rtm.R;

/**
 * Binding for toolbar_section.
 */
public final class ToolbarSectionBinding {
    /**
     * Kept as View along with locationButton, so their concrete widget types are not checked
     * during binding.
     */
    public final View sheetContent;
    public final View locationButton;
    public final RecyclerView rvFiltered;
    public final ProgressBar pbAroundMeFiltered;
    private final ConstraintLayout root;

    private ToolbarSectionBinding(ConstraintLayout root, View sheetContent, View locationButton, RecyclerView rvFiltered, ProgressBar pbAroundMeFiltered) {
        this.root = root;
        this.sheetContent = sheetContent;
        this.locationButton = locationButton;
        this.rvFiltered = rvFiltered;
        this.pbAroundMeFiltered = pbAroundMeFiltered;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * For example, a layout holding sheetContent and locationButton but no rvFiltered throws an
     * error naming rvFiltered, before pbAroundMeFiltered is looked up at all.
     */
    public static ToolbarSectionBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.sheetContent;
            View sheetContent = ViewBindings.findChildViewById(rootView, id);
            if (sheetContent == null) {
                break missingId;
            }
            id = R.id.locationButton;
            View locationButton = ViewBindings.findChildViewById(rootView, id);
            if (locationButton == null) {
                break missingId;
            }
            id = R.id.rvFiltered;
            RecyclerView rvFiltered = ViewBindings.findChildViewById(rootView, id);
            if (rvFiltered == null) {
                break missingId;
            }
            id = R.id.pbAroundMeFiltered;
            ProgressBar pbAroundMeFiltered = ViewBindings.findChildViewById(rootView, id);
            if (pbAroundMeFiltered == null) {
                break missingId;
            }
            return new ToolbarSectionBinding((ConstraintLayout) rootView, sheetContent, locationButton, rvFiltered, pbAroundMeFiltered);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static ToolbarSectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only. Attaching is done by addView below, so bind
        // always receives the inflated root rather than the parent.
        View rootView = inflater.inflate(R.layout.toolbar_section, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    public static ToolbarSectionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
