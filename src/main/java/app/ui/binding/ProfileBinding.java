/*
 * Binds the profile layout: an avatar with a badge, two rows, an icon, name, subtitle, info and
 * status texts, and four dividers. inflate creates the layout from ResourceIdsAlpha.profile,
 * attaches it if asked, and passes the root to bind. bind first casts the root to ConstraintLayout
 * for contentLayout, then checks thirteen child ids in a fixed order and builds the instance only
 * when all of them resolve. The first absent id ends the search and is reported by resource name
 * in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.ResourceIdsAlpha;
import app.res.ViewIds2;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for the profile layout.
 */
public final class ProfileBinding {
    private final ConstraintLayout rootView;

    /**
     * Same object as the root; bind fills it by casting rootView, not by a lookup.
     */
    public final ConstraintLayout contentLayout;

    public final ImageView avatar;

    public final ImageView badge;

    /**
     * divider1 through divider4 come from ViewIds2.avatarDivider, contentDivider, infoDivider and
     * statusDivider, in that order.
     */
    public final View divider1;

    public final LinearLayout row1;

    public final LinearLayout row2;

    /**
     * Found under ViewIds2.trailingImage, the id that DetailBinding stores as image2 and
     * ContentInputBinding as secondImage.
     */
    public final ImageView icon;

    public final View divider2;

    public final TextView name;

    public final TextView subtitle;

    public final TextView info;

    public final TextView status;

    public final View divider3;

    public final View divider4;

    private ProfileBinding(
            ConstraintLayout rootView,
            ConstraintLayout contentLayout,
            ImageView avatar,
            ImageView badge,
            View divider1,
            LinearLayout row1,
            LinearLayout row2,
            ImageView icon,
            View divider2,
            TextView name,
            TextView subtitle,
            TextView info,
            TextView status,
            View divider3,
            View divider4) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.avatar = avatar;
        this.badge = badge;
        this.divider1 = divider1;
        this.row1 = row1;
        this.row2 = row2;
        this.icon = icon;
        this.divider2 = divider2;
        this.name = name;
        this.subtitle = subtitle;
        this.info = info;
        this.status = status;
        this.divider3 = divider3;
        this.divider4 = divider4;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * A root that is not a ConstraintLayout fails the first cast before any lookup. Each later
     * cast must match too: firstRow and secondRow must be LinearLayouts, so a row changed to
     * another layout type raises ClassCastException rather than the missing-view message. If, say,
     * the name and status texts are both absent, the seven checks before nameText pass and the
     * message names only nameText.
     */
    public static ProfileBinding bind(View rootView) {
        // Breaks out with the id of the first view that is missing.
        int id;
        missingId:
        {
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = ViewIds2.avatar;
            ImageView avatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = ViewIds2.badge;
            ImageView badge = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (badge == null) {
                break missingId;
            }

            id = ViewIds2.avatarDivider;
            View divider1 = ViewBindings.findChildViewById(rootView, id);
            if (divider1 == null) {
                break missingId;
            }

            id = ViewIds2.firstRow;
            LinearLayout row1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (row1 == null) {
                break missingId;
            }

            id = ViewIds2.secondRow;
            LinearLayout row2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (row2 == null) {
                break missingId;
            }

            id = ViewIds2.trailingImage;
            ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = ViewIds2.contentDivider;
            View divider2 = ViewBindings.findChildViewById(rootView, id);
            if (divider2 == null) {
                break missingId;
            }

            id = ViewIds2.nameText;
            TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = ViewIds2.subtitleText;
            TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = ViewIds2.infoText;
            TextView info = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (info == null) {
                break missingId;
            }

            id = ViewIds2.statusLabel;
            TextView status = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (status == null) {
                break missingId;
            }

            id = ViewIds2.infoDivider;
            View divider3 = ViewBindings.findChildViewById(rootView, id);
            if (divider3 == null) {
                break missingId;
            }

            id = ViewIds2.statusDivider;
            View divider4 = ViewBindings.findChildViewById(rootView, id);
            if (divider4 == null) {
                break missingId;
            }

            // The root is passed twice, once as rootView and once as contentLayout.
            return new ProfileBinding(
                    (ConstraintLayout) rootView, contentLayout, avatar, badge, divider1, row1, row2,
                    icon, divider2, name, subtitle, info, status, divider3, divider4);
        }
        // Turns the numeric id into its resource name; id is the one whose lookup just returned
        // null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflation uses attachToRoot false so bind gets the layout's root; attaching follows through
     * addView, which needs a non-null parent.
     */
    public static ProfileBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(ResourceIdsAlpha.profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
