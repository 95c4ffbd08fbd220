/*
 * Binds a panel of one button, three images, five texts and an included status bar under a
 * ConstraintLayout root. bind checks each child in a fixed order, nesting each lookup inside the
 * previous success, and builds the binding only once all ten are found. The included status bar is
 * wrapped by PanelBinding.bind, so whatever that method checks runs as well. inflate reuses bind
 * after inflating the panel resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.ResourceIdsAlpha;
import app.res.ViewIds2;
import androidx.viewbinding.ViewBindings;

public final class ControlPanelBinding {

    public final ImageButton actionButton;

    public final ImageView imageOne;

    public final ImageView imageThree;

    public final ImageView imageTwo;

    public final TextView detailText;

    public final TextView extraText;

    public final TextView footerText;

    /**
     * Kept private and reached through getRootView, while every child view is exposed as a public
     * final field.
     */
    private final ConstraintLayout rootView;

    public final TextView titleText;

    public final TextView subtitleText;

    /**
     * A nested binding built from the included view, not the view itself.
     */
    public final PanelBinding statusBar;

    private ControlPanelBinding(ConstraintLayout rootView, ImageButton actionButton,
            ImageView imageOne, ImageView imageTwo, ImageView imageThree, TextView titleText,
            TextView subtitleText, TextView detailText, TextView extraText, TextView footerText,
            PanelBinding statusBar) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.extraText = extraText;
        this.footerText = footerText;
        this.statusBar = statusBar;
    }

    public static ControlPanelBinding bind(View rootView) {
        // Lookup order decides the error: the first missing child in this order is the one named
        // in the exception, since later ids are never tried. For example, if both the title and
        // the footer are absent, only the title id is reported.
        int id = ViewIds2.controlActionButton;
        ImageButton actionButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
        if (actionButton != null) {
            id = ViewIds2.controlImageOne;
            ImageView imageOne = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageOne != null) {
                id = ViewIds2.controlImageTwo;
                ImageView imageTwo = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (imageTwo != null) {
                    id = ViewIds2.controlImageThree;
                    ImageView imageThree = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (imageThree != null) {
                        id = ViewIds2.controlTitle;
                        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (titleText != null) {
                            // The subtitle field is filled from the messageText id, not a
                            // subtitle-named id; the same id backs the title in
                            // TwoTextFrameBinding.
                            id = ViewIds2.messageText;
                            TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (subtitleText != null) {
                                id = ViewIds2.controlDetail;
                                TextView detailText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (detailText != null) {
                                    id = ViewIds2.controlExtra;
                                    TextView extraText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (extraText != null) {
                                        id = ViewIds2.controlFooter;
                                        TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (footerText != null) {
                                            id = ViewIds2.statusBar;
                                            // The status bar is found as a plain View first, so a
                                            // missing include is reported here by its id before
                                            // PanelBinding.bind looks inside it.
                                            View statusBarView = ViewBindings.findChildViewById(rootView, id);
                                            if (statusBarView != null) {
                                                PanelBinding statusBar = PanelBinding.bind(statusBarView);
                                                // The root is cast only at the end, so a root that
                                                // is not a ConstraintLayout fails with
                                                // ClassCastException after all children were found.
                                                return new ControlPanelBinding((ConstraintLayout) rootView, actionButton, imageOne, imageTwo, imageThree, titleText, subtitleText, detailText, extraText, footerText, statusBar);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached whenever any lookup returns null; getResourceName turns the stored numeric id
        // into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static ControlPanelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        // Passing parent with attachToRoot false lets it supply layout parameters without
        // attaching; the view is added only when asked, and parent must then be non-null.
        View root = inflater.inflate(ResourceIdsAlpha.controlPanel, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ConstraintLayout getRootView() {
        return rootView;
    }
}
