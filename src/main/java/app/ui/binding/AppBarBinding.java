/*
 * Holds typed references to the views of an app bar layout whose root is a ConstraintLayout, so
 * callers reach the app bar, its content row, the separator and the toolbar without repeated
 * lookups. inflate creates the layout from ResourceIdsAlpha.appBarLayout, attaches it if asked,
 * and hands the new view to bind. bind resolves each required child by id and builds the binding
 * only when every child is found. Otherwise it throws a NullPointerException that names the first
 * missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import app.res.ResourceIdsAlpha;
import app.res.ViewIds2;

public final class AppBarBinding {
    private final ConstraintLayout root;
    public final AppBarLayout appBar;
    public final ConstraintLayout container;
    public final LinearLayout contentLayout;
    public final View separator;
    public final Toolbar toolbar;

    private AppBarBinding(ConstraintLayout constraintLayout, AppBarLayout appBarLayout, ConstraintLayout constraintLayout2, LinearLayout linearLayout, View view, Toolbar toolbar) {
        this.root = constraintLayout;
        this.appBar = appBarLayout;
        this.container = constraintLayout2;
        this.contentLayout = linearLayout;
        this.separator = view;
        this.toolbar = toolbar;
    }

    public ConstraintLayout getRoot() {
        return this.root;
    }

    /**
     * attachToRoot is always false, so the parent only supplies layout parameters; the view is
     * added by hand when z is true, which fails in addView if viewGroup is null.
     */
    public static AppBarBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(ResourceIdsAlpha.appBarLayout, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Looks up children in a fixed order and reassigns id before each lookup, so on failure id
     * holds the first child not found. For example, if appBar exists but appBarContent does not,
     * the message names appBarContent, not the later toolbar.
     */
    public static AppBarBinding bind(View view) {
        int id = ViewIds2.appBar;
        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(view, id);
        if (appBarLayout != null) {
            // The root cast runs only after appBar is found, so a root that is not a
            // ConstraintLayout throws ClassCastException here rather than the missing-view error.
            ConstraintLayout constraintLayout = (ConstraintLayout) view;
            id = ViewIds2.appBarContent;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (linearLayout != null) {
                id = ViewIds2.appBarSeparator;
                View findView = ViewBindings.findChildViewById(view, id);
                if (findView != null) {
                    id = ViewIds2.toolbar;
                    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, id);
                    if (toolbar != null) {
                        // The root view is also exposed as the container view.
                        return new AppBarBinding(constraintLayout, appBarLayout, constraintLayout, linearLayout, findView, toolbar);
                    }
                }
            }
        }
        // Reached only after a lookup returned null; getResourceName turns the numeric id into its
        // resource name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
