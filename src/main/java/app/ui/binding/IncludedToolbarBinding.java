/*
 * Gives direct references to the step name, step type icon, colour view, seek bar and value text
 * of included_toolbar. bind checks the five ids in a fixed order, throws on the first missing one,
 * and casts the root to ConstraintLayout. inflate creates the tree, attaches it only on request,
 * and passes the root to bind. No listeners or values are set on these views here; callers do that
 * through the public fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.dalsanex.rtm.R;

/**
 * Binding for included_toolbar.
 */
public final class IncludedToolbarBinding {
    public final TextView tvStepName;
    public final ImageView ivStepType;
    /**
     * Held as a plain View, so only View methods, such as changing its background, are available
     * without a cast.
     */
    public final View vStepColor;
    public final SeekBar seekBar;
    public final TextView valueText;
    private final ConstraintLayout root;

    private IncludedToolbarBinding(ConstraintLayout root, TextView tvStepName, ImageView ivStepType, View vStepColor, SeekBar seekBar, TextView valueText) {
        this.root = root;
        this.tvStepName = tvStepName;
        this.ivStepType = ivStepType;
        this.vStepColor = vStepColor;
        this.seekBar = seekBar;
        this.valueText = valueText;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static IncludedToolbarBinding bind(View rootView) {
        int id;
        // Each step records the id before the lookup, so after a break the message names that id.
        // A missing seekBar, for instance, is reported as R.id.seekBar, and valueText is not
        // checked.
        missingId: {
            id = R.id.tvStepName;
            TextView tvStepName = ViewBindings.findChildViewById(rootView, id);
            if (tvStepName == null) {
                break missingId;
            }
            id = R.id.ivStepType;
            ImageView ivStepType = ViewBindings.findChildViewById(rootView, id);
            if (ivStepType == null) {
                break missingId;
            }
            id = R.id.vStepColor;
            View vStepColor = ViewBindings.findChildViewById(rootView, id);
            if (vStepColor == null) {
                break missingId;
            }
            id = R.id.seekBar;
            SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
            if (seekBar == null) {
                break missingId;
            }
            id = R.id.valueText;
            TextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }
            // The cast to ConstraintLayout throws ClassCastException if bind is handed a tree with
            // a different root type.
            return new IncludedToolbarBinding((ConstraintLayout) rootView, tvStepName, ivStepType, vStepColor, seekBar, valueText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static IncludedToolbarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the layout root, not parent, and bind searches
        // the correct tree.
        View rootView = inflater.inflate(R.layout.included_toolbar, parent, false);
        if (attachToParent) {
            // Manual attach; a true flag with a null parent fails here with NullPointerException.
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    public static IncludedToolbarBinding inflate(LayoutInflater inflater) {
        // Passes null and false, leaving the new root detached.
        return inflate(inflater, null, false);
    }
}
