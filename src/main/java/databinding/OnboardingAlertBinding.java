/*
 * Binds the onboarding_alert layout. inflate builds the view tree, and bind looks up the image,
 * title, text and close button by ID. It keeps them in public final fields along with the root
 * ConstraintLayout. bind either returns a complete binding or throws, so none of these fields is
 * ever null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.dalsanex.rtm.R;

/**
 * Binding for onboarding_alert.
 */
public final class OnboardingAlertBinding {
    public final ImageView alertImage;
    public final TextView alertTitle;
    public final TextView alertText;
    public final View closeButton;
    private final ConstraintLayout root;

    private OnboardingAlertBinding(ConstraintLayout root, ImageView alertImage, TextView alertTitle, TextView alertText, View closeButton) {
        this.root = root;
        this.alertImage = alertImage;
        this.alertTitle = alertTitle;
        this.alertText = alertText;
        this.closeButton = closeButton;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static OnboardingAlertBinding bind(View rootView) {
        int id;
        // Each lookup sets id before searching, so a break leaves id at the first missing view and
        // the exception below names that resource; on success, the return skips the throw.
        missingId: {
            id = R.id.alertImage;
            ImageView alertImage = ViewBindings.findChildViewById(rootView, id);
            if (alertImage == null) {
                break missingId;
            }
            id = R.id.alertTitle;
            TextView alertTitle = ViewBindings.findChildViewById(rootView, id);
            if (alertTitle == null) {
                break missingId;
            }
            id = R.id.alertText;
            TextView alertText = ViewBindings.findChildViewById(rootView, id);
            if (alertText == null) {
                break missingId;
            }
            id = R.id.closeButton;
            View closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }
            // The root is cast without a check, so it must be a ConstraintLayout.
            return new OnboardingAlertBinding((ConstraintLayout) rootView, alertImage, alertTitle, alertText, closeButton);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static OnboardingAlertBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build layout params from
        // parent, while attachToParent alone decides whether the view is added.
        View rootView = inflater.inflate(R.layout.onboarding_alert, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    public static OnboardingAlertBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes get no layout params.
        return inflate(inflater, null, false);
    }
}
