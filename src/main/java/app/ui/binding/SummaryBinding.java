/*
 * Gives typed access to a summary layout: a ConstraintLayout root holding a LinearLayout and
 * total, tax and discount texts. inflate builds the tree from layout_summary and hands the root to
 * bind, which throws on the first required child it cannot find.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.R;

/**
 * Binding class for summary layout.
 */
public final class SummaryBinding {

    /**
     * Root constraint layout
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Group container for summary items
     */
    @NonNull
    public final LinearLayout summaryLayout;

    /**
     * Total amount display
     */
    @NonNull
    public final TextView totalText;

    /**
     * Tax amount display
     */
    @NonNull
    public final TextView taxText;

    /**
     * Discount amount display
     */
    @NonNull
    public final TextView discountText;

    /**
     * Private; bind is the only caller and passes four children it has checked for null.
     */
    private SummaryBinding(@NonNull ConstraintLayout rootView,
                       @NonNull LinearLayout summaryLayout,
                       @NonNull TextView totalText,
                       @NonNull TextView taxText,
                       @NonNull TextView discountText) {
        this.rootView = rootView;
        this.summaryLayout = summaryLayout;
        this.totalText = totalText;
        this.taxText = taxText;
        this.discountText = discountText;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates layout_summary. attachToParent true requires a non-null parent, because the root is
     * added with parent.addView.
     */
    @NonNull
    public static SummaryBinding inflate(@NonNull LayoutInflater inflater,
                                     @Nullable ViewGroup parent,
                                     boolean attachToParent) {
        // attachToRoot false returns the summary root itself, which bind then casts; parent still
        // decides the layout params type.
        View root = inflater.inflate(R.layout.layout_summary, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up summary_layout, total_text, tax_text and discount_text in that order. A missing id
     * throws NullPointerException naming it, so with tax_text and discount_text both absent the
     * message names tax_text.
     */
    @NonNull
    public static SummaryBinding bind(@NonNull View view) {
        // Summary container
        int layoutKey = R.id.summary_layout;
        LinearLayout summaryLayout = (LinearLayout) ViewBindings.findChildViewById(view, layoutKey);
        if (summaryLayout == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(layoutKey));
        }

        // Total text
        int totalKey = R.id.total_text;
        TextView totalText = (TextView) ViewBindings.findChildViewById(view, totalKey);
        if (totalText == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(totalKey));
        }

        // Tax text
        int taxKey = R.id.tax_text;
        TextView taxText = (TextView) ViewBindings.findChildViewById(view, taxKey);
        if (taxText == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(taxKey));
        }

        // Discount text
        int discountKey = R.id.discount_text;
        TextView discountText = (TextView) ViewBindings.findChildViewById(view, discountKey);
        if (discountText == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(discountKey));
        }

        // The root cast runs after the four lookups, so a root of another class fails here with
        // ClassCastException.
        return new SummaryBinding((ConstraintLayout) view,
                                summaryLayout, totalText,
                                taxText, discountText);
    }
}
