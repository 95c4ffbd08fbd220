/*
 * Gives typed access to the list screen: a ConstraintLayout root with an empty-state text, a
 * RecyclerView for results and a toolbar. Either inflate overload builds the tree from
 * activity_list and passes its root to bind, which throws on the first required child it cannot
 * find.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.res.R;

/**
 * Binding class for list screen.
 */
public final class ListScreenBinding {

    /**
     * Root constraint layout
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Text view for empty state message
     */
    @NonNull
    public final AppCompatTextView emptyText;

    /**
     * RecyclerView for displaying list items
     */
    @NonNull
    public final RecyclerView resultList;

    /**
     * Toolbar
     */
    @NonNull
    public final Toolbar toolbar;

    private ListScreenBinding(@NonNull ConstraintLayout rootView,
                           @NonNull AppCompatTextView emptyText,
                           @NonNull RecyclerView resultList,
                           @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.emptyText = emptyText;
        this.resultList = resultList;
        this.toolbar = toolbar;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the root's layout attributes have no parent
     * from which to produce layout params at this point.
     */
    @NonNull
    public static ListScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListScreenBinding inflate(@NonNull LayoutInflater inflater,
                                        @Nullable ViewGroup parent,
                                        boolean attachToParent) {
        // attachToRoot stays false so root is the ConstraintLayout itself; passing true would
        // return parent instead.
        View root = inflater.inflate(R.layout.activity_list, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, in which case parent must be non-null; the
            // one-argument overload never gets here.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks empty_text, result_list and toolbar in that order. The first missing one throws a
     * NullPointerException naming it and stops the rest.
     */
    @NonNull
    public static ListScreenBinding bind(@NonNull View view) {
        // Find empty text view
        int emptyId = R.id.empty_text;
        AppCompatTextView emptyText = (AppCompatTextView) ViewBindings.findChildViewById(view, emptyId);
        if (emptyText == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(emptyId));
        }

        // Find result RecyclerView
        int listId = R.id.result_list;
        RecyclerView resultList = (RecyclerView) ViewBindings.findChildViewById(view, listId);
        if (resultList == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(listId));
        }

        // Find toolbar
        int toolbarId = R.id.toolbar;
        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, toolbarId);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(toolbarId));
        }

        // The root cast comes after the three lookups, so a wrong root type shows up as a
        // ClassCastException only once all children are found.
        return new ListScreenBinding((ConstraintLayout) view,
                                  emptyText, resultList, toolbar);
    }
}
