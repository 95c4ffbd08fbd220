/*
 * Wraps the detail layout, whose ConstraintLayout root must hold nine TextViews: title, subtitle,
 * date, author, summary, rating, price, status and footer. inflate builds the tree and delegates
 * to bind. bind looks the nine views up one after another and builds the binding only when all are
 * present. The first missing view stops the chain and is named in the thrown exception.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.ResourceIdsAlpha;
import app.res.ViewIds2;
import androidx.viewbinding.ViewBindings;

public final class DetailBinding4 {
    private final ConstraintLayout root;
    /**
     * All nine TextView fields are non-null once an instance exists, because bind constructs one
     * only after every lookup has succeeded.
     */
    public final TextView authorText;
    public final TextView dateText;
    public final TextView footerText;
    public final TextView priceText;
    public final TextView ratingText;
    public final TextView statusText;
    public final TextView subtitleText;
    public final TextView summaryText;
    public final TextView titleText;

    /**
     * Parameters follow bind's lookup order, not the order the fields are declared in, so both
     * must change together when a view is added or removed.
     */
    private DetailBinding4(ConstraintLayout root, TextView titleText, TextView subtitleText, TextView dateText, TextView authorText,
            TextView summaryText, TextView ratingText, TextView priceText, TextView statusText, TextView footerText) {
        this.root = root;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.dateText = dateText;
        this.authorText = authorText;
        this.summaryText = summaryText;
        this.ratingText = ratingText;
        this.priceText = priceText;
        this.statusText = statusText;
        this.footerText = footerText;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static DetailBinding4 bind(View rootView) {
        // id tracks the current step, so the exception names the first view not found. For
        // example, if the first six lookups succeed and detail_price_text is missing, the message
        // names detail_price_text and the status and footer lookups never run. Each cast to
        // TextView fails with a ClassCastException if the view under that id has another type.
        int id = ViewIds2.detail_title_text;
        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (titleText != null) {
            id = ViewIds2.detail_subtitle_text;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText != null) {
                id = ViewIds2.detail_date_text;
                TextView dateText = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (dateText != null) {
                    id = ViewIds2.detail_author_text;
                    TextView authorText = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (authorText != null) {
                        id = ViewIds2.detail_summary_text;
                        TextView summaryText = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (summaryText != null) {
                            id = ViewIds2.detail_rating_text;
                            TextView ratingText = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (ratingText != null) {
                                id = ViewIds2.detail_price_text;
                                TextView priceText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (priceText != null) {
                                    id = ViewIds2.detail_status_text;
                                    TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (statusText != null) {
                                        id = ViewIds2.detail_footer_text;
                                        TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (footerText != null) {
                                            // The root cast happens only here, after all nine
                                            // lookups, so a root that is not a ConstraintLayout
                                            // fails with a ClassCastException at this point.
                                            return new DetailBinding4((ConstraintLayout) rootView, titleText, subtitleText, dateText, authorText, summaryText, ratingText, priceText, statusText, footerText);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message;
        // it is reached only when some lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static DetailBinding4 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching; parent receives the view only when attachToParent is true
        // and must then be non-null.
        View rootView = inflater.inflate(ResourceIdsAlpha.detail4, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }
}
