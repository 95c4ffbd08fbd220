/*
 * Binds a ConstraintLayout-rooted statistics layout made of five nested ConstraintLayout panels,
 * five ImageViews and five TextViews, all required. Instances can only be built through bind,
 * which takes an already inflated view; this class has no inflate method. bind checks the panels
 * first, then icons 1 to 5, then labels 1 to 5, and throws for the first missing child. A layout
 * lacking several children therefore reports only the earliest one in that order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds2;

public final class StatsBinding {
    /**
     * Private with no accessor in this class, so callers reach the root only through the View they
     * passed to bind.
     */
    private final ConstraintLayout root;
    /**
     * Each panel field is a child of root and is itself a ConstraintLayout; any other class at
     * those ids fails the cast in bind.
     */
    public final ConstraintLayout statsPanel;
    public final ConstraintLayout chartPanel;
    public final ConstraintLayout listPanel;
    public final ConstraintLayout footerPanel;
    public final ConstraintLayout headerPanel;
    /**
     * The icons and labels use the plain ImageView and TextView types, so AppCompat subclasses of
     * those widgets also pass the casts.
     */
    public final ImageView icon1;
    public final ImageView icon2;
    public final ImageView icon3;
    public final ImageView icon4;
    public final ImageView icon5;
    public final TextView label1;
    public final TextView label2;
    public final TextView label3;
    public final TextView label4;
    public final TextView label5;

    /**
     * Private; only bind calls it, passing views that have already been null-checked.
     */
    private StatsBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout statsPanel,
                         @NonNull ConstraintLayout chartPanel, @NonNull ConstraintLayout listPanel,
                         @NonNull ConstraintLayout footerPanel, @NonNull ConstraintLayout headerPanel,
                         @NonNull ImageView icon1, @NonNull ImageView icon2, @NonNull ImageView icon3,
                         @NonNull ImageView icon4, @NonNull ImageView icon5,
                         @NonNull TextView label1, @NonNull TextView label2, @NonNull TextView label3,
                         @NonNull TextView label4, @NonNull TextView label5) {
        this.root = root;
        this.statsPanel = statsPanel;
        this.chartPanel = chartPanel;
        this.listPanel = listPanel;
        this.footerPanel = footerPanel;
        this.headerPanel = headerPanel;
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.icon3 = icon3;
        this.icon4 = icon4;
        this.icon5 = icon5;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.label4 = label4;
        this.label5 = label5;
    }

    /**
     * rootView must already contain every id, because the lookups do not inflate anything.
     */
    @NonNull
    public static StatsBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so it always holds the id being searched for. When
        // a check fails, control skips every remaining nested block and reaches the throw with
        // that id.
        int id = ViewIds2.statsPanel;
        ConstraintLayout statsPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (statsPanel != null) {
            id = ViewIds2.chartPanel;
            ConstraintLayout chartPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (chartPanel != null) {
                id = ViewIds2.listPanel;
                ConstraintLayout listPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                if (listPanel != null) {
                    id = ViewIds2.footerPanel;
                    ConstraintLayout footerPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                    if (footerPanel != null) {
                        id = ViewIds2.headerPanel;
                        ConstraintLayout headerPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                        if (headerPanel != null) {
                            // Icons are searched only after all five panels are found, so a
                            // missing icon is reported only when the panels are complete.
                            id = ViewIds2.statsIcon1;
                            ImageView icon1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                            if (icon1 != null) {
                                id = ViewIds2.statsIcon2;
                                ImageView icon2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                if (icon2 != null) {
                                    id = ViewIds2.statsIcon3;
                                    ImageView icon3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                    if (icon3 != null) {
                                        id = ViewIds2.statsIcon4;
                                        ImageView icon4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                        if (icon4 != null) {
                                            id = ViewIds2.statsIcon5;
                                            ImageView icon5 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                            if (icon5 != null) {
                                                // Labels come last. For example, with all panels and
                                                // icons present but label3 missing, the lookup for
                                                // statsLabel3 returns null, label4 and label5 are
                                                // never searched, and the message names statsLabel3.
                                                id = ViewIds2.statsLabel1;
                                                TextView label1 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                if (label1 != null) {
                                                    id = ViewIds2.statsLabel2;
                                                    TextView label2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (label2 != null) {
                                                        id = ViewIds2.statsLabel3;
                                                        TextView label3 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (label3 != null) {
                                                            id = ViewIds2.statsLabel4;
                                                            TextView label4 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                            if (label4 != null) {
                                                                id = ViewIds2.statsLabel5;
                                                                TextView label5 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                if (label5 != null) {
                                                                    // rootView is cast to ConstraintLayout only here,
                                                                    // after all fifteen children pass. A root of another
                                                                    // class throws ClassCastException at this point.
                                                                    return new StatsBinding((ConstraintLayout) rootView, statsPanel,
                                                                            chartPanel, listPanel, footerPanel, headerPanel,
                                                                            icon1, icon2, icon3, icon4, icon5,
                                                                            label1, label2, label3, label4, label5);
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
            }
        }
        // getResourceName turns the numeric id into its package:type/name string for the message,
        // using the Resources read from rootView itself.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
