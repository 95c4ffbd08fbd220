/*
 * Binds the recycler_list layout to typed view references. inflate produces the ConstraintLayout
 * tree, and bind resolves its required descendants in a fixed order. bind starts with the included
 * image_overlay section, which it wraps in an ImageOverlayBinding before any other lookup. The
 * remaining lookups collect three images, a RecyclerView, two dividers and six text views. The
 * first one that comes back null stops bind with a NullPointerException naming that ID; on success
 * all references are stored in final fields of a new instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.res.ResourceIdsAlpha;
import app.res.ViewIds2;
import androidx.viewbinding.ViewBindings;

public final class RecyclerListBinding {
    private final ConstraintLayout root;

    /**
     * Binding of the included image_overlay section, built by ImageOverlayBinding.bind on the view
     * found under that ID.
     */
    public final ImageOverlayBinding headerSection;

    public final ImageView imageOne;

    public final ImageView imageTwo;

    public final ImageView imageThree;

    /**
     * Only the reference is held; its adapter and layout manager are not set anywhere in this
     * class.
     */
    public final RecyclerView listView;

    public final View dividerView;

    public final TextView textOne;

    public final TextView textTwo;

    public final TextView textThree;

    public final TextView textFour;

    public final TextView textFive;

    public final TextView textSix;

    public final View footerDivider;

    private RecyclerListBinding(ConstraintLayout rootView, ImageOverlayBinding headerSection,
            ImageView imageOne, ImageView imageTwo, ImageView imageThree, RecyclerView listView,
            View dividerView, TextView textOne, TextView textTwo, TextView textThree, TextView textFour,
            TextView textFive, TextView textSix, View footerDivider) {
        this.root = rootView;
        this.headerSection = headerSection;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.listView = listView;
        this.dividerView = dividerView;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
        this.textSix = textSix;
        this.footerDivider = footerDivider;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static RecyclerListBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating without attaching returns the layout's own root for bind; attaching happens
        // afterwards by hand, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(ResourceIdsAlpha.recycler_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RecyclerListBinding bind(View rootView) {
        // A failed lookup leaves the block with id holding the missing view's ID.
        int id;
        // Each step stores its ID in id before the lookup, so a break leaves id naming the first
        // missing view. Because the overlay comes first, if both image_overlay and list_text_six
        // are absent the message names image_overlay.
        missingId: {
            id = ViewIds2.image_overlay;
            View headerSectionView = ViewBindings.findChildViewById(rootView, id);
            if (headerSectionView == null) {
                break missingId;
            }
            // The nested binding is built before the remaining lookups, so an exception from
            // ImageOverlayBinding.bind leaves this method directly and is not turned into the
            // missing-view message.
            ImageOverlayBinding headerSection = ImageOverlayBinding.bind(headerSectionView);
            id = ViewIds2.list_image_one;
            ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
            if (imageOne == null) {
                break missingId;
            }
            id = ViewIds2.list_image_two;
            ImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
            if (imageTwo == null) {
                break missingId;
            }
            // item_image and item_divider are the same ViewIds2 constants the card_text binding
            // looks up, so both layouts use those IDs.
            id = ViewIds2.item_image;
            ImageView imageThree = ViewBindings.findChildViewById(rootView, id);
            if (imageThree == null) {
                break missingId;
            }
            id = ViewIds2.list_view;
            RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }
            id = ViewIds2.item_divider;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }
            id = ViewIds2.list_text_one;
            TextView textOne = ViewBindings.findChildViewById(rootView, id);
            if (textOne == null) {
                break missingId;
            }
            id = ViewIds2.list_text_two;
            TextView textTwo = ViewBindings.findChildViewById(rootView, id);
            if (textTwo == null) {
                break missingId;
            }
            id = ViewIds2.list_text_three;
            TextView textThree = ViewBindings.findChildViewById(rootView, id);
            if (textThree == null) {
                break missingId;
            }
            id = ViewIds2.list_text_four;
            TextView textFour = ViewBindings.findChildViewById(rootView, id);
            if (textFour == null) {
                break missingId;
            }
            id = ViewIds2.list_text_five;
            TextView textFive = ViewBindings.findChildViewById(rootView, id);
            if (textFive == null) {
                break missingId;
            }
            id = ViewIds2.list_text_six;
            TextView textSix = ViewBindings.findChildViewById(rootView, id);
            if (textSix == null) {
                break missingId;
            }
            id = ViewIds2.list_footer_divider;
            View footerDivider = ViewBindings.findChildViewById(rootView, id);
            if (footerDivider == null) {
                break missingId;
            }
            // The root cast happens only after all thirteen lookups succeed, so a root of another
            // type passes every lookup and then fails with ClassCastException.
            return new RecyclerListBinding((ConstraintLayout) rootView, headerSection, imageOne, imageTwo,
                    imageThree, listView, dividerView, textOne, textTwo, textThree, textFour, textFive,
                    textSix, footerDivider);
        }
        // Reached only through a break; getResourceName turns id into its package:type/entry name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
