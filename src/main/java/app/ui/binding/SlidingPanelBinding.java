/*
 * Collects the sixteen views of sliding_panel that callers work with, as typed final fields next
 * to the ConstraintLayout root. They run from the place list and the two search fields to the
 * sliding panel layout itself. inflate builds the layout and passes the root to bind. bind looks
 * up every id beneath that root in a fixed order and returns only when all sixteen are present.
 * The fields never change after construction, so one instance stays tied to one inflated tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;
import com.dalsanex.rtm.R;
import com.dalsanex.rtm.utils.scroll.CustomScrollView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

/**
 * Binding for sliding_panel.
 */
public final class SlidingPanelBinding {
    public final RecyclerView rvPlace;
    public final CustomScrollView scrollView;
    public final SwipeRefreshLayout refreshLayout;
    public final Toolbar toolbar;
    public final EditText etSearchFrom;
    public final EditText etSearchTo;
    public final ImageButton ibItemPlaceFromfavorite;
    public final ImageButton ibItemPlaceToFavorite;
    public final ImageView ivClearSearchFrom;
    public final ImageView ivClearSearchTo;
    public final TextView firstTextView;
    /**
     * Typed ImageView, so an ImageButton with this id also matches, since ImageButton extends
     * ImageView.
     */
    public final ImageView thirdImageButton;
    public final LinearLayout llItinerarySearchPlaceOptions;
    public final LinearLayout llItinerarySearchPlaceDate;
    public final SlidingUpPanelLayout slidingPanel;
    /**
     * Held as a plain View, so the layout may give this id to a widget of any type.
     */
    public final View vSearchItineraryStopClick;
    private final ConstraintLayout root;

    /**
     * Private: instances come only from bind, which passes each argument only after checking that
     * it is non-null.
     */
    private SlidingPanelBinding(ConstraintLayout root, RecyclerView rvPlace, CustomScrollView scrollView, SwipeRefreshLayout refreshLayout, Toolbar toolbar, EditText etSearchFrom, EditText etSearchTo, ImageButton ibItemPlaceFromfavorite, ImageButton ibItemPlaceToFavorite, ImageView ivClearSearchFrom, ImageView ivClearSearchTo, TextView firstTextView, ImageView thirdImageButton, LinearLayout llItinerarySearchPlaceOptions, LinearLayout llItinerarySearchPlaceDate, SlidingUpPanelLayout slidingPanel, View vSearchItineraryStopClick) {
        this.root = root;
        this.rvPlace = rvPlace;
        this.scrollView = scrollView;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
        this.etSearchFrom = etSearchFrom;
        this.etSearchTo = etSearchTo;
        this.ibItemPlaceFromfavorite = ibItemPlaceFromfavorite;
        this.ibItemPlaceToFavorite = ibItemPlaceToFavorite;
        this.ivClearSearchFrom = ivClearSearchFrom;
        this.ivClearSearchTo = ivClearSearchTo;
        this.firstTextView = firstTextView;
        this.thirdImageButton = thirdImageButton;
        this.llItinerarySearchPlaceOptions = llItinerarySearchPlaceOptions;
        this.llItinerarySearchPlaceDate = llItinerarySearchPlaceDate;
        this.slidingPanel = slidingPanel;
        this.vSearchItineraryStopClick = vSearchItineraryStopClick;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Lookups run in field declaration order. The first null jumps to the throw with id still set
     * to that lookup, so a layout missing both toolbar and slidingPanel reports toolbar.
     * findChildViewById searches the descendants of rootView, not rootView itself, so each view
     * may sit at any depth inside it.
     */
    public static SlidingPanelBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.rvPlace;
            RecyclerView rvPlace = ViewBindings.findChildViewById(rootView, id);
            if (rvPlace == null) {
                break missingId;
            }
            id = R.id.scrollView;
            // The generic return type is cast at this assignment. A view with this id but of
            // another class fails with ClassCastException rather than the missing-view error.
            CustomScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }
            id = R.id.refreshLayout;
            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.etSearchFrom;
            EditText etSearchFrom = ViewBindings.findChildViewById(rootView, id);
            if (etSearchFrom == null) {
                break missingId;
            }
            id = R.id.etSearchTo;
            EditText etSearchTo = ViewBindings.findChildViewById(rootView, id);
            if (etSearchTo == null) {
                break missingId;
            }
            id = R.id.ibItemPlaceFromfavorite;
            ImageButton ibItemPlaceFromfavorite = ViewBindings.findChildViewById(rootView, id);
            if (ibItemPlaceFromfavorite == null) {
                break missingId;
            }
            id = R.id.ibItemPlaceToFavorite;
            ImageButton ibItemPlaceToFavorite = ViewBindings.findChildViewById(rootView, id);
            if (ibItemPlaceToFavorite == null) {
                break missingId;
            }
            id = R.id.ivClearSearchFrom;
            ImageView ivClearSearchFrom = ViewBindings.findChildViewById(rootView, id);
            if (ivClearSearchFrom == null) {
                break missingId;
            }
            id = R.id.ivClearSearchTo;
            ImageView ivClearSearchTo = ViewBindings.findChildViewById(rootView, id);
            if (ivClearSearchTo == null) {
                break missingId;
            }
            id = R.id.firstTextView;
            TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
            if (firstTextView == null) {
                break missingId;
            }
            id = R.id.thirdImageButton;
            ImageView thirdImageButton = ViewBindings.findChildViewById(rootView, id);
            if (thirdImageButton == null) {
                break missingId;
            }
            id = R.id.llItinerarySearchPlaceOptions;
            LinearLayout llItinerarySearchPlaceOptions = ViewBindings.findChildViewById(rootView, id);
            if (llItinerarySearchPlaceOptions == null) {
                break missingId;
            }
            id = R.id.llItinerarySearchPlaceDate;
            LinearLayout llItinerarySearchPlaceDate = ViewBindings.findChildViewById(rootView, id);
            if (llItinerarySearchPlaceDate == null) {
                break missingId;
            }
            id = R.id.slidingPanel;
            // Found beneath the root like the others, so the SlidingUpPanelLayout here is a
            // descendant of the ConstraintLayout and not the root itself.
            SlidingUpPanelLayout slidingPanel = ViewBindings.findChildViewById(rootView, id);
            if (slidingPanel == null) {
                break missingId;
            }
            id = R.id.vSearchItineraryStopClick;
            View vSearchItineraryStopClick = ViewBindings.findChildViewById(rootView, id);
            if (vSearchItineraryStopClick == null) {
                break missingId;
            }
            // Argument order must match the constructor's parameter list. Several arguments share
            // a type, such as the two EditTexts, the two ImageButtons and the ImageViews, so a
            // swap would still compile and store the wrong view in a field.
            return new SlidingPanelBinding((ConstraintLayout) rootView, rvPlace, scrollView, refreshLayout, toolbar, etSearchFrom, etSearchTo, ibItemPlaceFromfavorite, ibItemPlaceToFavorite, ivClearSearchFrom, ivClearSearchTo, firstTextView, thirdImageButton, llItinerarySearchPlaceOptions, llItinerarySearchPlaceDate, slidingPanel, vSearchItineraryStopClick);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static SlidingPanelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachment off returns the new root rather than the parent, which is the
        // view bind expects. Any attaching is done explicitly below.
        View rootView = inflater.inflate(R.layout.sliding_panel, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    public static SlidingPanelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
