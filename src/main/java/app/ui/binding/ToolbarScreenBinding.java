/*
 * Binds a screen layout holding a Toolbar, two ConstraintLayout containers (body and section),
 * four AppCompatImageViews, four AppCompatTextViews and two divider views. Two inflate overloads
 * build the tree from its resource; the one-argument form passes no parent and never attaches.
 * Both end in bind, which resolves the thirteen required children in order and throws a
 * NullPointerException naming the first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.ResourceIdsAlpha;
import app.res.ViewIds2;
import androidx.viewbinding.ViewBindings;

/**
 * Fields are final and set only through the private constructor, so each instance is tied to one
 * inflated tree. The root stays private behind getRoot.
 */
public final class ToolbarScreenBinding {
    public final ConstraintLayout body;
    public final View dividerA;
    public final View dividerB;
    /**
     * The lookups are typed as AppCompatImageView, so a view with one of these ids but an
     * unrelated class fails with ClassCastException in bind.
     */
    public final AppCompatImageView iconA;
    public final AppCompatImageView iconB;
    public final AppCompatImageView iconC;
    public final AppCompatImageView iconD;
    private final ConstraintLayout root;
    public final ConstraintLayout section;
    public final AppCompatTextView subtitleA;
    public final AppCompatTextView subtitleB;
    /**
     * Looked up with the same ViewIds2.toolbar constant that MessageScreenBinding uses for its
     * toolbar.
     */
    public final Toolbar toolbar;
    public final AppCompatTextView titleA;
    public final AppCompatTextView titleB;

    /**
     * The parameter list matches the lookup order in bind, not the field order. Four icons and
     * four text views share types, so reordered arguments would compile but attach fields to the
     * wrong views.
     */
    private ToolbarScreenBinding(
            ConstraintLayout root,
            ConstraintLayout body,
            AppCompatImageView iconA,
            AppCompatTextView titleA,
            AppCompatTextView subtitleA,
            AppCompatImageView iconB,
            View dividerA,
            ConstraintLayout section,
            AppCompatImageView iconC,
            AppCompatTextView titleB,
            AppCompatTextView subtitleB,
            AppCompatImageView iconD,
            View dividerB,
            Toolbar toolbar) {
        this.root = root;
        this.body = body;
        this.iconA = iconA;
        this.titleA = titleA;
        this.subtitleA = subtitleA;
        this.iconB = iconB;
        this.dividerA = dividerA;
        this.section = section;
        this.iconC = iconC;
        this.titleB = titleB;
        this.subtitleB = subtitleB;
        this.iconD = iconD;
        this.dividerB = dividerB;
        this.toolbar = toolbar;
    }

    public ConstraintLayout getRoot() {
        return this.root;
    }

    /**
     * A chain of nested checks: each lookup runs only when the previous child was found, and any
     * null falls through every block to the single throw at the end. Lookups scan the descendants
     * of view, not view itself.
     */
    public static ToolbarScreenBinding bind(View view) {
        // id holds the id of the lookup just attempted. For example, with body present and iconA
        // absent, the throw reports iconA's resource name.
        int id = ViewIds2.toolbarBody;
        ConstraintLayout body = ViewBindings.findChildViewById(view, id);
        if (body != null) {
            id = ViewIds2.toolbarIconA;
            AppCompatImageView iconA = ViewBindings.findChildViewById(view, id);
            if (iconA != null) {
                id = ViewIds2.toolbarTitleA;
                AppCompatTextView titleA = ViewBindings.findChildViewById(view, id);
                if (titleA != null) {
                    id = ViewIds2.toolbarSubtitleA;
                    AppCompatTextView subtitleA = ViewBindings.findChildViewById(view, id);
                    if (subtitleA != null) {
                        id = ViewIds2.toolbarIconB;
                        AppCompatImageView iconB = ViewBindings.findChildViewById(view, id);
                        if (iconB != null) {
                            id = ViewIds2.toolbarDividerA;
                            View dividerA = ViewBindings.findChildViewById(view, id);
                            if (dividerA != null) {
                                // Like every lookup here, section is searched from the root, so it
                                // is found wherever it sits below view, including inside body.
                                id = ViewIds2.toolbarSection;
                                ConstraintLayout section = ViewBindings.findChildViewById(view, id);
                                if (section != null) {
                                    id = ViewIds2.toolbarIconC;
                                    AppCompatImageView iconC = ViewBindings.findChildViewById(view, id);
                                    if (iconC != null) {
                                        id = ViewIds2.toolbarTitleB;
                                        AppCompatTextView titleB = ViewBindings.findChildViewById(view, id);
                                        if (titleB != null) {
                                            id = ViewIds2.toolbarSubtitleB;
                                            AppCompatTextView subtitleB = ViewBindings.findChildViewById(view, id);
                                            if (subtitleB != null) {
                                                id = ViewIds2.toolbarIconD;
                                                AppCompatImageView iconD = ViewBindings.findChildViewById(view, id);
                                                if (iconD != null) {
                                                    id = ViewIds2.toolbarDividerB;
                                                    View dividerB = ViewBindings.findChildViewById(view, id);
                                                    if (dividerB != null) {
                                                        id = ViewIds2.toolbar;
                                                        Toolbar toolbar = ViewBindings.findChildViewById(view, id);
                                                        if (toolbar != null) {
                                                            // The root is cast only after all thirteen lookups
                                                            // succeed. A wrong root class therefore gives
                                                            // ClassCastException only for layouts whose children
                                                            // are all present.
                                                            return new ToolbarScreenBinding(
                                                                    (ConstraintLayout) view,
                                                                    body,
                                                                    iconA,
                                                                    titleA,
                                                                    subtitleA,
                                                                    iconB,
                                                                    dividerA,
                                                                    section,
                                                                    iconC,
                                                                    titleB,
                                                                    subtitleB,
                                                                    iconD,
                                                                    dividerB,
                                                                    toolbar);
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
        // The message comes from getResourceName on the last id tried, giving a package:type/entry
        // string.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Convenience overload with no parent. The inflated root gets no layout params from a
     * container and is never attached, so the caller adds getRoot() wherever it is needed.
     */
    public static ToolbarScreenBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ToolbarScreenBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot stays false so inflate returns the layout's root, not viewGroup. That root
        // is what bind searches and casts.
        View viewInflate = layoutInflater.inflate(ResourceIdsAlpha.toolbarScreen, viewGroup, false);
        // Attaching is done by hand, so viewGroup must be non-null when z is true. It happens
        // before bind, so the view is already in the parent when its children are resolved.
        if (z) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }
}
