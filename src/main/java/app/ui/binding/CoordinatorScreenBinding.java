/*
 * Holds typed references to the child views of a screen layout whose root is a CoordinatorLayout,
 * so callers can reach each view without repeated lookups or casts. A caller either uses inflate,
 * which inflates the coordinator_screen resource, optionally attaches it and then hands the result
 * to bind, or calls bind directly on a view tree that is already inflated. bind searches for each
 * id in a fixed order and stops at the first one that is absent, throwing a NullPointerException
 * that names it. Only when every search succeeds does it call the private constructor, so a built
 * instance never has an empty field. Two sub-layouts get their own nested bindings through
 * FrameTextBinding.bind and PanelBinding.bind, and the class keeps no state beyond the stored
 * references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.github.zagum.expandicon.ExpandIconView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.res.ResourceIdsAlpha;
import app.res.ViewIds2;
import androidx.viewbinding.ViewBindings;

public final class CoordinatorScreenBinding {
    /**
     * Kept private and exposed through getRootView; it is typed as CoordinatorLayout because bind
     * casts the root it receives to that class.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Each public field from here on is the view that bind found for the matching id. All are
     * final and assigned exactly once, in the constructor.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * A ConstraintLayout helper that places itself from the views it references. It is a layout
     * aid, not visible content, yet bind still requires it to be present.
     */
    @NonNull
    public final Barrier barrier;

    @NonNull
    public final View separatorTop;

    @NonNull
    public final View separatorBottom;

    @NonNull
    public final LinearLayoutCompat actionBar;

    @NonNull
    public final View shadowView;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final ConstraintLayout headerContainer;

    @NonNull
    public final ConstraintLayout contentContainer;

    @NonNull
    public final ConstraintLayout panelContainer;

    @NonNull
    public final ConstraintLayout footerContainer;

    @NonNull
    public final ConstraintLayout summaryContainer;

    @NonNull
    public final View overlayView;

    @NonNull
    public final AppCompatImageView arrowImage;

    @NonNull
    public final AppCompatImageView closeImage;

    @NonNull
    public final AppCompatImageView shareImage;

    @NonNull
    public final AppCompatImageView favoriteImage;

    @NonNull
    public final ConstraintLayout bottomContainer;

    @NonNull
    public final FloatingActionButton fab;

    /**
     * Another ConstraintLayout layout aid, like the barrier. bind still requires it and fails the
     * same way if it is absent.
     */
    @NonNull
    public final Guideline guideline;

    @NonNull
    public final ConstraintLayout sheetContainer;

    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final View touchArea;

    @NonNull
    public final ImageButton menuButton;

    @NonNull
    public final View dividerView;

    @NonNull
    public final AppCompatImageView expandImage;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final ImageView badgeImage;

    /**
     * A view class from the com.github.zagum expandicon library. bind casts to it, so the layout
     * must declare exactly this class under the expand_icon id.
     */
    @NonNull
    public final ExpandIconView expandIcon;

    @NonNull
    public final AppCompatImageView chevronImage;

    @NonNull
    public final ImageView thumbImage;

    @NonNull
    public final LinearLayout tagLayout;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView itemsList;

    @NonNull
    public final RecyclerView historyList;

    @NonNull
    public final RecyclerView suggestionList;

    @NonNull
    public final RecyclerView commentList;

    @NonNull
    public final RecyclerView mediaList;

    /**
     * A ConstraintLayout Group; setting its visibility applies that visibility to every view it
     * references.
     */
    @NonNull
    public final Group contentGroup;

    /**
     * A nested binding rather than a single view. Its own children are reached through this
     * object, which FrameTextBinding.bind builds from the view bind found under included_row.
     */
    @NonNull
    public final FrameTextBinding includedRow;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final ConstraintLayout sectionContainer;

    @NonNull
    public final View spacerView;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView authorText;

    @NonNull
    public final TextView ratingText;

    @NonNull
    public final TextView viewsText;

    @NonNull
    public final TextView likesText;

    @NonNull
    public final TextView repliesText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView sizeText;

    @NonNull
    public final TextView tagText;

    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView scoreText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView noteText;

    @NonNull
    public final TextView linkText;

    @NonNull
    public final AppCompatImageView moreImage;

    @NonNull
    public final ConstraintLayout statsContainer;

    @NonNull
    public final AppCompatTextView captionText;

    @NonNull
    public final AppCompatTextView footnoteText;

    @NonNull
    public final View bottomDivider;

    /**
     * A nested binding built by PanelBinding.bind from the view found under footer_panel. It is
     * the last reference bind assembles before it calls the constructor.
     */
    @NonNull
    public final PanelBinding footerBinding;

    private CoordinatorScreenBinding(@NonNull CoordinatorLayout rootView,
            @NonNull RecyclerView recyclerView,
            @NonNull AppCompatTextView titleText,
            @NonNull Barrier barrier,
            @NonNull View separatorTop,
            @NonNull View separatorBottom,
            @NonNull LinearLayoutCompat actionBar,
            @NonNull View shadowView,
            @NonNull ImageView iconImage,
            @NonNull ConstraintLayout headerContainer,
            @NonNull ConstraintLayout contentContainer,
            @NonNull ConstraintLayout panelContainer,
            @NonNull ConstraintLayout footerContainer,
            @NonNull ConstraintLayout summaryContainer,
            @NonNull View overlayView,
            @NonNull AppCompatImageView arrowImage,
            @NonNull AppCompatImageView closeImage,
            @NonNull AppCompatImageView shareImage,
            @NonNull AppCompatImageView favoriteImage,
            @NonNull ConstraintLayout bottomContainer,
            @NonNull FloatingActionButton fab,
            @NonNull Guideline guideline,
            @NonNull ConstraintLayout sheetContainer,
            @NonNull ImageButton backButton,
            @NonNull View touchArea,
            @NonNull ImageButton menuButton,
            @NonNull View dividerView,
            @NonNull AppCompatImageView expandImage,
            @NonNull ImageView avatarImage,
            @NonNull ImageView badgeImage,
            @NonNull ExpandIconView expandIcon,
            @NonNull AppCompatImageView chevronImage,
            @NonNull ImageView thumbImage,
            @NonNull LinearLayout tagLayout,
            @NonNull ProgressBar progressBar,
            @NonNull RecyclerView itemsList,
            @NonNull RecyclerView historyList,
            @NonNull RecyclerView suggestionList,
            @NonNull RecyclerView commentList,
            @NonNull RecyclerView mediaList,
            @NonNull Group contentGroup,
            @NonNull FrameTextBinding includedRow,
            @NonNull NestedScrollView scrollView,
            @NonNull ConstraintLayout sectionContainer,
            @NonNull View spacerView,
            @NonNull TextView dateText,
            @NonNull TextView authorText,
            @NonNull TextView ratingText,
            @NonNull TextView viewsText,
            @NonNull TextView likesText,
            @NonNull TextView repliesText,
            @NonNull TextView timeText,
            @NonNull TextView sizeText,
            @NonNull TextView tagText,
            @NonNull TextView countText,
            @NonNull TextView scoreText,
            @NonNull TextView statusText,
            @NonNull TextView noteText,
            @NonNull TextView linkText,
            @NonNull AppCompatImageView moreImage,
            @NonNull ConstraintLayout statsContainer,
            @NonNull AppCompatTextView captionText,
            @NonNull AppCompatTextView footnoteText,
            @NonNull View bottomDivider,
            @NonNull PanelBinding footerBinding) {
        // Plain assignments with no copying or validation; each field points at the very object
        // bind found.
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.barrier = barrier;
        this.separatorTop = separatorTop;
        this.separatorBottom = separatorBottom;
        this.actionBar = actionBar;
        this.shadowView = shadowView;
        this.iconImage = iconImage;
        this.headerContainer = headerContainer;
        this.contentContainer = contentContainer;
        this.panelContainer = panelContainer;
        this.footerContainer = footerContainer;
        this.summaryContainer = summaryContainer;
        this.overlayView = overlayView;
        this.arrowImage = arrowImage;
        this.closeImage = closeImage;
        this.shareImage = shareImage;
        this.favoriteImage = favoriteImage;
        this.bottomContainer = bottomContainer;
        this.fab = fab;
        this.guideline = guideline;
        this.sheetContainer = sheetContainer;
        this.backButton = backButton;
        this.touchArea = touchArea;
        this.menuButton = menuButton;
        this.dividerView = dividerView;
        this.expandImage = expandImage;
        this.avatarImage = avatarImage;
        this.badgeImage = badgeImage;
        this.expandIcon = expandIcon;
        this.chevronImage = chevronImage;
        this.thumbImage = thumbImage;
        this.tagLayout = tagLayout;
        this.progressBar = progressBar;
        this.itemsList = itemsList;
        this.historyList = historyList;
        this.suggestionList = suggestionList;
        this.commentList = commentList;
        this.mediaList = mediaList;
        this.contentGroup = contentGroup;
        this.includedRow = includedRow;
        this.scrollView = scrollView;
        this.sectionContainer = sectionContainer;
        this.spacerView = spacerView;
        this.dateText = dateText;
        this.authorText = authorText;
        this.ratingText = ratingText;
        this.viewsText = viewsText;
        this.likesText = likesText;
        this.repliesText = repliesText;
        this.timeText = timeText;
        this.sizeText = sizeText;
        this.tagText = tagText;
        this.countText = countText;
        this.scoreText = scoreText;
        this.statusText = statusText;
        this.noteText = noteText;
        this.linkText = linkText;
        this.moreImage = moreImage;
        this.statsContainer = statsContainer;
        this.captionText = captionText;
        this.footnoteText = footnoteText;
        this.bottomDivider = bottomDivider;
        this.footerBinding = footerBinding;
    }

    /**
     * Returns the same object that bind received. After inflate with attachToParent false, this is
     * the view the caller must add to a parent itself.
     */
    @NonNull
    public CoordinatorLayout getRootView() {
        return rootView;
    }

    /**
     * Inflates coordinator_screen and returns its binding. parent may be null only when
     * attachToParent is false, because the attach step calls parent.addView.
     */
    @NonNull
    public static CoordinatorScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes the inflater return the layout's own root while still using parent
        // to build its layout params. With true, the inflater would return parent itself, and bind
        // would search and cast the wrong root.
        View root = inflater.inflate(ResourceIdsAlpha.coordinator_screen, parent, false);
        // When true, parent must not be null, or addView throws a NullPointerException. The view
        // is attached before bind runs, so a bind failure leaves it already added to parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // Any missing id in the freshly inflated layout surfaces here as the exception thrown by
        // bind.
        return bind(root);
    }

    /**
     * Requires every listed id to exist beneath rootView with the class each cast expects, and
     * requires rootView itself to be a CoordinatorLayout. It returns a fully filled binding or
     * throws; it never returns null.
     */
    @NonNull
    public static CoordinatorScreenBinding bind(@NonNull View rootView) {
        // Set just before each search, so when the block is left through a break it still holds
        // the id that was not found.
        int id;
        // Every failed lookup leaves this block with the id of the missing view
        missingId: {
            // Searches run strictly in this order, and the first failure skips every later one.
            // For example, if recycler_view is found but title_text is not, control breaks with id
            // equal to title_text, and barrier and everything after it are never searched.
            id = ViewIds2.recycler_view;
            // A typed cast sits on each search result. Casting null is allowed, so a missing view
            // reaches the null check, but a view of a different class under this id throws
            // ClassCastException before the check.
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = ViewIds2.title_text;
            AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ViewIds2.barrier;
            Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
            if (barrier == null) {
                break missingId;
            }

            id = ViewIds2.separator_top;
            // No cast here, so any View subclass under separator_top is accepted; only its absence
            // can fail this step.
            View separatorTop = ViewBindings.findChildViewById(rootView, id);
            if (separatorTop == null) {
                break missingId;
            }

            id = ViewIds2.separator_bottom;
            View separatorBottom = ViewBindings.findChildViewById(rootView, id);
            if (separatorBottom == null) {
                break missingId;
            }

            id = ViewIds2.action_bar;
            LinearLayoutCompat actionBar = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (actionBar == null) {
                break missingId;
            }

            id = ViewIds2.shadow_view;
            View shadowView = ViewBindings.findChildViewById(rootView, id);
            if (shadowView == null) {
                break missingId;
            }

            id = ViewIds2.icon_image;
            ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = ViewIds2.header_container;
            ConstraintLayout headerContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (headerContainer == null) {
                break missingId;
            }

            id = ViewIds2.content_container;
            ConstraintLayout contentContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }

            id = ViewIds2.panel_container;
            ConstraintLayout panelContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (panelContainer == null) {
                break missingId;
            }

            id = ViewIds2.footer_container;
            ConstraintLayout footerContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (footerContainer == null) {
                break missingId;
            }

            id = ViewIds2.summary_container;
            ConstraintLayout summaryContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (summaryContainer == null) {
                break missingId;
            }

            id = ViewIds2.overlay_view;
            View overlayView = ViewBindings.findChildViewById(rootView, id);
            if (overlayView == null) {
                break missingId;
            }

            id = ViewIds2.arrow_image;
            AppCompatImageView arrowImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (arrowImage == null) {
                break missingId;
            }

            id = ViewIds2.close_image;
            AppCompatImageView closeImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (closeImage == null) {
                break missingId;
            }

            id = ViewIds2.share_image;
            AppCompatImageView shareImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (shareImage == null) {
                break missingId;
            }

            id = ViewIds2.favorite_image;
            AppCompatImageView favoriteImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (favoriteImage == null) {
                break missingId;
            }

            id = ViewIds2.bottom_container;
            ConstraintLayout bottomContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (bottomContainer == null) {
                break missingId;
            }

            id = ViewIds2.fab;
            FloatingActionButton fab = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
            if (fab == null) {
                break missingId;
            }

            id = ViewIds2.guideline;
            Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = ViewIds2.sheet_container;
            ConstraintLayout sheetContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (sheetContainer == null) {
                break missingId;
            }

            id = ViewIds2.back_button;
            ImageButton backButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = ViewIds2.touch_area;
            View touchArea = ViewBindings.findChildViewById(rootView, id);
            if (touchArea == null) {
                break missingId;
            }

            id = ViewIds2.menu_button;
            ImageButton menuButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (menuButton == null) {
                break missingId;
            }

            id = ViewIds2.divider_view;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            id = ViewIds2.expand_image;
            AppCompatImageView expandImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (expandImage == null) {
                break missingId;
            }

            id = ViewIds2.avatar_image;
            ImageView avatarImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = ViewIds2.badge_image;
            ImageView badgeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (badgeImage == null) {
                break missingId;
            }

            id = ViewIds2.expand_icon;
            // The cast fails with ClassCastException if the view under expand_icon is some other
            // class, even a related image view.
            ExpandIconView expandIcon = (ExpandIconView) ViewBindings.findChildViewById(rootView, id);
            if (expandIcon == null) {
                break missingId;
            }

            id = ViewIds2.chevron_image;
            AppCompatImageView chevronImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (chevronImage == null) {
                break missingId;
            }

            id = ViewIds2.thumb_image;
            ImageView thumbImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (thumbImage == null) {
                break missingId;
            }

            id = ViewIds2.tag_layout;
            LinearLayout tagLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (tagLayout == null) {
                break missingId;
            }

            id = ViewIds2.progress_bar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = ViewIds2.items_list;
            RecyclerView itemsList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (itemsList == null) {
                break missingId;
            }

            id = ViewIds2.history_list;
            RecyclerView historyList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (historyList == null) {
                break missingId;
            }

            id = ViewIds2.suggestion_list;
            RecyclerView suggestionList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (suggestionList == null) {
                break missingId;
            }

            id = ViewIds2.comment_list;
            RecyclerView commentList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (commentList == null) {
                break missingId;
            }

            id = ViewIds2.media_list;
            RecyclerView mediaList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (mediaList == null) {
                break missingId;
            }

            id = ViewIds2.content_group;
            // A Group is a View in the tree, so it is searched and checked exactly like the
            // visible children.
            Group contentGroup = (Group) ViewBindings.findChildViewById(rootView, id);
            if (contentGroup == null) {
                break missingId;
            }

            id = ViewIds2.included_row;
            // This view is handed on whole to FrameTextBinding.bind, so it serves as the root from
            // which that binding finds its own children.
            View includedView = ViewBindings.findChildViewById(rootView, id);
            if (includedView == null) {
                break missingId;
            }
            // Runs at once, in the middle of the sequence. Anything it throws leaves this method
            // before scroll_view and every later id are searched.
            FrameTextBinding includedRow = FrameTextBinding.bind(includedView);

            id = ViewIds2.scroll_view;
            // From here on, each search only runs after the nested row binding has been built.
            NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = ViewIds2.section_container;
            ConstraintLayout sectionContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (sectionContainer == null) {
                break missingId;
            }

            id = ViewIds2.spacer_view;
            View spacerView = ViewBindings.findChildViewById(rootView, id);
            if (spacerView == null) {
                break missingId;
            }

            id = ViewIds2.date_text;
            TextView dateText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }

            id = ViewIds2.author_text;
            TextView authorText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (authorText == null) {
                break missingId;
            }

            id = ViewIds2.rating_text;
            TextView ratingText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (ratingText == null) {
                break missingId;
            }

            id = ViewIds2.views_text;
            TextView viewsText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (viewsText == null) {
                break missingId;
            }

            id = ViewIds2.likes_text;
            TextView likesText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (likesText == null) {
                break missingId;
            }

            id = ViewIds2.replies_text;
            TextView repliesText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (repliesText == null) {
                break missingId;
            }

            id = ViewIds2.time_text;
            TextView timeText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            id = ViewIds2.size_text;
            TextView sizeText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (sizeText == null) {
                break missingId;
            }

            id = ViewIds2.tag_text;
            TextView tagText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tagText == null) {
                break missingId;
            }

            id = ViewIds2.count_text;
            TextView countText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            id = ViewIds2.score_text;
            TextView scoreText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (scoreText == null) {
                break missingId;
            }

            id = ViewIds2.status_text;
            TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = ViewIds2.note_text;
            TextView noteText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (noteText == null) {
                break missingId;
            }

            id = ViewIds2.link_text;
            TextView linkText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (linkText == null) {
                break missingId;
            }

            id = ViewIds2.more_image;
            AppCompatImageView moreImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (moreImage == null) {
                break missingId;
            }

            id = ViewIds2.stats_container;
            ConstraintLayout statsContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (statsContainer == null) {
                break missingId;
            }

            id = ViewIds2.caption_text;
            AppCompatTextView captionText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (captionText == null) {
                break missingId;
            }

            id = ViewIds2.footnote_text;
            AppCompatTextView footnoteText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (footnoteText == null) {
                break missingId;
            }

            id = ViewIds2.bottom_divider;
            View bottomDivider = ViewBindings.findChildViewById(rootView, id);
            if (bottomDivider == null) {
                break missingId;
            }

            id = ViewIds2.footer_panel;
            // The last search. Its view becomes the root that PanelBinding.bind works from.
            View footerView = ViewBindings.findChildViewById(rootView, id);
            if (footerView == null) {
                break missingId;
            }
            // Built only after every other view has been found, so problems inside the footer
            // panel surface last.
            PanelBinding footerBinding = PanelBinding.bind(footerView);

            // The root is cast only here, after all searches. A root that is not a
            // CoordinatorLayout therefore throws ClassCastException only once every child has been
            // found. The arguments must follow the constructor's parameter order.
            return new CoordinatorScreenBinding((CoordinatorLayout) rootView, recyclerView, titleText,
                    barrier, separatorTop, separatorBottom, actionBar, shadowView, iconImage,
                    headerContainer, contentContainer, panelContainer, footerContainer, summaryContainer,
                    overlayView, arrowImage, closeImage, shareImage, favoriteImage, bottomContainer, fab,
                    guideline, sheetContainer, backButton, touchArea, menuButton, dividerView, expandImage,
                    avatarImage, badgeImage, expandIcon, chevronImage, thumbImage, tagLayout, progressBar,
                    itemsList, historyList, suggestionList, commentList, mediaList, contentGroup,
                    includedRow, scrollView, sectionContainer, spacerView, dateText, authorText, ratingText,
                    viewsText, likesText, repliesText, timeText, sizeText, tagText, countText, scoreText,
                    statusText, noteText, linkText, moreImage, statsContainer, captionText, footnoteText,
                    bottomDivider, footerBinding);
        }
        // Reached only through a break, with id naming the failed search. getResourceName returns
        // a name of the form package:type/entry and throws Resources.NotFoundException if the id
        // is unknown to the resources.
        String missingId = rootView.getResources().getResourceName(id);
        // The missing view is reported as a NullPointerException whose message ends with that
        // resource name, for example the name of title_text when that was the first id not found.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
