/*
 * Binds a list-item layout with two AppCompat image views, an AppCompat text view and a divider.
 * bind checks four ids in order and builds the instance only when all exist; otherwise it throws a
 * NullPointerException naming the first absent id. inflate creates the layout from
 * ResourceIdsAlpha.iconText and passes its root to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.ResourceIdsAlpha;
import app.res.ViewIds2;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for the iconText layout.
 */
public final class IconTextBinding2 {
    private final ConstraintLayout rootView;

    /**
     * Found under ViewIds2.itemIcon, while imageView comes from ViewIds2.itemImage, so these two
     * fields of the same type differ only by id.
     */
    public final AppCompatImageView iconView;

    public final AppCompatImageView imageView;

    public final AppCompatTextView textView;

    public final View divider;

    private IconTextBinding2(
            ConstraintLayout rootView,
            AppCompatImageView iconView,
            AppCompatImageView imageView,
            AppCompatTextView textView,
            View divider) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.imageView = imageView;
        this.textView = textView;
        this.divider = divider;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The casts require the AppCompat subclasses, not plain ImageView or TextView: a plain
     * TextView under ViewIds2.itemText raises ClassCastException. For a layout missing only the
     * divider, three lookups pass and the message carries the itemDivider resource name.
     */
    public static IconTextBinding2 bind(View rootView) {
        // Breaks out with the id of the first view that is missing.
        int id;
        missingId:
        {
            id = ViewIds2.itemIcon;
            AppCompatImageView iconView =
                    (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = ViewIds2.itemImage;
            AppCompatImageView imageView =
                    (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = ViewIds2.itemText;
            AppCompatTextView textView =
                    (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            id = ViewIds2.itemDivider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            return new IconTextBinding2(
                    (ConstraintLayout) rootView, iconView, imageView, textView, divider);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * When parent is non-null but attachToParent is false, the view is inflated against parent for
     * its layout parameters but left detached for the caller to add.
     */
    public static IconTextBinding2 inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(ResourceIdsAlpha.iconText, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
