/*
 * Binds a timeline row layout whose root is an InterceptTouchConstraintLayout, giving typed access
 * to a TimeLineLinearLayout, an icon, a title, a subtitle and a LinearLayout of content. inflate
 * loads ResourceIdsAlpha.timeLineLayout and passes it to bind. bind looks up the five children in
 * order and builds the binding only when all are present. A missing child is reported by resource
 * name in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.dalsanex.rtm.ui.common.InterceptTouchConstraintLayout;
import com.dalsanex.rtm.ui.common.widgets.TimeLineLinearLayout;

import app.res.ResourceIdsAlpha;
import app.res.ViewIds2;

public final class TimeLineBinding {
    private final InterceptTouchConstraintLayout root;
    public final InterceptTouchConstraintLayout container;
    public final TimeLineLinearLayout timeLine;
    public final ImageView icon;
    public final TextView title;
    public final TextView subtitle;
    public final LinearLayout content;

    private TimeLineBinding(InterceptTouchConstraintLayout interceptTouchConstraintLayout, InterceptTouchConstraintLayout interceptTouchConstraintLayout2, TimeLineLinearLayout timeLineLinearLayout, ImageView imageView, TextView textView, TextView textView2, LinearLayout linearLayout) {
        this.root = interceptTouchConstraintLayout;
        this.container = interceptTouchConstraintLayout2;
        this.timeLine = timeLineLinearLayout;
        this.icon = imageView;
        this.title = textView;
        this.subtitle = textView2;
        this.content = linearLayout;
    }

    public InterceptTouchConstraintLayout getRoot() {
        return this.root;
    }

    /**
     * The view is inflated with attachToRoot false and added to viewGroup only when z is true, so
     * viewGroup may be null only when z is false.
     */
    public static TimeLineBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(ResourceIdsAlpha.timeLineLayout, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static TimeLineBinding bind(View view) {
        // Unlike the other lookups, the root cast comes first. A root of the wrong type therefore
        // throws ClassCastException before any child is searched, even when children are also
        // missing.
        InterceptTouchConstraintLayout interceptTouchConstraintLayout = (InterceptTouchConstraintLayout) view;
        // id tracks the current lookup. For example, if timeLine and timeLineIcon are found but
        // timeLineTitle is missing, the nest exits and the message names timeLineTitle.
        int id = ViewIds2.timeLine;
        // The cast requires this child to be a TimeLineLinearLayout, not just any LinearLayout; a
        // plain LinearLayout under this id throws ClassCastException.
        TimeLineLinearLayout timeLineLinearLayout = (TimeLineLinearLayout) ViewBindings.findChildViewById(view, id);
        if (timeLineLinearLayout != null) {
            id = ViewIds2.timeLineIcon;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                id = ViewIds2.timeLineTitle;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView != null) {
                    id = ViewIds2.timeLineSubtitle;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView2 != null) {
                        id = ViewIds2.timeLineContent;
                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                        if (linearLayout != null) {
                            // The root view is also exposed as the container view.
                            return new TimeLineBinding(interceptTouchConstraintLayout, interceptTouchConstraintLayout, timeLineLinearLayout, imageView, textView, textView2, linearLayout);
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returned null; getResourceName converts the numeric id left
        // in id into its resource name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
