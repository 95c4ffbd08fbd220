/*
 * Binds the twenty child views of the included_panel layout into public fields, one of which is
 * itself a nested IconTextBinding. bind walks the ids in a fixed order, assigning id before each
 * lookup so that a failure can be reported by name. The nested binding is built as soon as its
 * view is found, before the remaining lookups. inflate produces the unattached tree, optionally
 * attaches it to parent, and then binds it, so callers get either a fully populated instance or an
 * exception.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.dalsanex.rtm.R;

/**
 * Binding for included_panel.
 */
public final class IncludedPanelBinding {
    /**
     * A binding of a nested layout, built from the view found under R.id.vItemItineraryDetailIcon;
     * its own children are reached through this object.
     */
    public final IconTextBinding vItemItineraryDetailIcon;
    public final TextView tvItemItineraryDetailTimeDepart;
    public final TextView tvItemItineraryDetailDuration;
    public final LinearLayout llDots;
    public final ImageView ivCircleStart;
    public final ImageView ivCircleEnd;
    /**
     * Views held as plain View, such as lastSeparator and separator, expose only View methods, so
     * a caller needing a subtype must cast.
     */
    public final View lastSeparator;
    public final View separator;
    /**
     * llExpandMore and llItemItineraryDetailInstructions are typed as LinearLayout, so callers can
     * add or remove children through them without a cast.
     */
    public final LinearLayout llExpandMore;
    public final LinearLayout llItemItineraryDetailInstructions;
    public final ImageView ivExpand;
    public final ImageView rightChevron;
    public final ImageView ivTransportType;
    public final TextView tvItemItineraryDetailLineTraffic;
    public final TextView tvItemItineraryDetailTransportStationName;
    public final TextView tvItemItineraryDetailTransportDeparture;
    public final TextView tvItemItineraryDetailTransportArrival;
    public final ImageView ivArrowRight;
    /**
     * The field keeps the exact casing of its id, tvitemItineraryStopSteps, with a lowercase i,
     * and callers must use that spelling.
     */
    public final TextView tvitemItineraryStopSteps;
    public final View vItemItineraryDetailTransportBottomLink;
    /**
     * Private root, returned by getRoot as the ConstraintLayout that bind cast it to.
     */
    private final ConstraintLayout root;

    /**
     * The constructor is private, so the only way to get an instance is bind, which passes only
     * non-null views.
     */
    private IncludedPanelBinding(ConstraintLayout root, IconTextBinding vItemItineraryDetailIcon, TextView tvItemItineraryDetailTimeDepart, TextView tvItemItineraryDetailDuration, LinearLayout llDots, ImageView ivCircleStart, ImageView ivCircleEnd, View lastSeparator, View separator, LinearLayout llExpandMore, LinearLayout llItemItineraryDetailInstructions, ImageView ivExpand, ImageView rightChevron, ImageView ivTransportType, TextView tvItemItineraryDetailLineTraffic, TextView tvItemItineraryDetailTransportStationName, TextView tvItemItineraryDetailTransportDeparture, TextView tvItemItineraryDetailTransportArrival, ImageView ivArrowRight, TextView tvitemItineraryStopSteps, View vItemItineraryDetailTransportBottomLink) {
        // Only field assignments happen here; the view tree itself is not touched.
        this.root = root;
        this.vItemItineraryDetailIcon = vItemItineraryDetailIcon;
        this.tvItemItineraryDetailTimeDepart = tvItemItineraryDetailTimeDepart;
        this.tvItemItineraryDetailDuration = tvItemItineraryDetailDuration;
        this.llDots = llDots;
        this.ivCircleStart = ivCircleStart;
        this.ivCircleEnd = ivCircleEnd;
        this.lastSeparator = lastSeparator;
        this.separator = separator;
        this.llExpandMore = llExpandMore;
        this.llItemItineraryDetailInstructions = llItemItineraryDetailInstructions;
        this.ivExpand = ivExpand;
        this.rightChevron = rightChevron;
        this.ivTransportType = ivTransportType;
        this.tvItemItineraryDetailLineTraffic = tvItemItineraryDetailLineTraffic;
        this.tvItemItineraryDetailTransportStationName = tvItemItineraryDetailTransportStationName;
        this.tvItemItineraryDetailTransportDeparture = tvItemItineraryDetailTransportDeparture;
        this.tvItemItineraryDetailTransportArrival = tvItemItineraryDetailTransportArrival;
        this.ivArrowRight = ivArrowRight;
        this.tvitemItineraryStopSteps = tvitemItineraryStopSteps;
        this.vItemItineraryDetailTransportBottomLink = vItemItineraryDetailTransportBottomLink;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Expects a tree already inflated from included_panel; any other layout fails at the first of
     * these ids that it lacks.
     */
    public static IncludedPanelBinding bind(View rootView) {
        // id outlives the labeled block so the throw below can name the view whose lookup failed.
        int id;
        // Twenty lookups run in this order, and the first null breaks out, so later ids are
        // neither searched nor reported. For example, if llDots is missing, the message names
        // R.id.llDots even when ivCircleStart is also absent.
        missingId: {
            id = R.id.vItemItineraryDetailIcon;
            View vItemItineraryDetailIconView = ViewBindings.findChildViewById(rootView, id);
            if (vItemItineraryDetailIconView == null) {
                break missingId;
            }
            // The nested binding is created right after its view is found, so any exception from
            // IconTextBinding.bind surfaces before tvItemItineraryDetailTimeDepart and the later
            // views are checked.
            IconTextBinding vItemItineraryDetailIcon = IconTextBinding.bind(vItemItineraryDetailIconView);
            id = R.id.tvItemItineraryDetailTimeDepart;
            TextView tvItemItineraryDetailTimeDepart = ViewBindings.findChildViewById(rootView, id);
            if (tvItemItineraryDetailTimeDepart == null) {
                break missingId;
            }
            id = R.id.tvItemItineraryDetailDuration;
            TextView tvItemItineraryDetailDuration = ViewBindings.findChildViewById(rootView, id);
            if (tvItemItineraryDetailDuration == null) {
                break missingId;
            }
            id = R.id.llDots;
            LinearLayout llDots = ViewBindings.findChildViewById(rootView, id);
            if (llDots == null) {
                break missingId;
            }
            id = R.id.ivCircleStart;
            ImageView ivCircleStart = ViewBindings.findChildViewById(rootView, id);
            if (ivCircleStart == null) {
                break missingId;
            }
            id = R.id.ivCircleEnd;
            ImageView ivCircleEnd = ViewBindings.findChildViewById(rootView, id);
            if (ivCircleEnd == null) {
                break missingId;
            }
            id = R.id.lastSeparator;
            View lastSeparator = ViewBindings.findChildViewById(rootView, id);
            if (lastSeparator == null) {
                break missingId;
            }
            id = R.id.separator;
            View separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }
            id = R.id.llExpandMore;
            LinearLayout llExpandMore = ViewBindings.findChildViewById(rootView, id);
            if (llExpandMore == null) {
                break missingId;
            }
            id = R.id.llItemItineraryDetailInstructions;
            LinearLayout llItemItineraryDetailInstructions = ViewBindings.findChildViewById(rootView, id);
            if (llItemItineraryDetailInstructions == null) {
                break missingId;
            }
            id = R.id.ivExpand;
            ImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
            if (ivExpand == null) {
                break missingId;
            }
            id = R.id.rightChevron;
            ImageView rightChevron = ViewBindings.findChildViewById(rootView, id);
            if (rightChevron == null) {
                break missingId;
            }
            id = R.id.ivTransportType;
            ImageView ivTransportType = ViewBindings.findChildViewById(rootView, id);
            if (ivTransportType == null) {
                break missingId;
            }
            id = R.id.tvItemItineraryDetailLineTraffic;
            TextView tvItemItineraryDetailLineTraffic = ViewBindings.findChildViewById(rootView, id);
            if (tvItemItineraryDetailLineTraffic == null) {
                break missingId;
            }
            id = R.id.tvItemItineraryDetailTransportStationName;
            TextView tvItemItineraryDetailTransportStationName = ViewBindings.findChildViewById(rootView, id);
            if (tvItemItineraryDetailTransportStationName == null) {
                break missingId;
            }
            id = R.id.tvItemItineraryDetailTransportDeparture;
            TextView tvItemItineraryDetailTransportDeparture = ViewBindings.findChildViewById(rootView, id);
            if (tvItemItineraryDetailTransportDeparture == null) {
                break missingId;
            }
            id = R.id.tvItemItineraryDetailTransportArrival;
            TextView tvItemItineraryDetailTransportArrival = ViewBindings.findChildViewById(rootView, id);
            if (tvItemItineraryDetailTransportArrival == null) {
                break missingId;
            }
            id = R.id.ivArrowRight;
            ImageView ivArrowRight = ViewBindings.findChildViewById(rootView, id);
            if (ivArrowRight == null) {
                break missingId;
            }
            id = R.id.tvitemItineraryStopSteps;
            TextView tvitemItineraryStopSteps = ViewBindings.findChildViewById(rootView, id);
            if (tvitemItineraryStopSteps == null) {
                break missingId;
            }
            // This is the last required view; once it is found, every field is non-null.
            id = R.id.vItemItineraryDetailTransportBottomLink;
            View vItemItineraryDetailTransportBottomLink = ViewBindings.findChildViewById(rootView, id);
            if (vItemItineraryDetailTransportBottomLink == null) {
                break missingId;
            }
            // The cast to ConstraintLayout throws ClassCastException if rootView has another type.
            // The nested binding was already built above, rather than at construction time.
            return new IncludedPanelBinding((ConstraintLayout) rootView, vItemItineraryDetailIcon, tvItemItineraryDetailTimeDepart, tvItemItineraryDetailDuration, llDots, ivCircleStart, ivCircleEnd, lastSeparator, separator, llExpandMore, llItemItineraryDetailInstructions, ivExpand, rightChevron, ivTransportType, tvItemItineraryDetailLineTraffic, tvItemItineraryDetailTransportStationName, tvItemItineraryDetailTransportDeparture, tvItemItineraryDetailTransportArrival, ivArrowRight, tvitemItineraryStopSteps, vItemItineraryDetailTransportBottomLink);
        }
        // Reached only through a break. getResourceName turns the integer id into its resource
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static IncludedPanelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the return value as the layout root rather than parent, so bind
        // searches the right tree; parent is still used for the root's layout parameters.
        View rootView = inflater.inflate(R.layout.included_panel, parent, false);
        if (attachToParent) {
            // The view is attached manually and only when asked; a true flag with a null parent
            // throws NullPointerException here.
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    public static IncludedPanelBinding inflate(LayoutInflater inflater) {
        // Convenience form with no parent and no attach, so the caller adds the root to a
        // hierarchy later.
        return inflate(inflater, null, false);
    }
}
