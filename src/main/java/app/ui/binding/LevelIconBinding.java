/*
 * Resolves the three named views of the level_icon layout under a ConstraintLayout root and holds
 * them as final fields; inflate creates the layout and delegates to bind, which either returns a
 * fully populated binding or throws.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.dalsanex.rtm.R;

/**
 * Binding for level_icon: the marker icon and, beside it, the gauge whose level view is moved by
 * its vertical bias.
 */
public final class LevelIconBinding {
    public final ImageView icon;
    public final View level;
    public final ConstraintLayout levelContainer;
    private final ConstraintLayout root;

    private LevelIconBinding(ConstraintLayout root, ImageView icon, View level, ConstraintLayout levelContainer) {
        this.root = root;
        this.icon = icon;
        this.level = level;
        this.levelContainer = levelContainer;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static LevelIconBinding bind(View rootView) {
        // id is reassigned before each lookup, so when a view is missing the thrown message names
        // exactly that view; for example a missing level view leaves id at R.id.level.
        int id = R.id.icon;
        ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (icon != null) {
            id = R.id.level;
            View level = ViewBindings.findChildViewById(rootView, id);
            if (level != null) {
                id = R.id.levelContainer;
                ConstraintLayout levelContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                // Reached only when all three lookups succeeded; any null falls through the nested
                // ifs to the throw.
                if (levelContainer != null) {
                    return new LevelIconBinding((ConstraintLayout) rootView, icon, level, levelContainer);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static LevelIconBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so the parent still supplies layout params, then adds
        // the view manually when asked; a true flag needs a non-null parent.
        View rootView = inflater.inflate(R.layout.level_icon, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    public static LevelIconBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
