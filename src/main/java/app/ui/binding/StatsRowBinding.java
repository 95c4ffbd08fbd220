/*
 * Binds a stats row of four texts and an included status bar under a ConstraintLayout root. bind
 * looks up title, subtitle, value and count in that order, then finds the include by the
 * includedBar id and wraps it with PanelBinding.bind before building the binding. A missing child
 * stops the chain and is named in the thrown exception; inflate inflates the row resource and
 * passes it to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.ResourceIdsAlpha;
import app.res.ViewIds2;
import androidx.viewbinding.ViewBindings;

public final class StatsRowBinding {

    public final TextView countText;

    /**
     * A nested binding over the included bar rather than the bar view itself.
     */
    public final PanelBinding statusBar;

    public final TextView subtitleText;

    public final TextView titleText;

    public final TextView valueText;

    private final ConstraintLayout rootView;

    private StatsRowBinding(ConstraintLayout rootView, TextView titleText, TextView subtitleText,
            TextView valueText, TextView countText, PanelBinding statusBar) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.countText = countText;
        this.statusBar = statusBar;
    }

    public static StatsRowBinding bind(View rootView) {
        int id = ViewIds2.statsTitle;
        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (titleText != null) {
            id = ViewIds2.statsSubtitle;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText != null) {
                id = ViewIds2.statsValue;
                TextView valueText = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (valueText != null) {
                    id = ViewIds2.statsCount;
                    TextView countText = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (countText != null) {
                        // The field is named statusBar, but its view comes from the includedBar
                        // id, not the statusBar id that ControlPanelBinding uses.
                        id = ViewIds2.includedBar;
                        View statusBarView = ViewBindings.findChildViewById(rootView, id);
                        if (statusBarView != null) {
                            PanelBinding statusBar = PanelBinding.bind(statusBarView);
                            return new StatsRowBinding((ConstraintLayout) rootView, titleText, subtitleText, valueText, countText, statusBar);
                        }
                    }
                }
            }
        }

        // If the include is absent, id still holds includedBar, so the message names it even
        // though all four texts were found.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static StatsRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        // Passing parent with attachToRoot false lets it supply layout parameters; the view is
        // attached only when asked, and parent must then be non-null.
        View root = inflater.inflate(ResourceIdsAlpha.statsRow, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ConstraintLayout getRootView() {
        return rootView;
    }
}
