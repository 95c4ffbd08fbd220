/*
 * Gives typed access to an item-row layout: a ConstraintLayout root holding AppCompat label and
 * value texts, a divider, an arrow image, and an action panel wrapped in its own PanelBinding.
 * inflate builds the tree from layout_item_row and passes the root to bind. bind finds each
 * required child in order and throws on the first one missing, so a returned binding has every
 * field set.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.R;

/**
 * Binding class for item row layout.
 */
public final class ItemRowBinding {

    /**
     * Root constraint layout
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Row label text
     */
    @NonNull
    public final AppCompatTextView labelText;

    /**
     * Action panel
     */
    @NonNull
    public final PanelBinding actionBinding;

    /**
     * Value text display
     */
    @NonNull
    public final AppCompatTextView valueText;

    /**
     * Row divider
     */
    @NonNull
    public final View dividerView;

    /**
     * Arrow icon
     */
    @NonNull
    public final AppCompatImageView arrowIcon;

    /**
     * Private; only bind calls it, after checking each argument for null.
     */
    private ItemRowBinding(@NonNull ConstraintLayout rootView,
                       @NonNull AppCompatTextView labelText,
                       @NonNull PanelBinding actionBinding,
                       @NonNull AppCompatTextView valueText,
                       @NonNull View dividerView,
                       @NonNull AppCompatImageView arrowIcon) {
        this.rootView = rootView;
        this.labelText = labelText;
        this.actionBinding = actionBinding;
        this.valueText = valueText;
        this.dividerView = dividerView;
        this.arrowIcon = arrowIcon;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates layout_item_row. If attachToParent is true, parent must be non-null because the
     * root is added through parent.addView.
     */
    @NonNull
    public static ItemRowBinding inflate(@NonNull LayoutInflater inflater,
                                     @Nullable ViewGroup parent,
                                     boolean attachToParent) {
        // attachToRoot is false so the returned view is the row itself; parent is still used to
        // build layout params for the eventual container.
        View root = inflater.inflate(R.layout.layout_item_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up label, action panel, value, divider and arrow in that order. An absent id throws a
     * NullPointerException naming it. A view with the right id but another class throws
     * ClassCastException at its cast.
     */
    @NonNull
    public static ItemRowBinding bind(@NonNull View view) {
        // Label text
        int labelKey = R.id.label_text;
        AppCompatTextView labelText = (AppCompatTextView) ViewBindings.findChildViewById(view, labelKey);
        if (labelText == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(labelKey));
        }

        // Action panel
        int actionKey = R.id.action_panel;
        View action = ViewBindings.findChildViewById(view, actionKey);
        if (action == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(actionKey));
        }
        // PanelBinding.bind receives the action_panel view found above, and runs before the value,
        // divider and arrow lookups.
        PanelBinding actionBinding = PanelBinding.bind(action);

        // Value text
        int valueKey = R.id.row_value_text;
        AppCompatTextView valueText = (AppCompatTextView) ViewBindings.findChildViewById(view, valueKey);
        if (valueText == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(valueKey));
        }

        // Divider
        int dividerKey = R.id.row_divider;
        View dividerView = ViewBindings.findChildViewById(view, dividerKey);
        if (dividerView == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(dividerKey));
        }

        // Arrow icon
        int arrowKey = R.id.arrow_icon;
        AppCompatImageView arrowIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, arrowKey);
        if (arrowIcon == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(arrowKey));
        }

        // Cast last, so a root that is not a ConstraintLayout is reported only after all five
        // children were found.
        return new ItemRowBinding((ConstraintLayout) view,
                                labelText, actionBinding, valueText,
                                dividerView, arrowIcon);
    }
}
