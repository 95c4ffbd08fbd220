/*
 * Binds a profile header under a ConstraintLayout root: a nested header layout, avatar and badge
 * images, a name text, an action row, a divider and a subtitle text. bind finds the header layout
 * first, then treats the root itself as the container layout, and continues through the remaining
 * children in order. The first child not found stops the chain, and its id is reported in the
 * thrown exception. inflate inflates the header resource and then calls bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.ResourceIdsAlpha;
import app.res.ViewIds2;
import androidx.viewbinding.ViewBindings;

public final class ProfileHeaderBinding {

    public final LinearLayout actionRow;

    public final AppCompatImageView avatarImage;

    public final AppCompatImageView badgeImage;

    /**
     * Always the same object as rootView, set from the root in bind.
     */
    public final ConstraintLayout containerLayout;

    public final View divider;

    public final ConstraintLayout headerLayout;

    public final AppCompatTextView nameText;

    /**
     * Exposed only through getRoot; unlike the other bindings here, this class has no getRootView.
     */
    private final ConstraintLayout rootView;

    public final TextView subtitleText;

    private ProfileHeaderBinding(ConstraintLayout rootView, ConstraintLayout headerLayout,
            ConstraintLayout containerLayout, AppCompatImageView avatarImage,
            AppCompatImageView badgeImage, AppCompatTextView nameText, LinearLayout actionRow,
            View divider, TextView subtitleText) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.containerLayout = containerLayout;
        this.avatarImage = avatarImage;
        this.badgeImage = badgeImage;
        this.nameText = nameText;
        this.actionRow = actionRow;
        this.divider = divider;
        this.subtitleText = subtitleText;
    }

    public static ProfileHeaderBinding bind(View rootView) {
        int id = ViewIds2.profileHeaderLayout;
        ConstraintLayout headerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (headerLayout != null) {
            // The root view doubles as the container layout
            ConstraintLayout containerLayout = (ConstraintLayout) rootView;
            // The container cast above runs as soon as the header is found, so a root of the wrong
            // type fails before any further child is searched.
            id = ViewIds2.profileAvatar;
            AppCompatImageView avatarImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (avatarImage != null) {
                id = ViewIds2.profileBadge;
                AppCompatImageView badgeImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                if (badgeImage != null) {
                    id = ViewIds2.profileName;
                    AppCompatTextView nameText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                    if (nameText != null) {
                        id = ViewIds2.profileActionRow;
                        LinearLayout actionRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                        if (actionRow != null) {
                            // DetailPanelBinding uses the same divider id to fill its overlay
                            // field; here it fills divider.
                            id = ViewIds2.divider;
                            View divider = ViewBindings.findChildViewById(rootView, id);
                            if (divider != null) {
                                id = ViewIds2.profileSubtitle;
                                TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (subtitleText != null) {
                                    // rootView and containerLayout receive the same root, so the
                                    // constructor stores it twice.
                                    return new ProfileHeaderBinding((ConstraintLayout) rootView, headerLayout, containerLayout, avatarImage, badgeImage, nameText, actionRow, divider, subtitleText);
                                }
                            }
                        }
                    }
                }
            }
        }

        // For example, if the badge is missing, the avatar was already found, id holds
        // profileBadge, and the name, row, divider and subtitle are never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static ProfileHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        // Passing parent with attachToRoot false lets it supply layout parameters; the view is
        // added only when asked, and parent must then be non-null.
        View root = inflater.inflate(ResourceIdsAlpha.profileHeader, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
