/*
 * Wraps the editable list layout, whose root is a MotionLayout holding an icon, a content
 * LinearLayout, a RecyclerView, a search EditText and a Toolbar. inflate builds the tree and
 * passes it to bind. bind checks each child in a fixed order and builds the binding only when all
 * five are present, so every public field is non-null afterwards.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.res.ResourceIdsAlpha;
import app.res.ViewIds2;
import androidx.viewbinding.ViewBindings;

public final class EditListBinding {
    public final LinearLayout contentLayout;
    public final ImageView iconImage;
    public final RecyclerView itemList;
    /**
     * Typed as MotionLayout, so getRoot gives callers access to motion transitions without a cast.
     */
    private final MotionLayout root;
    public final EditText searchInput;
    public final Toolbar toolbar;

    private EditListBinding(MotionLayout root, ImageView iconImage, LinearLayout contentLayout, RecyclerView itemList, EditText searchInput,
            Toolbar toolbar) {
        this.root = root;
        this.iconImage = iconImage;
        this.contentLayout = contentLayout;
        this.itemList = itemList;
        this.searchInput = searchInput;
        this.toolbar = toolbar;
    }

    public MotionLayout getRoot() {
        return root;
    }

    public static EditListBinding bind(View rootView) {
        // id holds the step in progress, so a missing view is named in the final exception. For
        // example, if icon_image, content_layout and item_list are found but list_search_input is
        // not, the message names list_search_input and toolbar is never looked up.
        int id = ViewIds2.icon_image;
        ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (iconImage != null) {
            id = ViewIds2.content_layout;
            LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentLayout != null) {
                id = ViewIds2.item_list;
                RecyclerView itemList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                if (itemList != null) {
                    // This layout uses list_search_input, a different id from the search_input
                    // that SearchBinding looks up.
                    id = ViewIds2.list_search_input;
                    EditText searchInput = (EditText) ViewBindings.findChildViewById(rootView, id);
                    if (searchInput != null) {
                        // The toolbar id is shared with other layouts; the lookup searches only
                        // within this rootView.
                        id = ViewIds2.toolbar;
                        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
                        if (toolbar != null) {
                            // rootView must be a MotionLayout; any other root type fails here with
                            // a ClassCastException after all five lookups succeed.
                            return new EditListBinding((MotionLayout) rootView, iconImage, contentLayout, itemList, searchInput, toolbar);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static EditListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent true needs a non-null parent, since the view is added with addView after
        // inflation.
        View rootView = inflater.inflate(ResourceIdsAlpha.edit_list, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }
}
