/*
 * Binds the screen content layout: a ConstraintLayout root with fifteen required children, among
 * them text views, an image, a RecyclerView, a Toolbar and two nested ConstraintLayout panels. Two
 * inflate overloads create the hierarchy; the one-argument form delegates to the three-argument
 * form with no parent, and both end in bind. bind can also be called on a hierarchy created
 * elsewhere. It resolves each child by ID in a fixed order and throws on the first one missing, so
 * a constructed binding never holds a null child.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.res.ViewIds2;
import app.res.ResourceIdsAlpha;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the {@code ResourceIdsAlpha.screen_content} layout.
 *
 * <p>This class provides type-safe access to view objects inside this layout.
 */
public final class ScreenContentBinding {

    /**
     * Private; getRoot is the only accessor, and it returns the view given to bind.
     */
    private final ConstraintLayout root;
    /**
     * The text fields are typed AppCompatTextView, so bind's casts require the views with these
     * IDs to be AppCompatTextView instances or subclasses; a plain TextView under one of these IDs
     * makes bind throw ClassCastException.
     */
    public final AppCompatTextView titleText;
    public final AppCompatImageView iconView;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView valueText;
    public final AppCompatTextView labelText;
    public final AppCompatTextView captionText;
    public final AppCompatTextView footerText;
    public final AppCompatTextView badgeText;
    /**
     * separator and bottomDivider are held as plain View because bind takes them uncast.
     */
    public final View separator;
    /**
     * Exposes the list and the toolbar directly, so adapters, layout managers and menus are set on
     * these fields by the caller.
     */
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;
    /**
     * The two panels are ConstraintLayouts nested inside the root, each found by its own ID and
     * distinct from root.
     */
    public final ConstraintLayout leftPanel;
    public final ConstraintLayout rightPanel;
    public final View bottomDivider;
    public final AppCompatTextView actionText;

    /**
     * Reached only from bind once all fifteen lookups succeed; the parameter order matches bind's
     * final call, and since many parameters share the type AppCompatTextView, a swap there would
     * compile silently.
     */
    private ScreenContentBinding(
            ConstraintLayout root,
            AppCompatTextView titleText,
            AppCompatImageView iconView,
            AppCompatTextView subtitleText,
            AppCompatTextView valueText,
            AppCompatTextView labelText,
            AppCompatTextView captionText,
            AppCompatTextView footerText,
            AppCompatTextView badgeText,
            View separator,
            RecyclerView recyclerView,
            Toolbar toolbar,
            ConstraintLayout leftPanel,
            ConstraintLayout rightPanel,
            View bottomDivider,
            AppCompatTextView actionText) {
        this.root = root;
        this.titleText = titleText;
        this.iconView = iconView;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.labelText = labelText;
        this.captionText = captionText;
        this.footerText = footerText;
        this.badgeText = badgeText;
        this.separator = separator;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.bottomDivider = bottomDivider;
        this.actionText = actionText;
    }

    /**
     * Returns the root for use as the screen's content view or for adding to a container after a
     * non-attaching inflate.
     */
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates a new instance of ScreenContentBinding without attaching it to a parent.
     *
     * @param inflater The LayoutInflater used to inflate the layout.
     * @return A new instance of ScreenContentBinding bound to the inflated view hierarchy.
     */
    public static ScreenContentBinding inflate(LayoutInflater inflater) {
        // With a null parent and false, the root gets no LayoutParams from a parent; these are
        // supplied later by whatever container it is added to.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates a new instance of ScreenContentBinding into an optional parent.
     *
     * @param inflater The LayoutInflater used to inflate the layout.
     * @param parent Optional parent to which the layout is attached.
     * @param attachToParent Whether to attach the inflated view to the parent.
     * @return A new instance of ScreenContentBinding bound to the inflated view hierarchy.
     */
    public static ScreenContentBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // False keeps the inflater from attaching, so attachment is controlled by attachToParent
        // alone.
        View root = inflater.inflate(ResourceIdsAlpha.screen_content, parent, false);
        // With attachToParent true, parent must be non-null or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after any attach, so a missing child makes bind throw even though the
        // view has already been added to parent.
        return bind(root);
    }

    /**
     * Binds an existing view hierarchy to this binding class.
     *
     * @param viewRoot The root view of the inflated layout.
     * @return A new instance of ScreenContentBinding bound to the provided view hierarchy.
     * @throws NullPointerException If any required view in the layout is missing.
     */
    public static ScreenContentBinding bind(View viewRoot) {
        // Reassigned before every lookup so that each error message names the ID that failed.
        int viewId;

        // Fifteen lookups run in this order, each followed by a null check, and the first ID not
        // found aborts bind.
        viewId = ViewIds2.titleText;
        // The cast throws ClassCastException if a view with this ID exists but is not an
        // AppCompatTextView.
        AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(viewRoot, viewId);
        if (titleText == null) {
                    // getResourceName turns the ID into its full resource name, so the message
                    // identifies the exact missing entry; it is called only when the lookup fails.
                    throw new NullPointerException(
                            "Missing required view with ID: "
                    .concat(viewRoot.getResources().getResourceName(viewId)));
        }

        viewId = ViewIds2.iconView;
        AppCompatImageView iconView = (AppCompatImageView) ViewBindings.findChildViewById(viewRoot, viewId);
        if (iconView == null) {
                    throw new NullPointerException(
                            "Missing required view with ID: "
                    .concat(viewRoot.getResources().getResourceName(viewId)));
        }

        viewId = ViewIds2.subtitleText;
        AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(viewRoot, viewId);
        if (subtitleText == null) {
                    throw new NullPointerException(
                            "Missing required view with ID: "
                    .concat(viewRoot.getResources().getResourceName(viewId)));
        }

        viewId = ViewIds2.valueText;
        AppCompatTextView valueText = (AppCompatTextView) ViewBindings.findChildViewById(viewRoot, viewId);
        if (valueText == null) {
                    throw new NullPointerException(
                            "Missing required view with ID: "
                    .concat(viewRoot.getResources().getResourceName(viewId)));
        }

        viewId = ViewIds2.labelText;
        AppCompatTextView labelText = (AppCompatTextView) ViewBindings.findChildViewById(viewRoot, viewId);
        if (labelText == null) {
                    throw new NullPointerException(
                            "Missing required view with ID: "
                    .concat(viewRoot.getResources().getResourceName(viewId)));
        }

        viewId = ViewIds2.captionText;
        AppCompatTextView captionText = (AppCompatTextView) ViewBindings.findChildViewById(viewRoot, viewId);
        if (captionText == null) {
                    throw new NullPointerException(
                            "Missing required view with ID: "
                    .concat(viewRoot.getResources().getResourceName(viewId)));
        }

        viewId = ViewIds2.footerText;
        AppCompatTextView footerText = (AppCompatTextView) ViewBindings.findChildViewById(viewRoot, viewId);
        if (footerText == null) {
                    throw new NullPointerException(
                            "Missing required view with ID: "
                    .concat(viewRoot.getResources().getResourceName(viewId)));
        }

        viewId = ViewIds2.badgeText;
        AppCompatTextView badgeText = (AppCompatTextView) ViewBindings.findChildViewById(viewRoot, viewId);
        if (badgeText == null) {
                    throw new NullPointerException(
                            "Missing required view with ID: "
                    .concat(viewRoot.getResources().getResourceName(viewId)));
        }

        // findChildViewById already returns a View, so separator is taken without a cast.
        viewId = ViewIds2.separator;
        View separator = ViewBindings.findChildViewById(viewRoot, viewId);
        if (separator == null) {
                    throw new NullPointerException(
                            "Missing required view with ID: "
                    .concat(viewRoot.getResources().getResourceName(viewId)));
        }

        // The RecyclerView is only located here; no adapter or layout manager is set.
        viewId = ViewIds2.recyclerView;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(viewRoot, viewId);
        if (recyclerView == null) {
                    throw new NullPointerException(
                            "Missing required view with ID: "
                    .concat(viewRoot.getResources().getResourceName(viewId)));
        }

        // The Toolbar class comes from androidx.appcompat, so the view with this ID must be that
        // Toolbar or a subclass.
        viewId = ViewIds2.toolbar;
        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(viewRoot, viewId);
        if (toolbar == null) {
                    throw new NullPointerException(
                            "Missing required view with ID: "
                    .concat(viewRoot.getResources().getResourceName(viewId)));
        }

        // Both panel lookups search under viewRoot, so the panels may sit at any depth below it.
        viewId = ViewIds2.leftPanel;
        ConstraintLayout leftPanel = (ConstraintLayout) ViewBindings.findChildViewById(viewRoot, viewId);
        if (leftPanel == null) {
                    throw new NullPointerException(
                            "Missing required view with ID: "
                    .concat(viewRoot.getResources().getResourceName(viewId)));
        }

        viewId = ViewIds2.rightPanel;
        ConstraintLayout rightPanel = (ConstraintLayout) ViewBindings.findChildViewById(viewRoot, viewId);
        if (rightPanel == null) {
                    throw new NullPointerException(
                            "Missing required view with ID: "
                    .concat(viewRoot.getResources().getResourceName(viewId)));
        }

        // The second uncast View, kept separate from separator by its own ID.
        viewId = ViewIds2.bottomDivider;
        View bottomDivider = ViewBindings.findChildViewById(viewRoot, viewId);
        if (bottomDivider == null) {
                    throw new NullPointerException(
                            "Missing required view with ID: "
                    .concat(viewRoot.getResources().getResourceName(viewId)));
        }

        // Last child lookup; passing it means all fifteen children were found.
        viewId = ViewIds2.actionText;
        AppCompatTextView actionText = (AppCompatTextView) ViewBindings.findChildViewById(viewRoot, viewId);
        if (actionText == null) {
                    throw new NullPointerException(
                            "Missing required view with ID: "
                    .concat(viewRoot.getResources().getResourceName(viewId)));
        }

        // The cast of viewRoot runs last, after every child lookup, and throws ClassCastException
        // if the root is not a ConstraintLayout.
        return new ScreenContentBinding((ConstraintLayout) viewRoot, titleText, iconView, subtitleText,
                valueText, labelText, captionText, footerText, badgeText, separator, recyclerView,
                toolbar, leftPanel, rightPanel, bottomDivider, actionText);
    }
}
