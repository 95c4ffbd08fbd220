/*
 * Binds a card layout by finding its three required children under the card root and holding them
 * in public fields. inflate builds the layout from a resource and routes it through bind, so both
 * entry points share the same checks. A missing child aborts with a NullPointerException naming
 * the absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.res.ResourceIdsAlpha;
import app.res.ViewIds2;
import androidx.viewbinding.ViewBindings;

public final class CardItemBinding2 {

    private final CardView rootView;

    public final ImageButton actionButton;

    public final LinearLayout buttonRow;

    public final CardView cardView;

    public final TextView titleText;

    private CardItemBinding2(CardView rootView, CardView cardView, ImageButton actionButton,
            LinearLayout buttonRow, TextView titleText) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.actionButton = actionButton;
        this.buttonRow = buttonRow;
        this.titleText = titleText;
    }

    public static CardItemBinding2 bind(View rootView) {
        // The root itself is the card, so cardView and rootView end up as the same object.
        CardView cardView = (CardView) rootView;

        // id is reassigned before each lookup, so when a check fails it still holds the id that
        // was not found, and the thrown message names that one.
        int id = ViewIds2.cardActionButton;
        ImageButton actionButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
        if (actionButton != null) {
            id = ViewIds2.cardButtonRow;
            LinearLayout buttonRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (buttonRow != null) {
                id = ViewIds2.cardTitle;
                TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (titleText != null) {
                    return new CardItemBinding2((CardView) rootView, cardView, actionButton, buttonRow, titleText);
                }
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static CardItemBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        // Inflating with attachToRoot false lets the parent supply layout parameters without
        // adding the view; it is added by hand below only when asked, and parent must then be
        // non-null.
        View root = inflater.inflate(ResourceIdsAlpha.cardItem2, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    public CardView getRootView() {
        return rootView;
    }
}
