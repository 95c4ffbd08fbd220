/*
 * Binds a FrameLayout holding two required texts and offers inflate, which builds the frame
 * resource and passes it through bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.res.ResourceIdsAlpha;
import app.res.ViewIds2;
import androidx.viewbinding.ViewBindings;

public final class TwoTextFrameBinding {

    private final FrameLayout rootView;

    public final TextView titleText;

    public final TextView subtitleText;

    private TwoTextFrameBinding(FrameLayout rootView, TextView titleText, TextView subtitleText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public static TwoTextFrameBinding bind(View rootView) {
        // The title field is filled from the messageText id, the same id ControlPanelBinding uses
        // for its subtitle.
        int id = ViewIds2.messageText;
        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (titleText != null) {
            // Reached only once the title was found, so if both texts are missing the message
            // names messageText, not frameSubtitle.
            id = ViewIds2.frameSubtitle;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText != null) {
                return new TwoTextFrameBinding((FrameLayout) rootView, titleText, subtitleText);
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static TwoTextFrameBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        // parent is passed with attachToRoot false so it can supply layout parameters; the view is
        // added only when attachToRoot is true, and parent must then be non-null.
        View root = inflater.inflate(ResourceIdsAlpha.twoTextFrame, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    public FrameLayout getRootView() {
        return rootView;
    }
}
