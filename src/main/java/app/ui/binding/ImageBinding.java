/*
 * Gives typed access to the image, close, text and title views of the image layout. Either inflate
 * path ends in bind, which resolves the four views in that order. It stops at the first missing
 * view with a NullPointerException naming it, and otherwise casts the root to ConstraintLayout and
 * stores everything.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.dalsanex.rtm.R;

/**
 * Binding for image.
 */
public final class ImageBinding {
    public final ImageView image;
    /**
     * close is held as a plain View, so only View methods are available on it without a cast.
     */
    public final View close;
    public final TextView text;
    public final TextView title;
    private final ConstraintLayout root;

    private ImageBinding(ConstraintLayout root, ImageView image, View close, TextView text, TextView title) {
        this.root = root;
        this.image = image;
        this.close = close;
        this.text = text;
        this.title = title;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static ImageBinding bind(View rootView) {
        int id;
        // id keeps the last attempted id, so the exception reports exactly the first view not
        // found; a missing text view, for instance, is reported while title is never searched.
        missingId: {
            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }
            id = R.id.close;
            View close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }
            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            return new ImageBinding((ConstraintLayout) rootView, image, close, text, title);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static ImageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view itself, so bind always receives the layout's root;
        // attaching follows only when requested.
        View rootView = inflater.inflate(R.layout.image, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    public static ImageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
