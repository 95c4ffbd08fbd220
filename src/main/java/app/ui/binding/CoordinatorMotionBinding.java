/*
 * Binds the coordinator_motion layout, whose root is a CoordinatorLayout, to typed references for
 * its required views. inflate creates the tree and passes it to bind. bind resolves each
 * descendant by ID in a fixed sequence, turns three included sections into their own binding
 * objects as it meets them, casts the root, and hands everything to the private constructor. IDs
 * come from two sources, ViewIds2 constants and the generated R.id class. The first lookup that
 * returns null ends bind with a NullPointerException naming that resource, and the finished object
 * holds only final references plus getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.res.ResourceIdsAlpha;
import app.res.ViewIds2;
import com.dalsanex.rtm.R;
import androidx.viewbinding.ViewBindings;

public final class CoordinatorMotionBinding {
    /**
     * The inflated CoordinatorLayout root; the public coordinatorRoot field holds the same
     * instance.
     */
    private final CoordinatorLayout root;

    public final ConstraintLayout homeBottomSheet;

    public final View divider;

    public final MotionLayout motionLayout;

    public final FrameLayout aroundMeDetailsContainer;

    public final ConstraintLayout fabHomeContainer;

    public final ConstraintLayout aroundMeBottomSheet;

    public final FloatingActionButton fabHomeMenu;

    public final ConstraintLayout detailsBottomSheet;

    public final ConstraintLayout fabHomeBackContainer;

    public final FloatingActionButton fabHomeBack;

    public final TextView titleText;

    public final ImageButton leftButton;

    public final ImageButton rightButton;

    /**
     * Binding for the included section found under toolbar_section, built by
     * ToolbarSectionBinding.bind as soon as that view is found.
     */
    public final ToolbarSectionBinding toolbarSection;

    /**
     * Same instance as root, obtained by casting rootView inside bind rather than by an ID lookup.
     */
    public final CoordinatorLayout coordinatorRoot;

    public final ConstraintLayout statusLayout;

    public final ImageView imageTop;

    public final ImageView imageBottom;

    public final LinearLayout buttonRow;

    public final LinearLayoutCompat compatRow;

    public final View spacer;

    public final FragmentContainerView homeMapFragment;

    public final RecyclerView rvAroundMe;

    /**
     * Binding for the included section found under footer_section, built by ListBinding.bind.
     */
    public final ListBinding footerSection;

    public final AppCompatImageView fabAroundMeDetails;

    public final AppCompatImageView fabAroundMeDetailsContinue;

    public final NestedScrollView scrollView;

    /**
     * Binding for the included section found under header_section, built by ButtonBinding.bind; it
     * is the last view bind resolves.
     */
    public final ButtonBinding headerSection;

    /**
     * Arguments are matched purely by position, so the argument list in bind must follow this
     * parameter order; several neighbours share a type, such as the ConstraintLayout arguments
     * after motionLayout, so a swap there would still compile and store each view in the other's
     * field.
     */
    private CoordinatorMotionBinding(CoordinatorLayout rootView, ConstraintLayout homeBottomSheet,
            View divider, MotionLayout motionLayout, FrameLayout aroundMeDetailsContainer,
            ConstraintLayout fabHomeContainer, ConstraintLayout aroundMeBottomSheet, FloatingActionButton fabHomeMenu,
            ConstraintLayout detailsBottomSheet, ConstraintLayout fabHomeBackContainer,
            FloatingActionButton fabHomeBack, TextView titleText, ImageButton leftButton,
            ImageButton rightButton, ToolbarSectionBinding toolbarSection,
            CoordinatorLayout coordinatorRoot, ConstraintLayout statusLayout, ImageView imageTop,
            ImageView imageBottom, LinearLayout buttonRow, LinearLayoutCompat compatRow, View spacer,
            FragmentContainerView homeMapFragment, RecyclerView rvAroundMe, ListBinding footerSection,
            AppCompatImageView fabAroundMeDetails, AppCompatImageView fabAroundMeDetailsContinue, NestedScrollView scrollView,
            ButtonBinding headerSection) {
        this.root = rootView;
        this.homeBottomSheet = homeBottomSheet;
        this.divider = divider;
        this.motionLayout = motionLayout;
        this.aroundMeDetailsContainer = aroundMeDetailsContainer;
        this.fabHomeContainer = fabHomeContainer;
        this.aroundMeBottomSheet = aroundMeBottomSheet;
        this.fabHomeMenu = fabHomeMenu;
        this.detailsBottomSheet = detailsBottomSheet;
        this.fabHomeBackContainer = fabHomeBackContainer;
        this.fabHomeBack = fabHomeBack;
        this.titleText = titleText;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.toolbarSection = toolbarSection;
        this.coordinatorRoot = coordinatorRoot;
        this.statusLayout = statusLayout;
        this.imageTop = imageTop;
        this.imageBottom = imageBottom;
        this.buttonRow = buttonRow;
        this.compatRow = compatRow;
        this.spacer = spacer;
        this.homeMapFragment = homeMapFragment;
        this.rvAroundMe = rvAroundMe;
        this.footerSection = footerSection;
        this.fabAroundMeDetails = fabAroundMeDetails;
        this.fabAroundMeDetailsContinue = fabAroundMeDetailsContinue;
        this.scrollView = scrollView;
        this.headerSection = headerSection;
    }

    public CoordinatorLayout getRoot() {
        return root;
    }

    public static CoordinatorMotionBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach set to false returns the layout's own root, which bind needs for
        // its cast; attaching is then done by hand, so attachToParent true needs a non-null
        // parent.
        View root = inflater.inflate(ResourceIdsAlpha.coordinator_motion, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CoordinatorMotionBinding bind(View rootView) {
        // A failed lookup leaves the block with id holding the missing view's ID.
        int id;
        // Each lookup writes its ID to id before searching, so a break leaves id naming the first
        // view not found. For example, if both left_button and spacer are absent, the lookups stop
        // at left_button and the message names left_button, not spacer.
        missingId: {
            id = ViewIds2.coordinator_content;
            ConstraintLayout homeBottomSheet = ViewBindings.findChildViewById(rootView, id);
            if (homeBottomSheet == null) {
                break missingId;
            }
            id = ViewIds2.coordinator_divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }
            id = ViewIds2.motion_layout;
            MotionLayout motionLayout = ViewBindings.findChildViewById(rootView, id);
            if (motionLayout == null) {
                break missingId;
            }
            // This ID and homeMapFragment's come from the generated R class instead of ViewIds2;
            // both are plain int resource IDs, so the lookup and the error path handle them the
            // same way.
            id = R.id.aroundMeDetailsContainer;
            FrameLayout aroundMeDetailsContainer = ViewBindings.findChildViewById(rootView, id);
            if (aroundMeDetailsContainer == null) {
                break missingId;
            }
            id = ViewIds2.header_layout;
            ConstraintLayout fabHomeContainer = ViewBindings.findChildViewById(rootView, id);
            if (fabHomeContainer == null) {
                break missingId;
            }
            id = ViewIds2.body_layout;
            ConstraintLayout aroundMeBottomSheet = ViewBindings.findChildViewById(rootView, id);
            if (aroundMeBottomSheet == null) {
                break missingId;
            }
            id = ViewIds2.fab_primary;
            FloatingActionButton fabHomeMenu = ViewBindings.findChildViewById(rootView, id);
            if (fabHomeMenu == null) {
                break missingId;
            }
            id = ViewIds2.panel_layout;
            ConstraintLayout detailsBottomSheet = ViewBindings.findChildViewById(rootView, id);
            if (detailsBottomSheet == null) {
                break missingId;
            }
            id = ViewIds2.footer_layout;
            ConstraintLayout fabHomeBackContainer = ViewBindings.findChildViewById(rootView, id);
            if (fabHomeBackContainer == null) {
                break missingId;
            }
            id = ViewIds2.fab_secondary;
            FloatingActionButton fabHomeBack = ViewBindings.findChildViewById(rootView, id);
            if (fabHomeBack == null) {
                break missingId;
            }
            id = ViewIds2.coordinator_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = ViewIds2.left_button;
            ImageButton leftButton = ViewBindings.findChildViewById(rootView, id);
            if (leftButton == null) {
                break missingId;
            }
            id = ViewIds2.right_button;
            ImageButton rightButton = ViewBindings.findChildViewById(rootView, id);
            if (rightButton == null) {
                break missingId;
            }
            id = ViewIds2.toolbar_section;
            View toolbarSectionView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarSectionView == null) {
                break missingId;
            }
            // The included view is converted to its own binding right away, before the remaining
            // lookups; anything ToolbarSectionBinding.bind throws leaves this method directly
            // instead of through the missing-ID path.
            ToolbarSectionBinding toolbarSection = ToolbarSectionBinding.bind(toolbarSectionView);
            // The cast runs in the middle of the lookups, so a root that is not a
            // CoordinatorLayout fails here with ClassCastException once the earlier views are
            // found, before status_layout or any later view is checked.
            CoordinatorLayout coordinatorRootView = (CoordinatorLayout) rootView;
            id = ViewIds2.status_layout;
            ConstraintLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
            if (statusLayout == null) {
                break missingId;
            }
            id = ViewIds2.image_top;
            ImageView imageTop = ViewBindings.findChildViewById(rootView, id);
            if (imageTop == null) {
                break missingId;
            }
            id = ViewIds2.image_bottom;
            ImageView imageBottom = ViewBindings.findChildViewById(rootView, id);
            if (imageBottom == null) {
                break missingId;
            }
            id = ViewIds2.button_row;
            LinearLayout buttonRow = ViewBindings.findChildViewById(rootView, id);
            if (buttonRow == null) {
                break missingId;
            }
            id = ViewIds2.compat_row;
            LinearLayoutCompat compatRow = ViewBindings.findChildViewById(rootView, id);
            if (compatRow == null) {
                break missingId;
            }
            id = ViewIds2.spacer;
            View spacer = ViewBindings.findChildViewById(rootView, id);
            if (spacer == null) {
                break missingId;
            }
            id = R.id.homeMapFragment;
            // Only the container view is found here; which fragment it holds is not decided in
            // this class.
            FragmentContainerView homeMapFragment = ViewBindings.findChildViewById(rootView, id);
            if (homeMapFragment == null) {
                break missingId;
            }
            id = ViewIds2.recycler_view;
            RecyclerView rvAroundMe = ViewBindings.findChildViewById(rootView, id);
            if (rvAroundMe == null) {
                break missingId;
            }
            id = ViewIds2.footer_section;
            View footerSectionView = ViewBindings.findChildViewById(rootView, id);
            if (footerSectionView == null) {
                break missingId;
            }
            // As with the toolbar section, ListBinding.bind runs on the found view before the
            // lookups that follow.
            ListBinding footerSection = ListBinding.bind(footerSectionView);
            id = ViewIds2.icon_start;
            AppCompatImageView fabAroundMeDetails = ViewBindings.findChildViewById(rootView, id);
            if (fabAroundMeDetails == null) {
                break missingId;
            }
            id = ViewIds2.icon_end;
            AppCompatImageView fabAroundMeDetailsContinue = ViewBindings.findChildViewById(rootView, id);
            if (fabAroundMeDetailsContinue == null) {
                break missingId;
            }
            id = ViewIds2.nested_scroll;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }
            id = ViewIds2.header_section;
            View headerSectionView = ViewBindings.findChildViewById(rootView, id);
            if (headerSectionView == null) {
                break missingId;
            }
            ButtonBinding headerSection = ButtonBinding.bind(headerSectionView);
            // rootView is cast again for the root argument; both casts yield the same object, so
            // root and coordinatorRoot are identical.
            return new CoordinatorMotionBinding((CoordinatorLayout) rootView, homeBottomSheet, divider,
                    motionLayout, aroundMeDetailsContainer, fabHomeContainer, aroundMeBottomSheet, fabHomeMenu, detailsBottomSheet, fabHomeBackContainer,
                    fabHomeBack, titleText, leftButton, rightButton, toolbarSection, coordinatorRootView,
                    statusLayout, imageTop, imageBottom, buttonRow, compatRow, spacer, homeMapFragment,
                    rvAroundMe, footerSection, fabAroundMeDetails, fabAroundMeDetailsContinue, scrollView, headerSection);
        }
        // Reached only through a break. getResourceName turns the integer ID into its
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
