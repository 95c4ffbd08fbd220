/*
 * Binds the toolbar_scroll layout, a ConstraintLayout tree holding a toolbar, a scroll view, rows,
 * groups, images and labels, to typed references. inflate builds the tree and passes its root to
 * bind. bind looks up each required descendant by ViewIds2 constant in a fixed order and stops
 * with a NullPointerException naming the first ID that is not found. The lookups use generic local
 * names such as image_one or label_three. The constructor maps them by position onto fields with
 * other names, so the order of arguments between bind and the constructor must stay aligned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import app.res.ResourceIdsAlpha;
import app.res.ViewIds2;
import androidx.viewbinding.ViewBindings;

public final class ToolbarScrollBinding {
    /**
     * The ConstraintLayout root returned by getRoot; cardLayout refers to the same instance.
     */
    private final ConstraintLayout root;

    public final FrameLayout frameHost;

    /**
     * Not looked up by ID: bind assigns the cast root here, so cardLayout and getRoot() return the
     * same view.
     */
    public final ConstraintLayout cardLayout;

    public final ConstraintLayout contentLayout;

    public final ConstraintLayout overlayLayout;

    /**
     * ConstraintLayout Group helpers are found by ID like ordinary views and held as Group.
     */
    public final Group groupPrimary;

    public final Group groupSecondary;

    public final ImageView speakButton;

    public final ImageView messageButton;

    public final ImageView imageThree;

    public final ImageView imageFour;

    public final TextView speakTitle;

    public final LinearLayout rowOne;

    public final TextView speakSubtitle;

    public final ImageView locationStatusIcon;

    public final TextView locationStatusText;

    public final LinearLayout rowTwo;

    public final TextView messageTitle;

    public final ImageView microphoneStatusIcon;

    public final TextView microphoneStatusText;

    public final TextView messageSubtitle;

    public final FrameLayout locationSharingFrame;

    public final LinearLayout rowThree;

    public final ScrollView scrollView;

    public final Toolbar toolbar;

    public final TextView titleText;

    public final View divider;

    /**
     * Parameter names differ from field names for the renamed views. imageOne, imageTwo, imageFive
     * and imageSix go to speakButton, messageButton, locationStatusIcon and microphoneStatusIcon.
     * labelOne to labelSix go to speakTitle, speakSubtitle, locationStatusText, messageTitle,
     * microphoneStatusText and messageSubtitle, and frameTwo goes to locationSharingFrame.
     * Matching is by position only.
     */
    private ToolbarScrollBinding(ConstraintLayout rootView, FrameLayout frameHost,
            ConstraintLayout cardLayout, ConstraintLayout contentLayout, ConstraintLayout overlayLayout,
            Group groupPrimary, Group groupSecondary, ImageView imageOne, ImageView imageTwo,
            ImageView imageThree, ImageView imageFour, TextView labelOne, LinearLayout rowOne,
            TextView labelTwo, ImageView imageFive, TextView labelThree, LinearLayout rowTwo,
            TextView labelFour, ImageView imageSix, TextView labelFive, TextView labelSix,
            FrameLayout frameTwo, LinearLayout rowThree, ScrollView scrollView, Toolbar toolbar,
            TextView titleText, View divider) {
        this.root = rootView;
        this.frameHost = frameHost;
        this.cardLayout = cardLayout;
        this.contentLayout = contentLayout;
        this.overlayLayout = overlayLayout;
        this.groupPrimary = groupPrimary;
        this.groupSecondary = groupSecondary;
        this.speakButton = imageOne;
        this.messageButton = imageTwo;
        this.imageThree = imageThree;
        this.imageFour = imageFour;
        this.speakTitle = labelOne;
        this.rowOne = rowOne;
        this.speakSubtitle = labelTwo;
        this.locationStatusIcon = imageFive;
        this.locationStatusText = labelThree;
        this.rowTwo = rowTwo;
        this.messageTitle = labelFour;
        this.microphoneStatusIcon = imageSix;
        this.microphoneStatusText = labelFive;
        this.messageSubtitle = labelSix;
        this.locationSharingFrame = frameTwo;
        this.rowThree = rowThree;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.divider = divider;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static ToolbarScrollBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating without attaching returns the layout's own root, which bind casts; when
        // attachToParent is true the view is added by hand, so the parent must be non-null.
        View root = inflater.inflate(ResourceIdsAlpha.toolbar_scroll, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ToolbarScrollBinding bind(View rootView) {
        // A failed lookup leaves the block with id holding the missing view's ID.
        int id;
        // Each step writes its ID to id before searching, so a break leaves id naming the first
        // missing view. For example, with label_two and toolbar both absent, the lookups stop at
        // label_two and the message names it.
        missingId: {
            id = ViewIds2.frame_host;
            FrameLayout frameHost = ViewBindings.findChildViewById(rootView, id);
            if (frameHost == null) {
                break missingId;
            }
            // The root is cast right after the frame_host lookup. A root that is not a
            // ConstraintLayout therefore fails here with ClassCastException rather than the
            // missing-view error, unless frame_host is already absent.
            ConstraintLayout cardLayout = (ConstraintLayout) rootView;
            id = ViewIds2.card_content;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = ViewIds2.overlay_layout;
            ConstraintLayout overlayLayout = ViewBindings.findChildViewById(rootView, id);
            if (overlayLayout == null) {
                break missingId;
            }
            id = ViewIds2.group_primary;
            // findChildViewById returns its generic type, so the cast to Group happens at this
            // assignment; a view of another type under this ID throws ClassCastException here.
            Group groupPrimary = ViewBindings.findChildViewById(rootView, id);
            if (groupPrimary == null) {
                break missingId;
            }
            id = ViewIds2.group_secondary;
            Group groupSecondary = ViewBindings.findChildViewById(rootView, id);
            if (groupSecondary == null) {
                break missingId;
            }
            // The image and label IDs from here on are stored under the speak, message, location
            // and microphone field names through the constructor's positional mapping. The order
            // of these lookups decides which missing view is reported first.
            id = ViewIds2.image_one;
            ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
            if (imageOne == null) {
                break missingId;
            }
            id = ViewIds2.image_two;
            ImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
            if (imageTwo == null) {
                break missingId;
            }
            id = ViewIds2.image_three;
            ImageView imageThree = ViewBindings.findChildViewById(rootView, id);
            if (imageThree == null) {
                break missingId;
            }
            id = ViewIds2.image_four;
            ImageView imageFour = ViewBindings.findChildViewById(rootView, id);
            if (imageFour == null) {
                break missingId;
            }
            id = ViewIds2.label_one;
            TextView labelOne = ViewBindings.findChildViewById(rootView, id);
            if (labelOne == null) {
                break missingId;
            }
            id = ViewIds2.row_one;
            LinearLayout rowOne = ViewBindings.findChildViewById(rootView, id);
            if (rowOne == null) {
                break missingId;
            }
            id = ViewIds2.label_two;
            TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
            if (labelTwo == null) {
                break missingId;
            }
            id = ViewIds2.image_five;
            ImageView imageFive = ViewBindings.findChildViewById(rootView, id);
            if (imageFive == null) {
                break missingId;
            }
            id = ViewIds2.label_three;
            TextView labelThree = ViewBindings.findChildViewById(rootView, id);
            if (labelThree == null) {
                break missingId;
            }
            id = ViewIds2.row_two;
            LinearLayout rowTwo = ViewBindings.findChildViewById(rootView, id);
            if (rowTwo == null) {
                break missingId;
            }
            id = ViewIds2.label_four;
            TextView labelFour = ViewBindings.findChildViewById(rootView, id);
            if (labelFour == null) {
                break missingId;
            }
            id = ViewIds2.image_six;
            ImageView imageSix = ViewBindings.findChildViewById(rootView, id);
            if (imageSix == null) {
                break missingId;
            }
            id = ViewIds2.label_five;
            TextView labelFive = ViewBindings.findChildViewById(rootView, id);
            if (labelFive == null) {
                break missingId;
            }
            id = ViewIds2.label_six;
            TextView labelSix = ViewBindings.findChildViewById(rootView, id);
            if (labelSix == null) {
                break missingId;
            }
            id = ViewIds2.frame_two;
            FrameLayout frameTwo = ViewBindings.findChildViewById(rootView, id);
            if (frameTwo == null) {
                break missingId;
            }
            id = ViewIds2.row_three;
            LinearLayout rowThree = ViewBindings.findChildViewById(rootView, id);
            if (rowThree == null) {
                break missingId;
            }
            id = ViewIds2.scroll_view;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }
            id = ViewIds2.toolbar;
            // This is the androidx.appcompat Toolbar type, so the view under this ID must be that
            // class or a subclass.
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = ViewIds2.toolbar_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = ViewIds2.toolbar_divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }
            // rootView is passed twice, once freshly cast for root and once as cardLayout from the
            // earlier cast; both are the same object.
            return new ToolbarScrollBinding((ConstraintLayout) rootView, frameHost, cardLayout,
                    contentLayout, overlayLayout, groupPrimary, groupSecondary, imageOne, imageTwo,
                    imageThree, imageFour, labelOne, rowOne, labelTwo, imageFive, labelThree, rowTwo,
                    labelFour, imageSix, labelFive, labelSix, frameTwo, rowThree, scrollView, toolbar,
                    titleText, divider);
        }
        // Reached only through a break. getResourceName turns id into its package:type/entry name
        // for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
