/*
 * Binds the content input layout: an edit field, a nested section wrapped in its own
 * ImageAndDividerBinding, and two images. bind checks four ids in order and returns an instance
 * only when all are present. inflate creates the layout from ResourceIdsAlpha.contentInput and
 * passes its root to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.ResourceIdsAlpha;
import app.res.ViewIds2;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for the contentInput layout.
 */
public final class ContentInputBinding {
    private final ConstraintLayout rootView;

    public final EditText input;

    /**
     * Holds the binding for the nested section rather than the raw view; bind builds it from the
     * view found under ViewIds2.innerLayout.
     */
    public final ImageAndDividerBinding inner;

    public final ImageView firstImage;

    public final ImageView secondImage;

    private ContentInputBinding(
            ConstraintLayout rootView,
            EditText input,
            ImageAndDividerBinding inner,
            ImageView firstImage,
            ImageView secondImage) {
        this.rootView = rootView;
        this.input = input;
        this.inner = inner;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Lookup order decides which id is reported: with both images missing, the message names
     * firstImage because that check runs first. The root is cast to ConstraintLayout only at
     * construction, after every lookup has succeeded.
     */
    public static ContentInputBinding bind(View rootView) {
        // Breaks out with the id of the first view that is missing.
        int id;
        missingId:
        {
            id = ViewIds2.inputText;
            EditText input = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (input == null) {
                break missingId;
            }

            id = ViewIds2.innerLayout;
            View inner = ViewBindings.findChildViewById(rootView, id);
            if (inner == null) {
                break missingId;
            }
            // Runs only after the nested root is known to exist, so ImageAndDividerBinding.bind
            // never receives null from here.
            ImageAndDividerBinding innerBinding = ImageAndDividerBinding.bind(inner);

            id = ViewIds2.firstImage;
            ImageView firstImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (firstImage == null) {
                break missingId;
            }

            // ViewIds2.trailingImage is also looked up by DetailBinding and ProfileBinding.
            id = ViewIds2.trailingImage;
            ImageView secondImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (secondImage == null) {
                break missingId;
            }

            return new ContentInputBinding(
                    (ConstraintLayout) rootView, input, innerBinding, firstImage, secondImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * There is no single-argument overload here; callers pass parent and attachToParent, and a
     * null parent with attachToParent true fails at addView.
     */
    public static ContentInputBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(ResourceIdsAlpha.contentInput, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
