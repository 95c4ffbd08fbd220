/*
 * Binds a loading list screen with a back button, an empty-state view, a progress indicator and a
 * RecyclerView, and exposes the root itself as content. bind checks the four child ids in order
 * and builds the instance only if every one is found; otherwise it throws a NullPointerException
 * naming the first absent id. There is no inflate, so the root must come from elsewhere.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.res.ViewIds2;
import androidx.viewbinding.ViewBindings;

public final class ListLoadingBinding {
    private final ConstraintLayout rootView;

    public final ImageButton backButton;

    /**
     * Refers to the root, cast in bind; getRoot returns the same object.
     */
    public final ConstraintLayout content;

    public final View emptyView;

    public final ProgressBar progressBar;

    public final RecyclerView recyclerView;

    private ListLoadingBinding(
            ConstraintLayout rootView,
            ImageButton backButton,
            ConstraintLayout content,
            View emptyView,
            ProgressBar progressBar,
            RecyclerView recyclerView) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.content = content;
        this.emptyView = emptyView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The back button is checked first, then the root is cast, then the remaining three ids, so
     * the ClassCastException for a wrong root type appears only when the back button exists. The
     * progress bar uses ViewIds2.loadingProgress and the list uses ViewIds2.itemList, not the ids
     * ListBinding uses.
     */
    public static ListLoadingBinding bind(View rootView) {
        // Breaks out with the id of the first view that is missing.
        int id;
        missingId:
        {
            id = ViewIds2.backButton;
            ImageButton backButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            ConstraintLayout content = (ConstraintLayout) rootView;

            id = ViewIds2.emptyView;
            View emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = ViewIds2.loadingProgress;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = ViewIds2.itemList;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            return new ListLoadingBinding(
                    (ConstraintLayout) rootView, backButton, content, emptyView, progressBar,
                    recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
