/*
 * Wraps the card layout: a cover image, title and subtitle texts, a nested overlay binding and a
 * footer divider, all required. inflate builds the view tree and passes it to bind, which resolves
 * the children in a fixed order. The nested overlay is bound from its own included root before the
 * footer divider is checked. A missing view at any step ends in one exception naming the id of
 * that step.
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

public final class CardBinding {
    /**
     * Set from ImageOverlayBinding.bind on the included_info view, so its children are looked up
     * inside that view only.
     */
    public final ImageOverlayBinding includedInfo;
    private final ConstraintLayout root;
    public final ImageView coverImage;
    public final View footerDivider;
    public final TextView subtitleText;
    public final TextView titleText;

    private CardBinding(ConstraintLayout root, ImageView coverImage, TextView titleText, TextView subtitleText, ImageOverlayBinding includedInfo,
            View footerDivider) {
        this.root = root;
        this.coverImage = coverImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.includedInfo = includedInfo;
        this.footerDivider = footerDivider;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static CardBinding bind(View rootView) {
        // id is reassigned before each lookup, so the final exception names the step that failed.
        // For example, if cover_image and card_title_text are found but card_subtitle_text is not,
        // the message names card_subtitle_text and the last two lookups are skipped.
        int id = ViewIds2.cover_image;
        ImageView coverImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (coverImage != null) {
            id = ViewIds2.card_title_text;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
                id = ViewIds2.card_subtitle_text;
                TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (subtitleText != null) {
                    id = ViewIds2.included_info;
                    View bind = ViewBindings.findChildViewById(rootView, id);
                    if (bind != null) {
                        // Any exception from the nested bind propagates before footer_divider is
                        // looked up, so its message can name an id inside the overlay rather than
                        // one of this layout.
                        ImageOverlayBinding includedInfo = ImageOverlayBinding.bind(bind);
                        id = ViewIds2.footer_divider;
                        View footerDivider = ViewBindings.findChildViewById(rootView, id);
                        if (footerDivider != null) {
                            // The cast runs only after every lookup succeeds; a root that is not a
                            // ConstraintLayout then fails with a ClassCastException.
                            return new CardBinding((ConstraintLayout) rootView, coverImage, titleText, subtitleText, includedInfo, footerDivider);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static CardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached, then added to parent only if attachToParent is true, in
        // which case parent must be non-null.
        View rootView = inflater.inflate(ResourceIdsAlpha.card, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }
}
