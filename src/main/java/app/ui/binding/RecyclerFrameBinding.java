/*
 * Binds the compact recycler frame: a FrameLayout root holding one RecyclerView, found by bind
 * after inflate builds the tree from layout_recycler_frame.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.res.R;

/**
 * Binding class for compact RecyclerView frame.
 */
public final class RecyclerFrameBinding {

    /**
     * Root frame layout
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * RecyclerView for item display
     */
    @NonNull
    public final RecyclerView itemList;

    private RecyclerFrameBinding(@NonNull FrameLayout rootView,
                           @NonNull RecyclerView itemList) {
        this.rootView = rootView;
        this.itemList = itemList;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates layout_recycler_frame without attaching, then adds the root to parent only when
     * attachToParent is true, which in turn requires a non-null parent.
     */
    @NonNull
    public static RecyclerFrameBinding inflate(@NonNull LayoutInflater inflater,
                                     @Nullable ViewGroup parent,
                                     boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_recycler_frame, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A missing frame_item_list throws NullPointerException naming it. A root that is not a
     * FrameLayout fails afterward with ClassCastException at the cast below.
     */
    @NonNull
    public static RecyclerFrameBinding bind(@NonNull View view) {
        // Item list
        int listKey = R.id.frame_item_list;
        RecyclerView itemList = (RecyclerView) ViewBindings.findChildViewById(view, listKey);
        if (itemList == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(listKey));
        }

        return new RecyclerFrameBinding((FrameLayout) view, itemList);
    }
}
