/*
 * Binds a detail layout rooted at a ConstraintLayout that holds twenty-seven required children:
 * image views, text views, a ConstraintLayout Group, a nested panel, five plain views and two
 * RecyclerViews. bind checks the children one by one in a fixed, deeply nested order and builds
 * the binding only when every lookup succeeds. Otherwise it throws a NullPointerException whose
 * message gives the resource name of the first missing child. inflate builds the tree from
 * ResourceIdsAlpha.detailLayout, optionally attaches it to a parent and passes it to bind.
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIdsAlpha;
import app.res.ViewIds2;

/**
 * The constructor is private, so instances come only from bind, either directly or through
 * inflate. Each public field is then a non-null view from the same tree.
 */
public final class DetailBinding2 {
    /**
     * Private and returned by getRoot; it is rootView itself after the cast in bind.
     */
    private final ConstraintLayout root;
    /**
     * Found under ViewIds2.itemIcon, the same id ListItemBinding uses for its icon. nameText
     * likewise uses itemTitleText.
     */
    public final AppCompatImageView avatar;
    public final AppCompatTextView nameText;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final Group group;
    public final AppCompatImageView thumbnail;
    public final AppCompatTextView timeText;
    public final AppCompatImageView shareIcon;
    /**
     * divider1, divider2, divider3, separator and spacer are typed as plain View. Their lookups
     * have no cast and accept any view class.
     */
    public final View divider1;
    public final View divider2;
    public final ConstraintLayout panel;
    public final AppCompatTextView countText;
    public final View divider3;
    public final AppCompatTextView textA;
    public final AppCompatTextView textB;
    public final AppCompatImageView iconA;
    public final AppCompatImageView iconB;
    public final AppCompatTextView captionText;
    /**
     * listView and recyclerView are two separate RecyclerViews, found under detailListView and
     * detailRecyclerView.
     */
    public final RecyclerView listView;
    public final AppCompatTextView badgeText;
    public final AppCompatImageView iconC;
    public final AppCompatImageView iconD;
    public final AppCompatImageView iconE;
    public final AppCompatTextView statusText;
    public final View separator;
    /**
     * Held apart from listView; bind finds it under detailRecyclerView near the end of the lookup
     * order.
     */
    public final RecyclerView recyclerView;
    public final View spacer;

    /**
     * Only stores the arguments, because every null check and cast has already happened in bind.
     */
    private DetailBinding2(@NonNull ConstraintLayout root, @NonNull AppCompatImageView avatar,
                           @NonNull AppCompatTextView nameText, @NonNull AppCompatTextView titleText,
                           @NonNull AppCompatTextView subtitleText, @NonNull Group group,
                           @NonNull AppCompatImageView thumbnail, @NonNull AppCompatTextView timeText,
                           @NonNull AppCompatImageView shareIcon, @NonNull View divider1,
                           @NonNull View divider2, @NonNull ConstraintLayout panel,
                           @NonNull AppCompatTextView countText, @NonNull View divider3,
                           @NonNull AppCompatTextView textA, @NonNull AppCompatTextView textB,
                           @NonNull AppCompatImageView iconA, @NonNull AppCompatImageView iconB,
                           @NonNull AppCompatTextView captionText, @NonNull RecyclerView listView,
                           @NonNull AppCompatTextView badgeText, @NonNull AppCompatImageView iconC,
                           @NonNull AppCompatImageView iconD, @NonNull AppCompatImageView iconE,
                           @NonNull AppCompatTextView statusText, @NonNull View separator,
                           @NonNull RecyclerView recyclerView, @NonNull View spacer) {
        this.root = root;
        this.avatar = avatar;
        this.nameText = nameText;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.group = group;
        this.thumbnail = thumbnail;
        this.timeText = timeText;
        this.shareIcon = shareIcon;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.panel = panel;
        this.countText = countText;
        this.divider3 = divider3;
        this.textA = textA;
        this.textB = textB;
        this.iconA = iconA;
        this.iconB = iconB;
        this.captionText = captionText;
        this.listView = listView;
        this.badgeText = badgeText;
        this.iconC = iconC;
        this.iconD = iconD;
        this.iconE = iconE;
        this.statusText = statusText;
        this.separator = separator;
        this.recyclerView = recyclerView;
        this.spacer = spacer;
    }

    /**
     * Each of the twenty-seven lookups runs only after all earlier ones have found a view. Any
     * null ends the chain, and control falls through every closing brace to the throw at the end.
     */
    @NonNull
    public static DetailBinding2 bind(@NonNull View rootView) {
        // id is overwritten before each lookup and read only by the throw, so it always names the
        // child whose lookup returned null. For example, if the first six children are found and
        // detailTimeText is missing, id equals ViewIds2.detailTimeText when the throw runs.
        int id = ViewIds2.itemIcon;
        // findChildViewById searches rootView's descendants for the id and returns null when
        // nothing matches. A match of the wrong class fails the cast with ClassCastException and
        // never reaches the missing-view message.
        AppCompatImageView avatar = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        if (avatar != null) {
            // The next id is set before the next lookup, so a missing nameText is reported under
            // itemTitleText, not itemIcon.
            id = ViewIds2.itemTitleText;
            AppCompatTextView nameText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (nameText != null) {
                // titleText uses detailTitleText, while nameText uses itemTitleText.
                id = ViewIds2.detailTitleText;
                AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                if (titleText != null) {
                    id = ViewIds2.detailSubtitleText;
                    AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                    if (subtitleText != null) {
                        id = ViewIds2.detailGroup;
                        // The Group is required like the views around it, so a layout without
                        // detailGroup cannot be bound.
                        Group group = (Group) ViewBindings.findChildViewById(rootView, id);
                        if (group != null) {
                            id = ViewIds2.detailThumbnail;
                            AppCompatImageView thumbnail = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                            if (thumbnail != null) {
                                id = ViewIds2.detailTimeText;
                                AppCompatTextView timeText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                if (timeText != null) {
                                    id = ViewIds2.shareIcon;
                                    AppCompatImageView shareIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                    if (shareIcon != null) {
                                        id = ViewIds2.detailDivider1;
                                        View divider1 = ViewBindings.findChildViewById(rootView, id);
                                        if (divider1 != null) {
                                            // divider1 and divider2 are separate required views;
                                            // each must exist under its own id.
                                            id = ViewIds2.detailDivider2;
                                            View divider2 = ViewBindings.findChildViewById(rootView, id);
                                            if (divider2 != null) {
                                                id = ViewIds2.detailPanel;
                                                // panel is itself a ConstraintLayout. Views nested
                                                // inside it are still found by these lookups,
                                                // because the search covers all of rootView's
                                                // descendants.
                                                ConstraintLayout panel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                if (panel != null) {
                                                    id = ViewIds2.detailCountText;
                                                    // countText is checked only after panel is found, so
                                                    // a missing panel is reported first and countText is
                                                    // never searched.
                                                    AppCompatTextView countText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (countText != null) {
                                                        id = ViewIds2.detailDivider3;
                                                        View divider3 = ViewBindings.findChildViewById(rootView, id);
                                                        if (divider3 != null) {
                                                            // textA is looked up with ViewIds2.actionText, the
                                                            // same id ListItemBinding binds as actionText, while
                                                            // textB uses detailTextB.
                                                            id = ViewIds2.actionText;
                                                            AppCompatTextView textA = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                            if (textA != null) {
                                                                id = ViewIds2.detailTextB;
                                                                AppCompatTextView textB = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                                if (textB != null) {
                                                                    // The icon fields are split: iconA and iconB are
                                                                    // checked here, and iconC to iconE only after
                                                                    // captionText, listView and badgeText.
                                                                    id = ViewIds2.detailIconA;
                                                                    AppCompatImageView iconA = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (iconA != null) {
                                                                        id = ViewIds2.detailIconB;
                                                                        AppCompatImageView iconB = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                                                        if (iconB != null) {
                                                                            // captionText comes between the first and the second
                                                                            // group of icons in the check order.
                                                                            id = ViewIds2.captionText;
                                                                            AppCompatTextView captionText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                                            if (captionText != null) {
                                                                                id = ViewIds2.detailListView;
                                                                                // listView is checked long before recyclerView, so
                                                                                // if both RecyclerViews are missing, only
                                                                                // detailListView is named.
                                                                                RecyclerView listView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                                                                                if (listView != null) {
                                                                                    id = ViewIds2.badgeText;
                                                                                    AppCompatTextView badgeText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (badgeText != null) {
                                                                                        // iconC, iconD and iconE are three consecutive
                                                                                        // lookups. With iconD missing, iconE is never
                                                                                        // searched and the message names detailIconD.
                                                                                        id = ViewIds2.detailIconC;
                                                                                        AppCompatImageView iconC = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                        if (iconC != null) {
                                                                                            id = ViewIds2.detailIconD;
                                                                                            AppCompatImageView iconD = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                            if (iconD != null) {
                                                                                                id = ViewIds2.detailIconE;
                                                                                                AppCompatImageView iconE = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (iconE != null) {
                                                                                                    // statusText uses detailStatusText, which is
                                                                                                    // distinct from ListItemBinding's itemStatusText.
                                                                                                    id = ViewIds2.detailStatusText;
                                                                                                    AppCompatTextView statusText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (statusText != null) {
                                                                                                        // separator is looked up with ViewIds2.divider, the
                                                                                                        // id that ListItemBinding stores as divider.
                                                                                                        id = ViewIds2.divider;
                                                                                                        View separator = ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (separator != null) {
                                                                                                            // recyclerView is the second RecyclerView and is
                                                                                                            // checked only after separator.
                                                                                                            id = ViewIds2.detailRecyclerView;
                                                                                                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (recyclerView != null) {
                                                                                                                // spacer is the last lookup, so reaching the
                                                                                                                // constructor call means all twenty-seven children
                                                                                                                // were found.
                                                                                                                id = ViewIds2.spacer;
                                                                                                                View spacer = ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (spacer != null) {
                                                                                                                    // The root cast comes after every child lookup. A
                                                                                                                    // root of another class fails here with
                                                                                                                    // ClassCastException even when all children exist.
                                                                                                                    return new DetailBinding2((ConstraintLayout) rootView, avatar,
                                                                                                                            nameText, titleText, subtitleText, group, thumbnail,
                                                                                                                            timeText, shareIcon, divider1, divider2, panel,
                                                                                                                            countText, divider3, textA, textB, iconA, iconB,
                                                                                                                            captionText, listView, badgeText, iconC, iconD,
                                                                                                                            iconE, statusText, separator, recyclerView, spacer);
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
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName formats the failing id as package:type/name for the message. If id is
        // not a known resource, it throws Resources.NotFoundException instead.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Returns the same object that was passed to bind, typed as ConstraintLayout.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }

    /**
     * Unlike ConstraintBinding, this class defines no overload without a parent, so callers pass
     * null and false to inflate detached.
     */
    @NonNull
    public static DetailBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching, so the returned view is the layout root.
        // parent, when non-null, only supplies layout params.
        View root = inflater.inflate(ResourceIdsAlpha.detailLayout, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
