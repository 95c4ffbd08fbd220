/*
 * Binds the item_row layout, whose root is a ConstraintLayout, to a title text, an icon and a
 * subtitle text. inflate inflates the resource, optionally attaches it and then calls bind. bind
 * searches the three ids in order and throws a NullPointerException naming the first one it cannot
 * find, so an instance is built only once all three are present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.ResourceIdsAlpha;
import app.res.ViewIds2;
import androidx.viewbinding.ViewBindings;

public final class ItemRowBinding2 {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final AppCompatTextView subtitleText;

    private ItemRowBinding2(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView titleText,
            @NonNull AppCompatImageView iconImage,
            @NonNull AppCompatTextView subtitleText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
    }

    /**
     * Returns the ConstraintLayout that bind received. This accessor is named getRoot, while the
     * other bindings here use getRootView.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRowBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view as the row's own root, with parent only supplying layout
        // params. The attach is done separately below.
        View root = inflater.inflate(ResourceIdsAlpha.item_row, parent, false);
        // parent must be non-null whenever attachToParent is true, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRowBinding2 bind(@NonNull View rootView) {
        int id;
        // Every failed lookup leaves this block with the id of the missing view
        missingId: {
            // The order title, icon, subtitle decides which id is reported when several are
            // missing. Only the first missing one is named.
            id = ViewIds2.item_row_title;
            AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ViewIds2.item_row_icon;
            AppCompatImageView iconImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = ViewIds2.item_row_subtitle;
            AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            // The root is cast here, after all three searches. A root of another class throws
            // ClassCastException only once the children have been found.
            return new ItemRowBinding2((ConstraintLayout) rootView, titleText, iconImage, subtitleText);
        }
        // id still holds the failed search's id when control arrives here through a break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
