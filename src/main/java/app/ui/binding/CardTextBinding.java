/*
 * Binds the card_text layout to typed view references. inflate builds the view tree and passes its
 * root to bind. bind looks up seven required descendants in a fixed order, wraps the included
 * status section in a ProfileStatusBinding, and returns a holder of final fields. The first lookup
 * that returns null ends bind with a NullPointerException naming that view's resource, so a caller
 * gets either every reference or none.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.ResourceIdsAlpha;
import app.res.ViewIds2;
import androidx.viewbinding.ViewBindings;

public final class CardTextBinding {
    /**
     * The view passed to bind, cast to ConstraintLayout; it is private and reached only through
     * getRoot.
     */
    private final ConstraintLayout root;

    public final ImageView imageView;

    public final View divider;

    public final TextView textOne;

    public final TextView textTwo;

    public final TextView textThree;

    /**
     * Binding for the included section found under profile_status, created by
     * ProfileStatusBinding.bind on that view rather than by looking up its children here.
     */
    public final ProfileStatusBinding cardSection;

    public final View dividerTwo;

    private CardTextBinding(ConstraintLayout rootView, ImageView imageView, View divider,
            TextView textOne, TextView textTwo, TextView textThree, ProfileStatusBinding cardSection,
            View dividerTwo) {
        this.root = rootView;
        this.imageView = imageView;
        this.divider = divider;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.cardSection = cardSection;
        this.dividerTwo = dividerTwo;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static CardTextBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach set to false makes inflate return the layout's own root instead of
        // the parent, which is what bind expects; attaching is then done by hand, so
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(ResourceIdsAlpha.card_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CardTextBinding bind(View rootView) {
        // A failed lookup leaves the block with id holding the missing view's ID.
        int id;
        // Every lookup assigns its ID to id before searching, so a break leaves id naming the
        // first missing view; for example, if only card_text_two is absent, item_image,
        // item_divider and card_text_one are found and the message names card_text_two.
        missingId: {
            id = ViewIds2.item_image;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }
            id = ViewIds2.item_divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }
            id = ViewIds2.card_text_one;
            TextView textOne = ViewBindings.findChildViewById(rootView, id);
            if (textOne == null) {
                break missingId;
            }
            id = ViewIds2.card_text_two;
            TextView textTwo = ViewBindings.findChildViewById(rootView, id);
            if (textTwo == null) {
                break missingId;
            }
            id = ViewIds2.card_text_three;
            TextView textThree = ViewBindings.findChildViewById(rootView, id);
            if (textThree == null) {
                break missingId;
            }
            id = ViewIds2.profile_status;
            View cardSectionView = ViewBindings.findChildViewById(rootView, id);
            if (cardSectionView == null) {
                break missingId;
            }
            ProfileStatusBinding cardSection = ProfileStatusBinding.bind(cardSectionView);
            id = ViewIds2.card_divider;
            View dividerTwo = ViewBindings.findChildViewById(rootView, id);
            if (dividerTwo == null) {
                break missingId;
            }
            // The root is cast only after all seven lookups succeed, so a root that is not a
            // ConstraintLayout passes every lookup and then fails here with ClassCastException.
            return new CardTextBinding((ConstraintLayout) rootView, imageView, divider, textOne, textTwo,
                    textThree, cardSection, dividerTwo);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
