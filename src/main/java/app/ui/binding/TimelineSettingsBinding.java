/*
 * Resolves the views of a timeline settings layout: a body container, a TimeLineLinearLayout, a
 * toggle, a ConstraintLayout Group, six labels, two line views and a divider. inflate creates the
 * layout from its resource and passes the new root to bind. bind checks each required child in
 * order and builds the binding only once all thirteen are present. The first missing child ends
 * the walk with a NullPointerException naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.dalsanex.rtm.ui.common.widgets.TimeLineLinearLayout;
import com.dalsanex.rtm.ui.common.widgets.ToggleButton;

import app.res.ResourceIdsAlpha;
import app.res.ViewIds2;
import androidx.viewbinding.ViewBindings;

/**
 * Construction goes only through bind and inflate, and the final fields refer to one view tree.
 */
public final class TimelineSettingsBinding {
    public final ConstraintLayout body;
    public final View divider;
    public final TimeLineLinearLayout timeLine;
    /**
     * Typed as the imported widget class, not android.widget.ToggleButton.
     */
    public final ToggleButton toggle;
    private final ConstraintLayout root;
    /**
     * A ConstraintLayout helper that sets the visibility of the views it references. bind requires
     * it like any drawn child.
     */
    public final Group group;
    public final TextView labelA;
    public final TextView labelB;
    public final TextView labelC;
    public final TextView labelD;
    public final TextView labelE;
    public final TextView labelF;
    public final View lineA;
    public final View lineB;

    /**
     * Parameters follow the lookup order in bind. Six TextViews and three plain Views (divider,
     * lineA, lineB) share types, so swapped arguments would compile yet attach fields to the wrong
     * views.
     */
    private TimelineSettingsBinding(
            ConstraintLayout root,
            ConstraintLayout body,
            View divider,
            TimeLineLinearLayout timeLine,
            ToggleButton toggle,
            Group group,
            TextView labelA,
            TextView labelB,
            TextView labelC,
            TextView labelD,
            TextView labelE,
            TextView labelF,
            View lineA,
            View lineB) {
        this.root = root;
        this.body = body;
        this.divider = divider;
        this.timeLine = timeLine;
        this.toggle = toggle;
        this.group = group;
        this.labelA = labelA;
        this.labelB = labelB;
        this.labelC = labelC;
        this.labelD = labelD;
        this.labelE = labelE;
        this.labelF = labelF;
        this.lineA = lineA;
        this.lineB = lineB;
    }

    public ConstraintLayout getRoot() {
        return this.root;
    }

    /**
     * Each nested level runs only if the previous lookup found a view, and any null drops through
     * to the throw at the end. Lookups search below view, never view itself.
     */
    public static TimelineSettingsBinding bind(View view) {
        // id is set before each lookup so that on failure it names the missing child. For
        // instance, if body and divider exist but timeLine does not, the message carries
        // timeLine's resource name.
        int id = ViewIds2.timelineBody;
        ConstraintLayout body = ViewBindings.findChildViewById(view, id);
        if (body != null) {
            id = ViewIds2.timelineDivider;
            View divider = ViewBindings.findChildViewById(view, id);
            if (divider != null) {
                id = ViewIds2.timeLine;
                TimeLineLinearLayout timeLine = ViewBindings.findChildViewById(view, id);
                if (timeLine != null) {
                    id = ViewIds2.timelineToggle;
                    ToggleButton toggle = ViewBindings.findChildViewById(view, id);
                    if (toggle != null) {
                        id = ViewIds2.timelineGroup;
                        Group group = ViewBindings.findChildViewById(view, id);
                        if (group != null) {
                            // Labels are checked from A to F, so a layout missing both labelC and
                            // labelE reports only labelC.
                            id = ViewIds2.timelineLabelA;
                            TextView labelA = ViewBindings.findChildViewById(view, id);
                            if (labelA != null) {
                                id = ViewIds2.timelineLabelB;
                                TextView labelB = ViewBindings.findChildViewById(view, id);
                                if (labelB != null) {
                                    id = ViewIds2.timelineLabelC;
                                    TextView labelC = ViewBindings.findChildViewById(view, id);
                                    if (labelC != null) {
                                        id = ViewIds2.timelineLabelD;
                                        TextView labelD = ViewBindings.findChildViewById(view, id);
                                        if (labelD != null) {
                                            id = ViewIds2.timelineLabelE;
                                            TextView labelE = ViewBindings.findChildViewById(view, id);
                                            if (labelE != null) {
                                                id = ViewIds2.timelineLabelF;
                                                TextView labelF = ViewBindings.findChildViewById(view, id);
                                                if (labelF != null) {
                                                    id = ViewIds2.timelineLineA;
                                                    View lineA = ViewBindings.findChildViewById(view, id);
                                                    if (lineA != null) {
                                                        id = ViewIds2.timelineLineB;
                                                        View lineB = ViewBindings.findChildViewById(view, id);
                                                        if (lineB != null) {
                                                            // The root is cast only after all thirteen lookups
                                                            // succeed. A root of another class then throws
                                                            // ClassCastException instead of the missing-view
                                                            // error.
                                                            return new TimelineSettingsBinding(
                                                                    (ConstraintLayout) view,
                                                                    body,
                                                                    divider,
                                                                    timeLine,
                                                                    toggle,
                                                                    group,
                                                                    labelA,
                                                                    labelB,
                                                                    labelC,
                                                                    labelD,
                                                                    labelE,
                                                                    labelF,
                                                                    lineA,
                                                                    lineB);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName converts the last assigned id into a package:type/entry name for the
        // message.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Returns a new binding over a new tree on each call. viewGroup must be non-null when z is
     * true, because addView is called on it.
     */
    public static TimelineSettingsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Passing false keeps the returned view as the layout root rather than viewGroup, which is
        // what bind needs.
        View viewInflate = layoutInflater.inflate(ResourceIdsAlpha.timelineSettings, viewGroup, false);
        if (z) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }
}
