/*
 * Holds typed references to the card item layout's views, so callers avoid repeated ID lookups.
 * inflate builds the layout and passes its root to bind. bind fetches the two images, the title
 * text and the separator by ID and stops at the first one missing. It then wraps them with the
 * root ConstraintLayout in a holder whose fields cannot be reassigned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.ResourceIdsAlpha;
import app.res.ViewIds2;
import androidx.viewbinding.ViewBindings;

public final class CardItemBinding {
    public final View separator;
    public final AppCompatImageView firstImage;
    public final AppCompatImageView secondImage;
    public final AppCompatTextView titleText;
    private final ConstraintLayout rootView;

    private CardItemBinding(ConstraintLayout rootView, AppCompatImageView firstImage,
                            AppCompatImageView secondImage, AppCompatTextView titleText,
                            View separator) {
        this.rootView = rootView;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.titleText = titleText;
        this.separator = separator;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Children are resolved in a fixed order: first image, second image, title, separator. The
     * first lookup that returns null throws, naming that ID's resource name, so a layout missing
     * several views reports only the earliest in this order. The root must itself be a
     * ConstraintLayout, or the final cast throws ClassCastException.
     */
    public static CardItemBinding bind(View view) {
        int id = ViewIds2.cardFirstImage;
        AppCompatImageView firstImage = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
        if (firstImage == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = ViewIds2.cardSecondImage;
        AppCompatImageView secondImage = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
        if (secondImage == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = ViewIds2.cardTitle;
        AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = ViewIds2.cardSeparator;
        View separator = ViewBindings.findChildViewById(view, id);
        if (separator == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        return new CardItemBinding((ConstraintLayout) view, firstImage, secondImage, titleText, separator);
    }

    public static CardItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false lets the parent supply layout parameters without attaching the view.
        // Attaching on the next line keeps bind working on the inflated root instead of the
        // parent. A true flag with a null parent fails at addView.
        View view = inflater.inflate(ResourceIdsAlpha.cardItem, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }
}
