/*
 * Gives typed access to a list-section layout: a ConstraintLayout root with a RecyclerView plus
 * header and footer texts. inflate builds the tree from layout_list_section and hands the root to
 * bind, which throws on the first required child it cannot find.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.res.R;

/**
 * Binding class for RecyclerView List Section
 */
public final class ListSectionBinding {

    /**
     * Root view containing the RecyclerView
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Item list
     */
    @NonNull
    public final RecyclerView itemList;

    /**
     * Text for section header
     */
    @NonNull
    public final TextView headerText;

    /**
     * Text for section footer
     */
    @NonNull
    public final TextView footerText;

    /**
     * Private; bind is the only caller and passes views it has checked for null.
     */
    private ListSectionBinding(@NonNull ConstraintLayout rootView,
                           @NonNull RecyclerView itemList,
                           @NonNull TextView headerText,
                           @NonNull TextView footerText) {
        this.rootView = rootView;
        this.itemList = itemList;
        this.headerText = headerText;
        this.footerText = footerText;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates layout_list_section. With attachToParent true, a null parent would fail at
     * parent.addView.
     */
    @NonNull
    public static ListSectionBinding inflate(@NonNull LayoutInflater inflater,
                                       @Nullable ViewGroup parent,
                                       boolean attachToParent) {
        // Inflating with attachToRoot false returns the section's own root for bind to cast, while
        // parent still shapes its layout params.
        View root = inflater.inflate(R.layout.layout_list_section, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds section_item_list, header_text and footer_text in that order. A missing id throws
     * NullPointerException with its resource name, so the list is reported first when several are
     * absent.
     */
    @NonNull
    public static ListSectionBinding bind(@NonNull View view) {
        // Item list
        int listKey = R.id.section_item_list;
        RecyclerView itemList = (RecyclerView) ViewBindings.findChildViewById(view, listKey);
        if (itemList == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(listKey));
        }

        // Header text
        int headerKey = R.id.header_text;
        TextView headerText = (TextView) ViewBindings.findChildViewById(view, headerKey);
        if (headerText == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(headerKey));
        }

        // Footer text
        int footerKey = R.id.footer_text;
        TextView footerText = (TextView) ViewBindings.findChildViewById(view, footerKey);
        if (footerText == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(footerKey));
        }

        // Cast after all lookups; a root of another class fails here with ClassCastException.
        return new ListSectionBinding((ConstraintLayout) view,
                                    itemList, headerText, footerText);
    }
}
