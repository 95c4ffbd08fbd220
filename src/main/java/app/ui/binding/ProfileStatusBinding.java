/*
 * Resolves the profile_status layout's step icon, step colour view and step name, keeping them as
 * final fields beside the ConstraintLayout root. bind looks up the three in order and returns only
 * when all are present; inflate creates the layout and passes it through bind.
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
 * Binding for profile_status.
 */
public final class ProfileStatusBinding {
    public final ImageView ivStepType;
    /**
     * Held as a plain View, so any view type is accepted for this id.
     */
    public final View vStepColor;
    public final TextView tvStepName;
    private final ConstraintLayout root;

    private ProfileStatusBinding(ConstraintLayout root, ImageView ivStepType, View vStepColor, TextView tvStepName) {
        this.root = root;
        this.ivStepType = ivStepType;
        this.vStepColor = vStepColor;
        this.tvStepName = tvStepName;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static ProfileStatusBinding bind(View rootView) {
        int id;
        // id tracks the lookup in progress, so the exception names the first missing view: with
        // ivStepType present but vStepColor absent, the message ends in id/vStepColor.
        missingId: {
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
            id = R.id.tvStepName;
            TextView tvStepName = ViewBindings.findChildViewById(rootView, id);
            if (tvStepName == null) {
                break missingId;
            }
            return new ProfileStatusBinding((ConstraintLayout) rootView, ivStepType, vStepColor, tvStepName);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static ProfileStatusBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // inflate is asked not to attach so it returns the new root for bind; addView then
        // attaches it when requested, which needs a non-null parent.
        View rootView = inflater.inflate(R.layout.profile_status, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    public static ProfileStatusBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
