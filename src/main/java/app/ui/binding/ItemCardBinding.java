/*
 * Gives typed access to the item-card layout's views: a ConstraintLayout root, five direct view
 * lookups and one nested binding built from the header_section child. inflate creates the tree
 * from layout_item_card and passes its root to bind. bind throws on the first required id it
 * cannot find and otherwise returns a binding with every field set.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.R;

/**
 * Binding class for individual item card.
 */
public final class ItemCardBinding {

    /**
     * Root constraint layout
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Header section
     */
    @NonNull
    public final ImageTextBinding headerBinding;

    /**
     * Item icon
     */
    @NonNull
    public final ImageView iconImage;

    /**
     * Divider
     */
    @NonNull
    public final View dividerView;

    /**
     * Text views for item details
     */
    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView valueText;

    /**
     * Private, so instances come only from bind; each argument is stored unchanged.
     */
    private ItemCardBinding(@NonNull ConstraintLayout rootView,
                         @NonNull ImageTextBinding headerBinding,
                         @NonNull ImageView iconImage,
                         @NonNull View dividerView,
                         @NonNull TextView titleText,
                         @NonNull TextView subtitleText,
                         @NonNull TextView valueText) {
        this.rootView = rootView;
        this.headerBinding = headerBinding;
        this.iconImage = iconImage;
        this.dividerView = dividerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
    }

    /**
     * Returns the root that bind received, cast to ConstraintLayout.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates layout_item_card and binds it. Setting attachToParent to true needs a non-null
     * parent, since the root is then added with parent.addView.
     */
    @NonNull
    public static ItemCardBinding inflate(@NonNull LayoutInflater inflater,
                                    @Nullable ViewGroup parent,
                                    boolean attachToParent) {
        // With attachToRoot false, the inflater returns the card's own root while still using
        // parent to create matching layout params. bind relies on receiving that root rather than
        // the parent.
        View root = inflater.inflate(R.layout.layout_item_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks the header first, then the icon, the divider and three text views. The first absent
     * id stops the method with a NullPointerException naming it, and later ids are not examined.
     */
    @NonNull
    public static ItemCardBinding bind(@NonNull View view) {
        // Header section
        int headerKey = R.id.header_section;
        View header = ViewBindings.findChildViewById(view, headerKey);
        if (header == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(headerKey));
        }
        // The header view is wrapped by ImageTextBinding.bind here, before the icon, divider or
        // text lookups run; the result is kept as headerBinding.
        ImageTextBinding headerBinding = ImageTextBinding.bind(header);

        // Icon image
        int iconKey = R.id.icon_image;
        ImageView iconImage = (ImageView) ViewBindings.findChildViewById(view, iconKey);
        if (iconImage == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(iconKey));
        }

        // Divider
        int dividerKey = R.id.divider;
        View dividerView = ViewBindings.findChildViewById(view, dividerKey);
        if (dividerView == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(dividerKey));
        }

        // Text views
        int titleKey = R.id.card_title_text;
        TextView titleText = (TextView) ViewBindings.findChildViewById(view, titleKey);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(titleKey));
        }

        int subtitleKey = R.id.card_subtitle_text;
        TextView subtitleText = (TextView) ViewBindings.findChildViewById(view, subtitleKey);
        if (subtitleText == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(subtitleKey));
        }

        int valueKey = R.id.value_text;
        TextView valueText = (TextView) ViewBindings.findChildViewById(view, valueKey);
        if (valueText == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(valueKey));
        }

        // The root cast runs last, so a root that is not a ConstraintLayout fails with
        // ClassCastException only after all children were found.
        return new ItemCardBinding((ConstraintLayout) view,
                                headerBinding, iconImage, dividerView,
                                titleText, subtitleText, valueText);
    }
}
