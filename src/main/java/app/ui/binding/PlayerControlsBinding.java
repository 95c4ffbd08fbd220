package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dalsanex.rtm.ui.common.SectionRecyclerView;

import app.res.ViewIds2;
import app.res.ResourceIdsAlpha;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the {@code ResourceIdsAlpha.player_controls} layout.
 *
 * <p>This class provides type-safe access to view objects inside this layout.
 */
public final class PlayerControlsBinding {

    /**
     * Set once by the constructor; bind fills every field, so none is ever null on a built
     * binding.
     */
    private final ConstraintLayout root;
    public final ImageButton previousButton;
    public final ImageButton nextButton;
    public final FloatingActionButton floatingButton;
    public final FrameLayout overlay;
    public final LinearLayout controlsLayout;
    public final SectionRecyclerView sectionList;

    private PlayerControlsBinding(
            ConstraintLayout root,
            ImageButton previousButton,
            ImageButton nextButton,
            FloatingActionButton floatingButton,
            FrameLayout overlay,
            LinearLayout controlsLayout,
            SectionRecyclerView sectionList) {
        this.root = root;
        this.previousButton = previousButton;
        this.nextButton = nextButton;
        this.floatingButton = floatingButton;
        this.overlay = overlay;
        this.controlsLayout = controlsLayout;
        this.sectionList = sectionList;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates a new instance of PlayerControlsBinding into an optional parent.
     *
     * @param inflater The LayoutInflater used to inflate the layout.
     * @param parent Optional parent to which the layout is attached.
     * @param attachToParent Whether to attach the inflated view to the parent.
     * @return A new instance of PlayerControlsBinding bound to the inflated view hierarchy.
     */
    public static PlayerControlsBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // Passing false makes inflate return this layout's root even when a parent is given; the
        // parent only supplies layout params.
        View root = inflater.inflate(ResourceIdsAlpha.player_controls, parent, false);
        // A true attachToParent with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds an existing view hierarchy to this binding class.
     *
     * @param rootView The root view of the inflated layout.
     * @return A new instance of PlayerControlsBinding bound to the provided view hierarchy.
     * @throws NullPointerException If any required view in the layout is missing.
     */
    public static PlayerControlsBinding bind(View rootView) {
        // Reassigned before each lookup so the exception message names the ID whose lookup just
        // failed.
        int viewId;

        // Lookups run in this order and stop at the first missing view. Only that one is reported,
        // even if later ones are also absent.
        viewId = ViewIds2.previousButton;
        ImageButton previousButton = (ImageButton) ViewBindings.findChildViewById(rootView, viewId);
        if (previousButton == null) {
                    throw new NullPointerException(
                            "Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(viewId)));
        }

        viewId = ViewIds2.nextButton;
        ImageButton nextButton = (ImageButton) ViewBindings.findChildViewById(rootView, viewId);
        if (nextButton == null) {
                    throw new NullPointerException(
                            "Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(viewId)));
        }

        viewId = ViewIds2.floatingButton;
        // Cast straight to FloatingActionButton. A view of another class with this ID throws
        // ClassCastException, not the NullPointerException below.
        FloatingActionButton floatingButton = (FloatingActionButton) ViewBindings.findChildViewById(rootView, viewId);
        if (floatingButton == null) {
                    throw new NullPointerException(
                            "Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(viewId)));
        }

        viewId = ViewIds2.overlay;
        FrameLayout overlay = (FrameLayout) ViewBindings.findChildViewById(rootView, viewId);
        if (overlay == null) {
                    throw new NullPointerException(
                            "Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(viewId)));
        }

        viewId = ViewIds2.controlsLayout;
        LinearLayout controlsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, viewId);
        if (controlsLayout == null) {
                    throw new NullPointerException(
                            "Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(viewId)));
        }

        viewId = ViewIds2.sectionList;
        // Cast to SectionRecyclerView, so a plain RecyclerView with this ID also fails with
        // ClassCastException.
        SectionRecyclerView sectionList = (SectionRecyclerView) ViewBindings.findChildViewById(rootView, viewId);
        if (sectionList == null) {
                    throw new NullPointerException(
                            "Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(viewId)));
        }

        // The root is cast only after all six children are found. A root that is not a
        // ConstraintLayout surfaces as ClassCastException only when the layout is otherwise
        // complete.
        return new PlayerControlsBinding((ConstraintLayout) rootView, previousButton, nextButton,
                floatingButton, overlay, controlsLayout, sectionList);
    }
}
