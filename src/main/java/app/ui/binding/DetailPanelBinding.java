/*
 * Binds a detail panel of a header include, a cover image, an overlay view and five text views
 * under a ConstraintLayout root. The header is found first and wrapped by ImageTextBinding.bind
 * right away, so whatever that method checks happens before the other children are searched. bind
 * stops at the first absent child and reports its id; inflate inflates the panel resource and
 * hands the result to bind.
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

public final class DetailPanelBinding {

    public final ImageView coverImage;

    public final TextView detailText;

    public final ImageTextBinding headerBar;

    public final TextView extraText;

    public final TextView footerText;

    /**
     * A plain View with no narrower type, looked up under the divider id.
     */
    public final View overlay;

    public final TextView primaryText;

    private final ConstraintLayout rootView;

    public final TextView secondaryText;

    private DetailPanelBinding(ConstraintLayout rootView, ImageTextBinding headerBar,
            ImageView coverImage, View overlay, TextView primaryText, TextView secondaryText,
            TextView detailText, TextView extraText, TextView footerText) {
        this.rootView = rootView;
        this.headerBar = headerBar;
        this.coverImage = coverImage;
        this.overlay = overlay;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.detailText = detailText;
        this.extraText = extraText;
        this.footerText = footerText;
    }

    /**
     * getRoot and getRootView return the same root, so either can be used.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static DetailPanelBinding bind(View rootView) {
        int id = ViewIds2.detailHeader;
        View headerBarView = ViewBindings.findChildViewById(rootView, id);
        if (headerBarView != null) {
            // Unlike the status bar in ControlPanelBinding, the header is wrapped immediately
            // after it is found, ahead of the checks for the other children.
            ImageTextBinding headerBar = ImageTextBinding.bind(headerBarView);
            id = ViewIds2.coverImage;
            ImageView coverImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (coverImage != null) {
                id = ViewIds2.divider;
                // The divider id fills the overlay field; no cast is applied, so any view type is
                // accepted here.
                View overlay = ViewBindings.findChildViewById(rootView, id);
                if (overlay != null) {
                    id = ViewIds2.detailPrimary;
                    TextView primaryText = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (primaryText != null) {
                        id = ViewIds2.detailSecondary;
                        TextView secondaryText = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (secondaryText != null) {
                            id = ViewIds2.detailText;
                            TextView detailText = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (detailText != null) {
                                id = ViewIds2.detailExtra;
                                TextView extraText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (extraText != null) {
                                    id = ViewIds2.detailFooter;
                                    TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (footerText != null) {
                                        return new DetailPanelBinding((ConstraintLayout) rootView, headerBar, coverImage, overlay, primaryText, secondaryText, detailText, extraText, footerText);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // id holds whichever lookup failed; for example, a missing cover image stops the chain
        // there and the message names the cover image id, with the texts never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static DetailPanelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        // Passing parent with attachToRoot false lets it supply layout parameters without
        // attaching; the view is added only when asked, and parent must then be non-null.
        View root = inflater.inflate(ResourceIdsAlpha.detailPanel, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ConstraintLayout getRootView() {
        return rootView;
    }
}
