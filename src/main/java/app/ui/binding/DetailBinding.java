/*
 * Binds the detail layout: a nested header bound through ImageTextBinding, then two images, a
 * divider and five text views. bind walks the nine ids in a fixed order, stops at the first absent
 * one and reports it by resource name in a NullPointerException. Only when every lookup succeeds
 * is the instance built, with the root cast to ConstraintLayout. inflate creates the layout from
 * ResourceIdsAlpha.detail and passes the inflated root to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.ResourceIdsAlpha;
import app.res.ViewIds2;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for the detail layout.
 */
public final class DetailBinding {
    private final ConstraintLayout rootView;

    /**
     * Holds the header's own binding, so header.image, header.title and header.divider are reached
     * through it rather than through fields here.
     */
    public final ImageTextBinding header;

    public final ImageView image1;

    public final ImageView image2;

    public final View divider;

    public final TextView title;

    public final TextView subtitle;

    public final TextView label1;

    public final TextView label2;

    public final TextView label3;

    private DetailBinding(
            ConstraintLayout rootView,
            ImageTextBinding header,
            ImageView image1,
            ImageView image2,
            View divider,
            TextView title,
            TextView subtitle,
            TextView label1,
            TextView label2,
            TextView label3) {
        this.rootView = rootView;
        this.header = header;
        this.image1 = image1;
        this.image2 = image2;
        this.divider = divider;
        this.title = title;
        this.subtitle = subtitle;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The header is bound first, so a header that lacks its image, title or divider throws from
     * ImageTextBinding.bind with that inner id before any of this layout's other views are
     * checked. Every cast is to the field's declared type, so a view of another class under a
     * matching id raises ClassCastException instead of the missing-view message.
     */
    public static DetailBinding bind(View rootView) {
        // Breaks out with the id of the first view that is missing.
        int id;
        missingId:
        {
            id = ViewIds2.detailHeader;
            View header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }
            // Reached only once the header view is known to exist; ImageTextBinding.bind then
            // searches inside that view, not inside this layout's root.
            ImageTextBinding headerBinding = ImageTextBinding.bind(header);

            id = ViewIds2.detailImage;
            ImageView image1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (image1 == null) {
                break missingId;
            }

            // This id is also looked up by ContentInputBinding and ProfileBinding; here it fills
            // image2.
            id = ViewIds2.trailingImage;
            ImageView image2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (image2 == null) {
                break missingId;
            }

            id = ViewIds2.contentDivider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = ViewIds2.detailTitle;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = ViewIds2.detailSubtitle;
            TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            // The three labels are checked in numeric order, so if label2 and label3 are both
            // absent the message names only detailLabel2.
            id = ViewIds2.detailLabel1;
            TextView label1 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (label1 == null) {
                break missingId;
            }

            id = ViewIds2.detailLabel2;
            TextView label2 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (label2 == null) {
                break missingId;
            }

            id = ViewIds2.detailLabel3;
            TextView label3 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (label3 == null) {
                break missingId;
            }

            return new DetailBinding(
                    (ConstraintLayout) rootView, headerBinding, image1, image2, divider, title,
                    subtitle, label1, label2, label3);
        }
        // Reached only through a break, when id still holds the id that was just looked up and
        // came back null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates with attachToRoot false so the returned root is the layout's own, then attaches it
     * by hand when asked; bind receives that root in both cases.
     */
    public static DetailBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(ResourceIdsAlpha.detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
