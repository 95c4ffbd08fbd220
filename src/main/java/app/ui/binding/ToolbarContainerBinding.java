/*
 * Binds a ConstraintLayout-rooted layout that holds a content ConstraintLayout and a header view,
 * whose binding comes from ProfileCardBinding2.bind. inflate builds the tree from
 * ResourceIdsAlpha.toolbarContainerLayout and optionally attaches it before binding. A missing
 * child makes bind throw a NullPointerException naming its resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIdsAlpha;
import app.res.ViewIds2;

public final class ToolbarContainerBinding {
    private final ConstraintLayout root;
    public final ConstraintLayout content;
    /**
     * A nested binding built from the header view, not the view itself.
     */
    public final ProfileCardBinding2 header;

    private ToolbarContainerBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout content,
                                    @NonNull ProfileCardBinding2 header) {
        this.root = root;
        this.content = content;
        this.header = header;
    }

    @NonNull
    public static ToolbarContainerBinding bind(@NonNull View rootView) {
        int id = ViewIds2.containerContent;
        ConstraintLayout content = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (content != null) {
            id = ViewIds2.containerHeader;
            // Looked up as a plain View because its concrete type is left to
            // ProfileCardBinding2.bind.
            View headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView != null) {
                ProfileCardBinding2 header = ProfileCardBinding2.bind(headerView);
                return new ToolbarContainerBinding((ConstraintLayout) rootView, content, header);
            }
        }
        // Reached when either lookup returns null; id then holds containerContent or
        // containerHeader, whichever was missing first.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static ToolbarContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(ResourceIdsAlpha.toolbarContainerLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
