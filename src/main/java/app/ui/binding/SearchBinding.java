/*
 * Wraps the search layout, whose MotionLayout root must hold a search EditText, a search icon, a
 * results ConstraintLayout, a results RecyclerView, a Toolbar and a hint TextView. inflate builds
 * the tree and delegates to bind. bind resolves the children in a fixed order and casts the root
 * partway through. It exposes the root twice: through getRoot and as the public motionRoot field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.res.ResourceIdsAlpha;
import app.res.ViewIds2;
import androidx.viewbinding.ViewBindings;

public final class SearchBinding {
    public final EditText searchInput;
    public final ImageView searchIcon;
    /**
     * Refers to the same MotionLayout as root, set from the same rootView in bind.
     */
    public final MotionLayout motionRoot;
    public final ConstraintLayout resultsLayout;
    public final RecyclerView resultsList;
    /**
     * Kept private and returned by getRoot; it is the same object as motionRoot.
     */
    private final MotionLayout root;
    public final Toolbar toolbar;
    public final TextView hintText;

    /**
     * Parameter order differs from the field declarations; bind passes the views in lookup order
     * with motionRoot after resultsLayout.
     */
    private SearchBinding(MotionLayout root, EditText searchInput, ImageView searchIcon, ConstraintLayout resultsLayout, MotionLayout motionRoot,
            RecyclerView resultsList, Toolbar toolbar, TextView hintText) {
        this.root = root;
        this.searchInput = searchInput;
        this.searchIcon = searchIcon;
        this.resultsLayout = resultsLayout;
        this.motionRoot = motionRoot;
        this.resultsList = resultsList;
        this.toolbar = toolbar;
        this.hintText = hintText;
    }

    public MotionLayout getRoot() {
        return root;
    }

    public static SearchBinding bind(View rootView) {
        // id is reassigned before each lookup, so the final exception names the step that failed.
        // For example, if search_input, search_icon, results_layout and results_list are found but
        // toolbar is not, the message names toolbar and hint_text is never looked up.
        int id = ViewIds2.search_input;
        EditText searchInput = (EditText) ViewBindings.findChildViewById(rootView, id);
        if (searchInput != null) {
            id = ViewIds2.search_icon;
            ImageView searchIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (searchIcon != null) {
                id = ViewIds2.results_layout;
                ConstraintLayout resultsLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                if (resultsLayout != null) {
                    // This cast runs after the first three lookups, so a root that is not a
                    // MotionLayout fails with a ClassCastException here, before results_list is
                    // checked.
                    MotionLayout motionRoot = (MotionLayout) rootView;
                    id = ViewIds2.results_list;
                    RecyclerView resultsList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                    if (resultsList != null) {
                        id = ViewIds2.toolbar;
                        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
                        if (toolbar != null) {
                            id = ViewIds2.hint_text;
                            TextView hintText = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (hintText != null) {
                                // Casting rootView again yields the same object as motionRoot, so
                                // root and motionRoot are the same object.
                                return new SearchBinding((MotionLayout) rootView, searchInput, searchIcon, resultsLayout, motionRoot, resultsList,
                                        toolbar, hintText);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static SearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached; parent is added to only when attachToParent is true and must then
        // be non-null.
        View rootView = inflater.inflate(ResourceIdsAlpha.search, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }
}
