/*
 * Gives typed access to the children of the permission_detail layout: an image, a title, a
 * description, grant and deny buttons and a close view. Either inflate builds the layout and
 * passes its root to bind. bind finds each child by id and returns a binding that holds them all,
 * or throws naming the first id it could not find. getRoot returns the ConstraintLayout that bind
 * received.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.dalsanex.rtm.R;

/**
 * Binding for permission_detail.
 */
public final class PermissionDetailBinding {
    public final ImageView permissionImage;
    public final TextView titleText;
    public final TextView descriptionText;
    public final Button grantButton;
    public final Button denyButton;
    public final View closeButton;
    private final ConstraintLayout root;

    private PermissionDetailBinding(ConstraintLayout root, ImageView permissionImage, TextView titleText, TextView descriptionText, Button grantButton, Button denyButton, View closeButton) {
        this.root = root;
        this.permissionImage = permissionImage;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.grantButton = grantButton;
        this.denyButton = denyButton;
        this.closeButton = closeButton;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Children are looked up in field order, and id is set before each lookup, so it always holds
     * the id that was tried last. The root is cast to ConstraintLayout, so a root of another type
     * fails with ClassCastException.
     */
    public static PermissionDetailBinding bind(View rootView) {
        int id;
        // A null lookup breaks out of this block, which skips the return and reaches the throw
        // below.
        missingId: {
            id = R.id.permissionImage;
            ImageView permissionImage = ViewBindings.findChildViewById(rootView, id);
            if (permissionImage == null) {
                break missingId;
            }
            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.descriptionText;
            TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }
            id = R.id.grantButton;
            Button grantButton = ViewBindings.findChildViewById(rootView, id);
            if (grantButton == null) {
                break missingId;
            }
            id = R.id.denyButton;
            Button denyButton = ViewBindings.findChildViewById(rootView, id);
            if (denyButton == null) {
                break missingId;
            }
            id = R.id.closeButton;
            View closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }
            return new PermissionDetailBinding((ConstraintLayout) rootView, permissionImage, titleText, descriptionText, grantButton, denyButton, closeButton);
        }
        // Reached only through a break. For example, if titleText is absent, id is still
        // R.id.titleText, and the message gives its full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static PermissionDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false so that the layout's own root is returned rather than
        // the parent, then adds it by hand when asked. If attachToParent is true, parent must not
        // be null.
        View rootView = inflater.inflate(R.layout.permission_detail, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    public static PermissionDetailBinding inflate(LayoutInflater inflater) {
        // Leaves the view detached, so the caller must add getRoot to a hierarchy.
        return inflate(inflater, null, false);
    }
}
