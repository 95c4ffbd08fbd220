package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.ViewIds2;
import com.dalsanex.rtm.R;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the {@code card_message} layout (the alert's own message rows).
 *
 * <p>This class provides type-safe access to view objects inside this layout.
 */
public final class CardTextBinding2 {

    /**
     * Set once by the constructor from a single bind call; no field is ever null on a built
     * binding.
     */
    private final ConstraintLayout root;
    public final CardView cardView;
    public final TextView subtitleText;
    public final TextView titleText;

    private CardTextBinding2(
            ConstraintLayout root,
            CardView cardView,
            TextView subtitleText,
            TextView titleText) {
        this.root = root;
        this.cardView = cardView;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates a new instance of CardTextBinding2 into an optional parent.
     *
     * @param inflater The LayoutInflater used to inflate the layout.
     * @param parent Optional parent to which the layout is attached.
     * @param attachToParent Whether to attach the inflated view to the parent.
     * @return A new instance of CardTextBinding2 bound to the inflated view hierarchy.
     */
    public static CardTextBinding2 inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // false keeps the returned view as this layout's root; a given parent only supplies layout
        // params.
        View root = inflater.inflate(R.layout.card_message, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds an existing view hierarchy to this binding class.
     *
     * @param rootView The root view of the inflated layout.
     * @return A new instance of CardTextBinding2 bound to the provided view hierarchy.
     * @throws NullPointerException If any required view in the layout is missing.
     */
    public static CardTextBinding2 bind(View rootView) {
        // Reused so each exception message names the ID whose lookup failed.
        int viewId;

        // Checked in the order card, title, subtitle, stopping at the first missing view.
        viewId = ViewIds2.cardView;
        // A view with this ID that is not a CardView throws ClassCastException rather than the
        // NullPointerException below.
        CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, viewId);
        if (cardView == null) {
                    throw new NullPointerException(
                            "Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(viewId)));
        }

        viewId = ViewIds2.cardTitle;
        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, viewId);
        if (titleText == null) {
                    throw new NullPointerException(
                            "Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(viewId)));
        }

        viewId = ViewIds2.cardSubtitle;
        TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, viewId);
        if (subtitleText == null) {
                    throw new NullPointerException(
                            "Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(viewId)));
        }

        return new CardTextBinding2((ConstraintLayout) rootView, cardView, subtitleText, titleText);
    }
}
