/*
 * Binds the bottom_sheet layout: a header text, an item list, a counter text, an included panel
 * and an action button under a ConstraintLayout root. bind resolves the five children by id in
 * that order and throws on the first one missing. Only after all five are found is the included
 * panel wrapped in its own IncludedHeaderBinding, so the finished object exposes that panel's
 * views through includedPanel.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.dalsanex.rtm.R;

/**
 * Binding for bottom_sheet.
 */
public final class BottomSheetBinding {
    public final TextView headerText;
    public final RecyclerView itemList;
    public final TextView counterText;
    public final IncludedHeaderBinding includedPanel;
    public final ImageButton actionButton;
    private final ConstraintLayout root;

    private BottomSheetBinding(ConstraintLayout root, TextView headerText, RecyclerView itemList, TextView counterText, IncludedHeaderBinding includedPanel, ImageButton actionButton) {
        this.root = root;
        this.headerText = headerText;
        this.itemList = itemList;
        this.counterText = counterText;
        this.includedPanel = includedPanel;
        this.actionButton = actionButton;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static BottomSheetBinding bind(View rootView) {
        int id;
        // id tracks the current lookup, so the error names the first missing child. For example,
        // with headerText and itemList found but counterText absent, the message names
        // counterText, and includedPanel and actionButton are never looked up.
        missingId: {
            id = R.id.headerText;
            TextView headerText = ViewBindings.findChildViewById(rootView, id);
            if (headerText == null) {
                break missingId;
            }
            id = R.id.itemList;
            RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
            if (itemList == null) {
                break missingId;
            }
            id = R.id.counterText;
            TextView counterText = ViewBindings.findChildViewById(rootView, id);
            if (counterText == null) {
                break missingId;
            }
            id = R.id.includedPanel;
            // Found as a plain View, because the panel's own children are resolved by
            // IncludedHeaderBinding.bind, not here.
            View includedPanel = ViewBindings.findChildViewById(rootView, id);
            if (includedPanel == null) {
                break missingId;
            }
            id = R.id.actionButton;
            ImageButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }
            // The included panel is bound only at this point, after all five lookups have passed;
            // the root cast expects a ConstraintLayout.
            return new BottomSheetBinding((ConstraintLayout) rootView, headerText, itemList, counterText, IncludedHeaderBinding.bind(includedPanel), actionButton);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static BottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that rootView stays the layout's root for bind; when
        // attachToParent is true, the view is added afterwards and parent must be non-null.
        View rootView = inflater.inflate(R.layout.bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    public static BottomSheetBinding inflate(LayoutInflater inflater) {
        // Gives a detached sheet whose root has no layout parameters from a container.
        return inflate(inflater, null, false);
    }
}
