/*
 * Holds typed references to the views of the camera screen so callers can reach them without
 * repeated lookups. inflate creates the layout from ResourceIdsAlpha.camera, adds it to a parent
 * if asked, and passes the root to bind. bind looks up six child views by id in a fixed order and
 * builds the instance only when every one is found. The first absent id stops the search and is
 * reported by resource name in a NullPointerException, so a layout that drops or renames a view
 * fails at binding time rather than at first use.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalsanex.rtm.ui.ralsavia.CameraSourcePreview;
import com.dalsanex.rtm.ui.ralsavia.GraphicOverlay;

import app.res.ResourceIdsAlpha;
import app.res.ViewIds2;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for the camera layout.
 */
public final class CameraBinding {
    /**
     * Same object as contentLayout; getRoot returns it.
     */
    private final ConstraintLayout rootView;

    /**
     * Refers to the root itself, not to a child, because bind fills it by casting rootView.
     */
    public final ConstraintLayout contentLayout;

    public final View divider;

    public final GraphicOverlay overlay;

    public final CameraSourcePreview preview;

    public final TextView statusText;

    public final Toolbar toolbar;

    public final View bottomDivider;

    private CameraBinding(
            ConstraintLayout rootView,
            ConstraintLayout contentLayout,
            View divider,
            GraphicOverlay overlay,
            CameraSourcePreview preview,
            TextView statusText,
            Toolbar toolbar,
            View bottomDivider) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.divider = divider;
        this.overlay = overlay;
        this.preview = preview;
        this.statusText = statusText;
        this.toolbar = toolbar;
        this.bottomDivider = bottomDivider;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Requires rootView to be a ConstraintLayout: the cast for contentLayout runs before any
     * lookup, so a root of another type fails with ClassCastException even when all children
     * exist. Each found child is also cast to its field type, so a view of the wrong class under a
     * matching id fails the same way.
     */
    public static CameraBinding bind(View rootView) {
        // Breaks out with the id of the first view that is missing.
        int id;
        // The label and the String declared after the block share a name without clashing, because
        // Java keeps labels apart from variables. id always holds the id being checked, so after a
        // break it names the missing view. For example, if only the toolbar is absent, the four
        // earlier lookups succeed and the message carries the toolbar's resource name.
        missingId:
        {
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = ViewIds2.topDivider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = ViewIds2.graphicOverlay;
            GraphicOverlay overlay = (GraphicOverlay) ViewBindings.findChildViewById(rootView, id);
            if (overlay == null) {
                break missingId;
            }

            id = ViewIds2.cameraPreview;
            CameraSourcePreview preview =
                    (CameraSourcePreview) ViewBindings.findChildViewById(rootView, id);
            if (preview == null) {
                break missingId;
            }

            id = ViewIds2.statusText;
            TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = ViewIds2.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = ViewIds2.bottomDivider;
            View bottomDivider = ViewBindings.findChildViewById(rootView, id);
            if (bottomDivider == null) {
                break missingId;
            }

            return new CameraBinding(
                    (ConstraintLayout) rootView, contentLayout, divider, overlay, preview,
                    statusText, toolbar, bottomDivider);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates without a parent, so the layout gets no layout parameters from a parent and is not
     * attached anywhere.
     */
    public static CameraBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always told not to attach, so bind receives the layout's own root; attaching
     * is then done by addView. When parent is null and attachToParent is true, parent.addView
     * throws NullPointerException.
     */
    public static CameraBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(ResourceIdsAlpha.camera, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
