/*
 * Gives typed access to the children of the privacy_policy layout: two text views, each paired
 * with a checkbox, and a continue button. inflate hands the inflated root to bind. bind resolves
 * the five children in field order and stops at the first one it cannot find. A binding is built
 * only when every child is found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.dalsanex.rtm.R;

/**
 * Binding for privacy_policy.
 */
public final class PrivacyPolicyBinding {
    public final TextView cguText;
    public final CheckBox cguCheckBox;
    public final TextView confidentialityText;
    public final CheckBox confidentialityCheckBox;
    public final Button continueButton;
    private final ConstraintLayout root;

    private PrivacyPolicyBinding(ConstraintLayout root, TextView cguText, CheckBox cguCheckBox, TextView confidentialityText, CheckBox confidentialityCheckBox, Button continueButton) {
        this.root = root;
        this.cguText = cguText;
        this.cguCheckBox = cguCheckBox;
        this.confidentialityText = confidentialityText;
        this.confidentialityCheckBox = confidentialityCheckBox;
        this.continueButton = continueButton;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * A rootView that is not a ConstraintLayout passes every lookup and then fails the cast in the
     * return below.
     */
    public static PrivacyPolicyBinding bind(View rootView) {
        int id;
        // The labelled block lets every failed lookup share the single throw after it.
        missingId: {
            id = R.id.cguText;
            TextView cguText = ViewBindings.findChildViewById(rootView, id);
            if (cguText == null) {
                break missingId;
            }
            id = R.id.cguCheckBox;
            CheckBox cguCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (cguCheckBox == null) {
                break missingId;
            }
            id = R.id.confidentialityText;
            TextView confidentialityText = ViewBindings.findChildViewById(rootView, id);
            if (confidentialityText == null) {
                break missingId;
            }
            id = R.id.confidentialityCheckBox;
            CheckBox confidentialityCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (confidentialityCheckBox == null) {
                break missingId;
            }
            id = R.id.continueButton;
            Button continueButton = ViewBindings.findChildViewById(rootView, id);
            if (continueButton == null) {
                break missingId;
            }
            return new PrivacyPolicyBinding((ConstraintLayout) rootView, cguText, cguCheckBox, confidentialityText, confidentialityCheckBox, continueButton);
        }
        // The message names the child whose lookup failed. For example, a missing continueButton
        // is reported by its resource name, because id was set to it just before the lookup.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static PrivacyPolicyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated detached and added only when attachToParent is true, so bind always
        // receives the layout root rather than parent.
        View rootView = inflater.inflate(R.layout.privacy_policy, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    /**
     * Passes no parent, so the returned root is not in any hierarchy yet.
     */
    public static PrivacyPolicyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
