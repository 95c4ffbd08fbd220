/*
 * Binds a header block of an image, a title and a divider; DetailBinding uses it for its nested
 * header. It offers only bind, with no inflate or getRoot, so it works on a view that another
 * layout has already inflated. bind requires all three children and throws a NullPointerException
 * naming the first one absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.ViewIds2;
import androidx.viewbinding.ViewBindings;

public final class ImageTextBinding {
    private final ConstraintLayout rootView;

    public final ImageView image;

    public final TextView title;

    public final View divider;

    private ImageTextBinding(ConstraintLayout rootView, ImageView image, TextView title, View divider) {
        this.rootView = rootView;
        this.image = image;
        this.title = title;
        this.divider = divider;
    }

    /**
     * Searches within the view it is given, so when called from DetailBinding the ids are resolved
     * inside the header, not the whole detail layout. The root must be a ConstraintLayout for the
     * final cast.
     */
    public static ImageTextBinding bind(View rootView) {
        // Breaks out with the id of the first view that is missing.
        int id;
        missingId:
        {
            id = ViewIds2.headerImage;
            ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = ViewIds2.headerTitle;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = ViewIds2.headerDivider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            return new ImageTextBinding((ConstraintLayout) rootView, image, title, divider);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
