/*
 * Binds a list-row layout rooted at a ConstraintLayout that holds one icon, seven text views and a
 * divider. bind looks up each required child in a fixed order, stops at the first one that is
 * missing, and builds the binding only when all nine are present. inflate builds the tree from
 * ResourceIdsAlpha.listItemLayout, optionally attaches it to a parent and then binds it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIdsAlpha;
import app.res.ViewIds2;

/**
 * The constructor is private, so instances come only through bind or inflate, and every public
 * field is non-null once an instance exists.
 */
public final class ListItemBinding {
    private final ConstraintLayout root;
    public final AppCompatImageView icon;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView timeText;
    public final AppCompatTextView countText;
    public final AppCompatTextView statusText;
    public final AppCompatTextView detailText;
    public final AppCompatTextView actionText;
    /**
     * Typed as plain View, so any view class is accepted at the divider id.
     */
    public final View divider;

    private ListItemBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView icon,
                            @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText,
                            @NonNull AppCompatTextView timeText, @NonNull AppCompatTextView countText,
                            @NonNull AppCompatTextView statusText, @NonNull AppCompatTextView detailText,
                            @NonNull AppCompatTextView actionText, @NonNull View divider) {
        this.root = root;
        this.icon = icon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.timeText = timeText;
        this.countText = countText;
        this.statusText = statusText;
        this.detailText = detailText;
        this.actionText = actionText;
        this.divider = divider;
    }

    /**
     * Each lookup is nested inside the previous null check. The local id is overwritten before
     * every lookup, so when a branch fails, id names exactly the child that was not found. For
     * example, if icon and titleText are found but subtitleText is not, id is itemSubtitleText
     * when control falls through to the throw.
     */
    @NonNull
    public static ListItemBinding bind(@NonNull View rootView) {
        int id = ViewIds2.itemIcon;
        // A child whose id matches but whose class differs fails this cast with
        // ClassCastException, not with the missing-view NullPointerException.
        AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        if (icon != null) {
            id = ViewIds2.itemTitleText;
            AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
                id = ViewIds2.itemSubtitleText;
                AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                if (subtitleText != null) {
                    id = ViewIds2.itemTimeText;
                    AppCompatTextView timeText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                    if (timeText != null) {
                        id = ViewIds2.itemCountText;
                        AppCompatTextView countText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                        if (countText != null) {
                            id = ViewIds2.itemStatusText;
                            AppCompatTextView statusText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                            if (statusText != null) {
                                id = ViewIds2.itemDetailText;
                                AppCompatTextView detailText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                if (detailText != null) {
                                    // actionText and divider use ids that DetailBinding2 also
                                    // looks up, so the same ids resolve views in both layouts.
                                    id = ViewIds2.actionText;
                                    AppCompatTextView actionText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                    if (actionText != null) {
                                        id = ViewIds2.divider;
                                        View divider = ViewBindings.findChildViewById(rootView, id);
                                        if (divider != null) {
                                            // The root is cast only after all nine children are
                                            // found.
                                            return new ListItemBinding((ConstraintLayout) rootView, icon,
                                                    titleText, subtitleText, timeText, countText, statusText,
                                                    detailText, actionText, divider);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static ListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here. Attachment happens through addView below, so a
        // null parent with attachToParent true fails there.
        View root = inflater.inflate(ResourceIdsAlpha.listItemLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
