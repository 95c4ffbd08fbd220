/*
 * Binds a layout built from six LinearLayout regions and a toolbar. inflate creates it from
 * ResourceIdsAlpha.toolbarLayout, adds it to parent only if attachToParent is true, and passes the
 * root to bind. bind checks the seven ids in a fixed order (header, content, footer, left, center,
 * right, then toolbar) and builds the instance only when every one resolves. The first absent id
 * is reported by resource name in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.ResourceIdsAlpha;
import app.res.ViewIds2;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for the toolbarLayout layout.
 */
public final class ToolbarLayoutBinding {
    private final ConstraintLayout rootView;

    /**
     * The six LinearLayout fields are filled from ids of matching names; none of them is the root.
     */
    public final LinearLayout headerLayout;

    public final LinearLayout contentLayout;

    public final LinearLayout footerLayout;

    public final LinearLayout leftLayout;

    public final LinearLayout centerLayout;

    public final LinearLayout rightLayout;

    /**
     * This is the androidx.appcompat Toolbar, so the view under ViewIds2.toolbar must be that
     * class and not the platform android.widget.Toolbar, or the cast in bind fails.
     */
    public final Toolbar toolbar;

    private ToolbarLayoutBinding(
            ConstraintLayout rootView,
            LinearLayout headerLayout,
            LinearLayout contentLayout,
            LinearLayout footerLayout,
            LinearLayout leftLayout,
            LinearLayout centerLayout,
            LinearLayout rightLayout,
            Toolbar toolbar) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.leftLayout = leftLayout;
        this.centerLayout = centerLayout;
        this.rightLayout = rightLayout;
        this.toolbar = toolbar;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * All six region casts require LinearLayout, so changing any region to another container type
     * raises ClassCastException at its lookup. For a layout lacking centerLayout, the first four
     * lookups succeed and the exception names the centerLayout resource; the right region and the
     * toolbar are never checked.
     */
    public static ToolbarLayoutBinding bind(View rootView) {
        // Breaks out with the id of the first view that is missing.
        int id;
        missingId:
        {
            id = ViewIds2.headerLayout;
            LinearLayout headerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = ViewIds2.contentLayout;
            LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = ViewIds2.footerLayout;
            LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            id = ViewIds2.leftLayout;
            LinearLayout leftLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (leftLayout == null) {
                break missingId;
            }

            id = ViewIds2.centerLayout;
            LinearLayout centerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (centerLayout == null) {
                break missingId;
            }

            id = ViewIds2.rightLayout;
            LinearLayout rightLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (rightLayout == null) {
                break missingId;
            }

            id = ViewIds2.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only here, after all seven lookups have passed.
            return new ToolbarLayoutBinding(
                    (ConstraintLayout) rootView, headerLayout, contentLayout, footerLayout,
                    leftLayout, centerLayout, rightLayout, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Unlike CameraBinding and PlainLayoutBinding, there is no overload without a parent here; a
     * null parent works only with attachToParent false.
     */
    public static ToolbarLayoutBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(ResourceIdsAlpha.toolbarLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
