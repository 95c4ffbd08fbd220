/*
 * Binds a layout whose ConstraintLayout root holds one required title TextView; inflate builds it
 * from layout_single_title and bind looks up that one child.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.R;

/**
 * Binding class for single title layout.
 */
public final class SingleTitleBinding {

    /**
     * Root constraint layout
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Text view for title content
     */
    @NonNull
    public final TextView titleText;

    private SingleTitleBinding(@NonNull ConstraintLayout rootView,
                           @NonNull TextView titleText) {
        this.rootView = rootView;
        this.titleText = titleText;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with attachToRoot false so the layout's own root reaches bind. A true
     * attachToParent needs a non-null parent.
     */
    @NonNull
    public static SingleTitleBinding inflate(@NonNull LayoutInflater inflater,
                                       @Nullable ViewGroup parent,
                                       boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_single_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SingleTitleBinding bind(@NonNull View view) {
        // Find title text view
        int titleId = R.id.single_title_text;
        // The search starts below the root, so a root carrying single_title_text itself would not
        // be matched. A miss throws with the resource name, and a non-ConstraintLayout root then
        // fails at the cast.
        TextView titleText = (TextView) ViewBindings.findChildViewById(view, titleId);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(titleId));
        }

        return new SingleTitleBinding((ConstraintLayout) view,
                                   titleText);
    }
}
