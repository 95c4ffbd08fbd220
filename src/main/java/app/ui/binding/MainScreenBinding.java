/*
 * Gives typed access to the main screen: a CoordinatorLayout root with content, motion, overlay,
 * button, text, image, bar and list children. It also holds three nested bindings built from
 * progress_indicator, sheet_layout and empty_view. inflate builds the tree from activity_main and
 * hands the root to bind, which resolves each required child in a fixed order and throws on the
 * first one it cannot find. The root is stored twice, as the private rootView behind getRoot and
 * as the public coordinator field, and both point to the same object.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.res.R;

/**
 * Binding class for main screen layout.
 */
public final class MainScreenBinding {

    /**
     * Root coordinator layout
     */
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Root coordinator layout
     */
    @NonNull
    public final CoordinatorLayout coordinator;

    /**
     * Frame layout for main content
     */
    @NonNull
    public final FrameLayout contentFrame;

    /**
     * Motion layout
     */
    @NonNull
    public final MotionLayout motionLayout;

    /**
     * Overlay view
     */
    @NonNull
    public final View overlayView;

    /**
     * Floating action button
     */
    @NonNull
    public final FloatingActionButton addButton;

    /**
     * Progress indicator binding
     */
    @NonNull
    public final ButtonBinding progressBinding;

    /**
     * Text view for counter display
     */
    @NonNull
    public final TextView counterText;

    /**
     * Close button
     */
    @NonNull
    public final ImageButton closeButton;

    /**
     * Bottom bar container
     */
    @NonNull
    public final ConstraintLayout bottomBar;

    /**
     * Action panel binding
     */
    @NonNull
    public final ActionBarBinding sheetBinding;

    /**
     * Empty view binding
     */
    @NonNull
    public final SingleTextBinding emptyBinding;

    /**
     * Image view for banner
     */
    @NonNull
    public final ImageView bannerImage;

    /**
     * Action bar layout
     */
    @NonNull
    public final LinearLayout actionBar;

    /**
     * Item list
     */
    @NonNull
    public final RecyclerView itemList;

    /**
     * Private, so bind is the only source of instances. The parameter order differs from the field
     * declaration order, with progressBinding second and coordinator fifth, so arguments must be
     * matched by position against this list.
     */
    private MainScreenBinding(@NonNull CoordinatorLayout rootView,
                          @NonNull FrameLayout contentFrame,
                          @NonNull ButtonBinding progressBinding,
                          @NonNull MotionLayout motionLayout,
                          @NonNull CoordinatorLayout coordinator,
                          @NonNull View overlayView,
                          @NonNull FloatingActionButton addButton,
                          @NonNull TextView counterText,
                          @NonNull ImageButton closeButton,
                          @NonNull ConstraintLayout bottomBar,
                          @NonNull ActionBarBinding sheetBinding,
                          @NonNull SingleTextBinding emptyBinding,
                          @NonNull ImageView bannerImage,
                          @NonNull LinearLayout actionBar,
                          @NonNull RecyclerView itemList) {
        this.rootView = rootView;
        this.contentFrame = contentFrame;
        this.progressBinding = progressBinding;
        this.motionLayout = motionLayout;
        this.coordinator = coordinator;
        this.overlayView = overlayView;
        this.addButton = addButton;
        this.counterText = counterText;
        this.closeButton = closeButton;
        this.bottomBar = bottomBar;
        this.sheetBinding = sheetBinding;
        this.emptyBinding = emptyBinding;
        this.bannerImage = bannerImage;
        this.actionBar = actionBar;
        this.itemList = itemList;
    }

    /**
     * Returns the same object as the coordinator field.
     */
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates activity_main and binds its root. A true attachToParent requires a non-null parent
     * for the addView call.
     */
    @NonNull
    public static MainScreenBinding inflate(@NonNull LayoutInflater inflater,
                                        @Nullable ViewGroup parent,
                                        boolean attachToParent) {
        // attachToRoot false returns the CoordinatorLayout itself instead of parent, which the
        // cast in bind depends on.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves content_frame, progress_indicator, motion_layout, the root cast, overlay_view,
     * add_button, main_counter_text, close_button, bottom_bar, sheet_layout, empty_view,
     * banner_image, action_bar and item_list, in that order. The first absent id throws
     * NullPointerException naming it, and nothing later runs: a tree lacking both close_button and
     * item_list reports close_button. Because the root is cast mid-sequence, a root that is not a
     * CoordinatorLayout fails with ClassCastException right after the first three lookups succeed.
     */
    @NonNull
    public static MainScreenBinding bind(@NonNull View view) {
        // Content frame
        int contentKey = R.id.content_frame;
        // findChildViewById searches below the root, never the root itself, which is why the root
        // is taken from view directly rather than looked up.
        FrameLayout contentFrame = (FrameLayout) ViewBindings.findChildViewById(view, contentKey);
        if (contentFrame == null) {
            // getResourceName converts the numeric id to its full resource name, so the message
            // says which layout entry is absent.
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(contentKey));
        }

        // Progress indicator
        int progressKey = R.id.progress_indicator;
        View progress = ViewBindings.findChildViewById(view, progressKey);
        if (progress == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(progressKey));
        }
        // The progress_indicator view is handed to ButtonBinding.bind, which runs before
        // motion_layout is looked up; its result is held as progressBinding.
        ButtonBinding progressBinding = ButtonBinding.bind(progress);

        // Motion layout
        int motionKey = R.id.motion_layout;
        // The cast requires the motion_layout view to be a MotionLayout; a plain ConstraintLayout
        // with that id throws ClassCastException.
        MotionLayout motionLayout = (MotionLayout) ViewBindings.findChildViewById(view, motionKey);
        if (motionLayout == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(motionKey));
        }

        // The root view is also exposed as the coordinator
        CoordinatorLayout coordinator = (CoordinatorLayout) view;

        // Overlay view
        int overlayKey = R.id.overlay_view;
        // Each remaining lookup follows the same pattern: search by id, then throw with the
        // resource name if the result is null.
        View overlayView = ViewBindings.findChildViewById(view, overlayKey);
        if (overlayView == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(overlayKey));
        }

        // FAB
        int fabKey = R.id.add_button;
        FloatingActionButton addButton = (FloatingActionButton) ViewBindings.findChildViewById(view, fabKey);
        if (addButton == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(fabKey));
        }

        // Counter text
        int counterKey = R.id.main_counter_text;
        TextView counterText = (TextView) ViewBindings.findChildViewById(view, counterKey);
        if (counterText == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(counterKey));
        }

        // Close button
        int closeKey = R.id.close_button;
        ImageButton closeButton = (ImageButton) ViewBindings.findChildViewById(view, closeKey);
        if (closeButton == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(closeKey));
        }

        // Bottom bar
        int bottomBarKey = R.id.bottom_bar;
        ConstraintLayout bottomBar = (ConstraintLayout) ViewBindings.findChildViewById(view, bottomBarKey);
        if (bottomBar == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(bottomBarKey));
        }

        // Action panel
        int sheetKey = R.id.sheet_layout;
        View sheet = ViewBindings.findChildViewById(view, sheetKey);
        if (sheet == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(sheetKey));
        }
        // ActionBarBinding.bind receives the sheet_layout view, and its result is stored as
        // sheetBinding.
        ActionBarBinding sheetBinding = ActionBarBinding.bind(sheet);

        // Empty view
        int emptyKey = R.id.empty_view;
        View empty = ViewBindings.findChildViewById(view, emptyKey);
        if (empty == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(emptyKey));
        }
        // SingleTextBinding.bind receives the empty_view view; the result becomes emptyBinding.
        SingleTextBinding emptyBinding = SingleTextBinding.bind(empty);

        // Banner image
        int bannerKey = R.id.banner_image;
        ImageView bannerImage = (ImageView) ViewBindings.findChildViewById(view, bannerKey);
        if (bannerImage == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(bannerKey));
        }

        // Action bar
        int actionKey = R.id.action_bar;
        LinearLayout actionBar = (LinearLayout) ViewBindings.findChildViewById(view, actionKey);
        if (actionBar == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(actionKey));
        }

        // Item list
        int listKey = R.id.item_list;
        RecyclerView itemList = (RecyclerView) ViewBindings.findChildViewById(view, listKey);
        if (itemList == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(listKey));
        }

        // coordinator is passed as both the first and the fifth argument, which makes rootView and
        // the coordinator field the same object.
        return new MainScreenBinding(coordinator,
                                  contentFrame, progressBinding,
                                  motionLayout, coordinator,
                                  overlayView, addButton, counterText,
                                  closeButton, bottomBar, sheetBinding,
                                  emptyBinding, bannerImage, actionBar,
                                  itemList);
    }
}
