/*
 * Binds the three_text_row layout, a ConstraintLayout root holding an image and three text views,
 * to typed fields. inflate inflates the resource, optionally attaches it and then calls bind. bind
 * searches the four ids in a fixed order and throws a NullPointerException naming the first
 * missing one, so a constructed instance always holds all four views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.ResourceIdsAlpha;
import app.res.ViewIds2;
import androidx.viewbinding.ViewBindings;

public final class ThreeTextRowBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;

    private ThreeTextRowBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView imageView,
            @NonNull TextView firstText,
            @NonNull TextView secondText,
            @NonNull TextView thirdText) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    /**
     * Returns the ConstraintLayout that bind received. After inflate without attaching, this is
     * the view the caller must add to a parent.
     */
    @NonNull
    public ConstraintLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static ThreeTextRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes the inflater return the row's own root rather than parent. With true, bind
        // would search and cast the parent instead.
        View root = inflater.inflate(ResourceIdsAlpha.three_text_row, parent, false);
        // When true, parent must be non-null, or addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ThreeTextRowBinding bind(@NonNull View rootView) {
        int id;
        // Every failed lookup leaves this block with the id of the missing view
        missingId: {
            // The order image, first, second, third sets which id is reported. If both
            // three_text_first and three_text_third are missing, only three_text_first is named,
            // because the search stops there.
            id = ViewIds2.three_text_image;
            // A view of another class under this id throws ClassCastException, while an absent one
            // yields null and breaks out.
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = ViewIds2.three_text_first;
            TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = ViewIds2.three_text_second;
            TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            id = ViewIds2.three_text_third;
            TextView thirdText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (thirdText == null) {
                break missingId;
            }

            // The root is cast last. A root that is not a ConstraintLayout fails with
            // ClassCastException only after all four children have been found.
            return new ThreeTextRowBinding((ConstraintLayout) rootView, imageView, firstText, secondText, thirdText);
        }
        // Reached only through a break, so id names the view that was not found. getResourceName
        // throws Resources.NotFoundException if the id is unknown to the resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
