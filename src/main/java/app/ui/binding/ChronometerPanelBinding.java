/*
 * Gives typed access to a panel layout rooted at a ConstraintLayout that holds two Chronometer
 * widgets, four LinearLayouts, three FrameLayouts, two ImageViews, three TextViews and a Toolbar.
 * inflate creates the layout from ResourceIdsAlpha.chronometerPanelLayout and always routes
 * through bind. bind resolves the fifteen required children in a fixed order and builds the
 * binding only if every one is present. The first absent child stops the search and is reported by
 * resource name in a NullPointerException; the children after it are never looked up.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIdsAlpha;
import app.res.ViewIds2;

public final class ChronometerPanelBinding {
    private final ConstraintLayout root;
    public final Chronometer firstChronometer;
    public final LinearLayout chronometerLayout;
    public final Chronometer secondChronometer;
    public final TextView chronometerText;
    public final FrameLayout firstFrame;
    public final FrameLayout secondFrame;
    public final ImageView firstIcon;
    public final ImageView secondIcon;
    public final TextView firstText;
    public final TextView secondText;
    public final FrameLayout thirdFrame;
    public final LinearLayout firstRow;
    public final LinearLayout secondRow;
    public final LinearLayout thirdRow;
    public final Toolbar toolbar;

    /**
     * Arguments are positional and many share a type (three FrameLayouts, four LinearLayouts,
     * three TextViews). Swapping two of the same type still compiles but silently assigns the
     * wrong fields, so the call in bind must keep exactly this order.
     */
    private ChronometerPanelBinding(ConstraintLayout constraintLayout, Chronometer chronometer, LinearLayout linearLayout, Chronometer chronometer2, TextView textView, FrameLayout frameLayout, FrameLayout frameLayout2, ImageView imageView, ImageView imageView2, TextView textView2, TextView textView3, FrameLayout frameLayout3, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4, Toolbar toolbar) {
        this.root = constraintLayout;
        this.firstChronometer = chronometer;
        this.chronometerLayout = linearLayout;
        this.secondChronometer = chronometer2;
        this.chronometerText = textView;
        this.firstFrame = frameLayout;
        this.secondFrame = frameLayout2;
        this.firstIcon = imageView;
        this.secondIcon = imageView2;
        this.firstText = textView2;
        this.secondText = textView3;
        this.thirdFrame = frameLayout3;
        this.firstRow = linearLayout2;
        this.secondRow = linearLayout3;
        this.thirdRow = linearLayout4;
        this.toolbar = toolbar;
    }

    /**
     * Returns the view that was passed to bind itself, not a child found by id.
     */
    public ConstraintLayout getRoot() {
        return this.root;
    }

    /**
     * The inflater gets the parent with attachToRoot false, so only layout parameters come from
     * it. Attaching happens through addView when z is true, so viewGroup may be null only when z
     * is false.
     */
    public static ChronometerPanelBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(ResourceIdsAlpha.chronometerPanelLayout, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Each lookup uses ViewBindings.findChildViewById, which searches below view, so the root
     * itself never satisfies an id. Each level of nesting runs only if the view before it was
     * found.
     */
    public static ChronometerPanelBinding bind(View view) {
        // id is overwritten before each lookup and read again after the nest, so it holds the id
        // of the lookup that failed. For example, if firstIcon is missing, the six earlier views
        // were found and the error names firstIcon.
        int id = ViewIds2.firstChronometer;
        // Each cast assumes the view with that id has the stated class. A different widget type
        // under that id throws ClassCastException instead of the missing-view error.
        Chronometer chronometer = (Chronometer) ViewBindings.findChildViewById(view, id);
        if (chronometer != null) {
            id = ViewIds2.chronometerLayout;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (linearLayout != null) {
                id = ViewIds2.secondChronometer;
                Chronometer chronometer2 = (Chronometer) ViewBindings.findChildViewById(view, id);
                if (chronometer2 != null) {
                    id = ViewIds2.chronometerText;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView != null) {
                        id = ViewIds2.firstFrame;
                        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
                        if (frameLayout != null) {
                            id = ViewIds2.secondFrame;
                            FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(view, id);
                            if (frameLayout2 != null) {
                                id = ViewIds2.firstIcon;
                                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
                                if (imageView != null) {
                                    id = ViewIds2.secondIcon;
                                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
                                    if (imageView2 != null) {
                                        id = ViewIds2.firstText;
                                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (textView2 != null) {
                                            id = ViewIds2.secondText;
                                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                                            if (textView3 != null) {
                                                id = ViewIds2.thirdFrame;
                                                FrameLayout frameLayout3 = (FrameLayout) ViewBindings.findChildViewById(view, id);
                                                if (frameLayout3 != null) {
                                                    id = ViewIds2.firstRow;
                                                    LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                    if (linearLayout2 != null) {
                                                        id = ViewIds2.secondRow;
                                                        LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                        if (linearLayout3 != null) {
                                                            id = ViewIds2.thirdRow;
                                                            LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                            if (linearLayout4 != null) {
                                                                // The toolbar is checked last, so its absence is
                                                                // reported only when all fourteen other children
                                                                // exist.
                                                                id = ViewIds2.toolbar;
                                                                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, id);
                                                                if (toolbar != null) {
                                                                    // The root is cast only here, after every child is
                                                                    // found, so a root of another type throws
                                                                    // ClassCastException rather than
                                                                    // NullPointerException.
                                                                    return new ChronometerPanelBinding((ConstraintLayout) view, chronometer, linearLayout, chronometer2, textView, frameLayout, frameLayout2, imageView, imageView2, textView2, textView3, frameLayout3, linearLayout2, linearLayout3, linearLayout4, toolbar);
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
        // Reached only after one lookup returned null; getResourceName converts the numeric id
        // into its resource name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
